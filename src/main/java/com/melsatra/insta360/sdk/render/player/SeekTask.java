/*
 * Queued task that asks the previewer to seek to the position given to seekTo. Unlike the other
 * playback tasks it does not wait for a state change; completion reaches the listener through
 * onSeekComplete.
 */
package com.melsatra.insta360.sdk.render.player;

import com.melsatra.nativeutils.Log;

class SeekTask extends InstaAVFramePlayer.PlayerTask {
    SeekTask(InstaAVFramePlayer instaAVFramePlayer, int i) {
        instaAVFramePlayer.super();
        player = instaAVFramePlayer;
        position = i;
    }

    int position;
    final InstaAVFramePlayer player;

    @Override
    protected void execute() {
        if (player.previewer != null) {
            // Outside these four states, for example INITIALIZED before a prepare, the seek is
            // dropped with a log rather than deferred.
            if (player.playerState == PLAYER_STATE.PREPARED ||
                    player.playerState == PLAYER_STATE.STARTED ||
                    player.playerState == PLAYER_STATE.PAUSED ||
                    player.playerState == PLAYER_STATE.PLAYBACKCOMPLETED) {
                Log.i("InstaAVFramePlayer", "seekTo:" + position);
                player.previewer.seekTo(position);
            } else {
                player.logStateError(" can't seekto position!!");
            }
        }
    }
}
