/*
 * Queued task that pauses the previewer on the worker thread, only from STARTED, then blocks the
 * worker until onPaused sets operation state PAUSED or onError cancels the wait.
 */
package com.melsatra.insta360.sdk.render.player;

import com.melsatra.nativeutils.Log;

class PauseTask extends InstaAVFramePlayer.PlayerTask {
    PauseTask(InstaAVFramePlayer instaAVFramePlayer) {
        instaAVFramePlayer.super();
        player = instaAVFramePlayer;
    }

    final InstaAVFramePlayer player;

    @Override
    protected void execute() {
        if (player.previewer != null) {
            if (player.playerState == PLAYER_STATE.STARTED) {
                Log.i("InstaAVFramePlayer", "pause");
                player.previewer.pause();
                player.waitForOperationState(InstaAVFramePlayer.OperationState.PAUSED);
            } else {
                player.logStateError(" can't to pause!!");
            }
        }
    }
}
