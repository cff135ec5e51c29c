/*
 * Queued task that clears the previewer's output surface on the worker thread, skipping the call
 * once the previewer is gone.
 */
package com.melsatra.insta360.sdk.render.player;

import com.melsatra.nativeutils.Log;

class ReleaseSurfaceTask extends InstaAVFramePlayer.PlayerTask {
    ReleaseSurfaceTask(InstaAVFramePlayer instaAVFramePlayer) {
        instaAVFramePlayer.super();
        player = instaAVFramePlayer;
    }

    final InstaAVFramePlayer player;

    @Override
    protected void execute() {
        Log.i("InstaAVFramePlayer", "onReleaseSurface");
        if (player.previewer != null) {
            player.previewer.setSurface(null);
        }
    }
}
