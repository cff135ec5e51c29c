/*
 * Queued task that hands the previewer the GL target stored by onCreateGLTarget. It reads the
 * field when it runs, so a release made before then makes it pass null.
 */
package com.melsatra.insta360.sdk.render.player;

import com.melsatra.nativeutils.Log;

class SetGlTargetTask extends InstaAVFramePlayer.PlayerTask {

    SetGlTargetTask(InstaAVFramePlayer instaAVFramePlayer) {
        instaAVFramePlayer.super();
        player = instaAVFramePlayer;
    }

    final InstaAVFramePlayer player;

    @Override
    protected void execute() {
        if (player.previewer != null) {
            Log.i("InstaAVFramePlayer", "onCreateGLTarget:" + player.glTarget);
            player.previewer.setGlTarget(player.glTarget);
        }
    }
}
