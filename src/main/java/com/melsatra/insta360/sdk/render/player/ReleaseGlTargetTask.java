/*
 * Queued task that detaches the GL target from the previewer on the worker thread; it does nothing
 * once the previewer has been released.
 */
package com.melsatra.insta360.sdk.render.player;

import com.melsatra.nativeutils.Log;

class ReleaseGlTargetTask extends InstaAVFramePlayer.PlayerTask {
    ReleaseGlTargetTask(InstaAVFramePlayer instaAVFramePlayer) {
        instaAVFramePlayer.super();
        player = instaAVFramePlayer;
    }

    final InstaAVFramePlayer player;

    @Override
    protected void execute() {
        if (player.previewer != null) {
            Log.i("InstaAVFramePlayer", "onReleaseGLTarget");
            player.previewer.setGlTarget(null);
        }
    }
}
