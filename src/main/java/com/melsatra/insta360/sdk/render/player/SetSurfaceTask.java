/*
 * Queued task that gives the previewer the surface field as it stands when the task runs, not when
 * onCreateSurface queued it; it is skipped once the previewer is released.
 */
package com.melsatra.insta360.sdk.render.player;

import com.melsatra.nativeutils.Log;

class SetSurfaceTask extends InstaAVFramePlayer.PlayerTask {
    SetSurfaceTask(InstaAVFramePlayer instaAVFramePlayer) {
        instaAVFramePlayer.super();
        player = instaAVFramePlayer;
    }

    final InstaAVFramePlayer player;

    @Override
    protected void execute() {
        Log.i("InstaAVFramePlayer", "onCreateSurface:" + player.surface);
        if (player.previewer != null) {
            player.previewer.setSurface(player.surface);
        }
    }
}
