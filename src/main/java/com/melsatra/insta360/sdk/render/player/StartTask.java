/*
 * Queued task that starts the previewer from PREPARED, PAUSED or PLAYBACKCOMPLETED, which is how
 * looping restarts after onCompletion. It then blocks the worker until onPlaying sets STARTED or
 * onError sets CANCELED.
 */
package com.melsatra.insta360.sdk.render.player;

import com.melsatra.nativeutils.Log;

class StartTask extends InstaAVFramePlayer.PlayerTask {
    StartTask(InstaAVFramePlayer instaAVFramePlayer) {
        instaAVFramePlayer.super();
        player = instaAVFramePlayer;
    }

    final InstaAVFramePlayer player;

    @Override
    protected void execute() {
        if (player.previewer != null) {
            // A start queued right after setDataSource still passes this check, because
            // PrepareTask holds the worker until PREPARED; a start while already STARTED only
            // logs.
            if (player.playerState == PLAYER_STATE.PREPARED ||
                    player.playerState == PLAYER_STATE.PAUSED ||
                    player.playerState == PLAYER_STATE.PLAYBACKCOMPLETED) {
                Log.i("InstaAVFramePlayer", "start");
                player.previewer.start();
                player.waitForOperationState(InstaAVFramePlayer.OperationState.STARTED);
            } else {
                player.logStateError(" can't to start");
            }
        }
    }
}
