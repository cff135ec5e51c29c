/*
 * Queued task run by setDataSource: it always hands the media items to the previewer and enables
 * hardware acceleration, but it calls prepare only from INITIALIZED and then blocks the worker
 * until onPrepared or onError arrives.
 */
package com.melsatra.insta360.sdk.render.player;

import com.melsatra.nativeutils.Log;

class PrepareTask extends InstaAVFramePlayer.PlayerTask {
    PrepareTask(InstaAVFramePlayer instaAVFramePlayer) {
        instaAVFramePlayer.super();
        player = instaAVFramePlayer;
    }

    final InstaAVFramePlayer player;

    @Override
    protected void execute() {
        Log.i("InstaAVFramePlayer", "setMediaItems");
        player.previewer.setMediaItems(player.mediaItems);

        player.previewer.setEnableHwaccel(true);
        if (player.playerState == PLAYER_STATE.INITIALIZED) {
            Log.i("InstaAVFramePlayer", "prepare");
            player.previewer.prepare();
            player.waitForOperationState(InstaAVFramePlayer.OperationState.PREPARED);
        } else {
            player.logStateError(" can't to prepare!!");
        }
    }
}
