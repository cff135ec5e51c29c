/*
 * Forwards playback calls to a player object held in one field, checking for null first. With no
 * player set, each call does nothing or returns a default: false, null, -1 or 1.0f. start and
 * resume run only when not playing, and pause only when playing. stop rewinds when the player is
 * idle and delegates stop when it is playing. Listener setters forward at once, so they take
 * effect only if setPlayer was called first.
 */
package com.melsatra.insta360.sdk.render.player;

import android.util.Log;

import com.melsatra.insta360.arutils.utils.Insta360Log;

public class PlayerDelegate {

    /**
     * Can be replaced at any time; listeners registered on the previous player are not moved to
     * the new one.
     */
    private org.rajawali3d.i.d.b player;

    public org.rajawali3d.i.d.b getPlayer() {
        return player;
    }

    public void setPlayer(org.rajawali3d.i.d.b player) {
        this.player = player;
    }

    public void setLooping(boolean looping) {
        Insta360Log.i("PlayerDelegate", "setLooping");
        if (player != null) {
            player.setLooping(looping);
        }
    }

    public boolean isPlaying() {
        if (player != null) {
            return player.isPlaying();
        }
        return false;
    }

    public boolean isCompleteState() {
        if (player != null) {
            return player.isCompleteState();
        }
        return false;
    }

    public void start() {
        Insta360Log.i("PlayerDelegate", "start");
        // Skipped while already playing, so repeated start calls do not restart playback.
        if (!isPlaying() && player != null) {
            player.start();
        }
    }

    public String getGyro() {
        if (player != null) {
            return player.getGyro();
        }
        return null;
    }

    public void stop() {
        Insta360Log.i("PlayerDelegate", "stop");
        // When not playing, only the position is reset: a pause at 5000 ms returns to 0 and stays
        // paused. When playing, the player's own stop runs.
        if (!isPlaying()) {
            if (player != null) {
                player.seekTo(0);
            }
        } else {
            if (player != null) {
                player.stop();
            }
        }
    }

    /**
     * Ignored unless isPlaying reports true, so pausing an idle player does nothing.
     */
    public void pause() {
        Insta360Log.i("PlayerDelegate", "pause");
        if (isPlaying()) {
            if (player != null) {
                player.pause();
            }
        }
    }

    public void resume() {
        Insta360Log.i("PlayerDelegate", "resume");
        // Ignored while playing, so resume cannot restart a running player.
        if (!isPlaying()) {
            if (player != null) {
                player.resume();
            }
        }
    }

    public void destroy() {
        Insta360Log.i("PlayerDelegate", "destroy");
        if (player != null) {
            player.destroy();
        } else {
            Log.e("PlayerDelegate", "destroy error: mPlayer is null");
        }
    }

    public long getDuration() {
        if (player != null) {
            return player.getDuration();
        }
        // -1 marks that no player is set, distinct from a real length of 0.
        return -1;
    }

    public int getCurrentPosition() {
        if (player != null) {
            return player.getCurrentPosition();
        }
        // -1 marks that no player is set, distinct from a real position of 0.
        return -1;
    }

    public void seekTo(int pos) {
        Insta360Log.i("PlayerDelegate", "seekTo");
        Insta360Log.i("PlayerDelegate", "onPositionChanged seekTo" + pos);
        if (player != null) {
            player.seekTo(pos);
        }
    }

    public void setVolume(float volume) {
        Insta360Log.i("PlayerDelegate", "setVolume");
        if (player != null) {
            player.setVolume(volume);
        }
    }

    public float getVolume() {
        if (player != null) {
            return player.getVolume();
        }
        // With no player, reports full volume rather than mute.
        return 1.0f;
    }

    /**
     * Forwarded only if a player is already set; a listener passed earlier is not stored here and
     * is lost.
     */
    public void setOnStateChangedListener(org.rajawali3d.i.d.b.i listener) {
        if (player != null) {
            player.setOnStateChangedListener(listener);
        }
    }

    public void setOnErrorListener(org.rajawali3d.i.d.b.c listener) {
        if (player != null) {
            player.setOnErrorListener(listener);
        }
    }

    public void setOnPreparedListener(org.rajawali3d.i.d.b.e listener) {
        if (player != null) {
            player.setOnPreparedListener(listener);
        }
    }

    public void setOnSeekCompleteListener(org.rajawali3d.i.d.b.h listener) {
        if (player != null) {
            player.setOnSeekCompleteListener(listener);
        }
    }

    public void setOnCompletionListener(org.rajawali3d.i.d.b.b_2 listener) {
        if (player != null) {
            player.setOnCompletionListener(listener);
        }
    }

    public void setOnBufferingUpdateListener(org.rajawali3d.i.d.b.a_2 listener) {
        if (player != null) {
            player.setOnBufferingUpdateListener(listener);
        }
    }

    public void setOnRenderingFpsUpdateListener(org.rajawali3d.i.d.b.g listener) {
        if (player != null) {
            player.setOnRenderingFpsUpdateListener(listener);
        }
    }

    public void setOnRendererFpsReportListener(org.rajawali3d.i.d.b.f listener) {
        if (player != null) {
            player.setOnRendererFpsReportListener(listener);
        }
    }

    public void setOnInfoListener(org.rajawali3d.i.d.b.d listener) {
        if (player != null) {
            player.setOnInfoListener(listener);
        }
    }
}
