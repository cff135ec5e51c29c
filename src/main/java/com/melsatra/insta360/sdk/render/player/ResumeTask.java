/*
 * Queued task that resumes the previewer from PREPARED, PAUSED or PLAYBACKCOMPLETED, then blocks
 * the worker until onPlaying sets STARTED or onError sets CANCELED.
 */
package com.melsatra.insta360.sdk.render.player;

import com.melsatra.nativeutils.Log;

class ResumeTask extends InstaAVFramePlayer.PlayerTask {
    ResumeTask(InstaAVFramePlayer instaAVFramePlayer) {
        instaAVFramePlayer.super();
        player = instaAVFramePlayer;
    }

    final InstaAVFramePlayer player;

    @Override
    protected void execute() {
        if (player.previewer != null) {
            // STARTED is not in this list, so resuming while already playing only logs a state
            // error.
            if (player.playerState == PLAYER_STATE.PREPARED ||
                    player.playerState == PLAYER_STATE.PAUSED ||
                    player.playerState == PLAYER_STATE.PLAYBACKCOMPLETED) {
                Log.i("InstaAVFramePlayer", "resume");
                player.previewer.resume();
                player.waitForOperationState(InstaAVFramePlayer.OperationState.STARTED);
            } else {
                player.logStateError(" can't to resume!!");
            }
        }
    }
}
