/*
 * Base for video gyro controllers that receive one gyro string per frame through onUpdate and pass
 * it to the subclass's update. It keeps the reference vector that subclasses compare against and
 * an optional getter that supplies the string when the frame passes none. It also keeps a reset
 * flag that makes the next sample the new reference.
 */
package com.melsatra.insta360.sdk.render.controller.gyro;

import com.melsatra.insta360.sdk.render.controller.PanoramaController;

import org.rajawali3d.a_2;
import org.rajawali3d.j.a.b;

public abstract class BaseVideoGyroController extends PanoramaController {

    protected OnVideoGyroGetter gyroGetter;
    protected boolean baseVectorReset = false;
    protected b baseVector = new b(0, -1f, 0);

    {
        // Runs before every subclass constructor body, so all video gyro controllers listen to
        // render target 2.
        targetRender = 2;
    }

    public void setVideoGyroGetter(OnVideoGyroGetter getter) {
        gyroGetter = getter;
    }

    public OnVideoGyroGetter getVideoGyroGetter() {
        return gyroGetter;
    }

    public void setBaseVector(b v) {
        // Replaces the reference directly; setBaseVectorReset instead takes the reference from the
        // next sample.
        baseVector = v;
    }

    public void setBaseVectorReset() {
        baseVectorReset = true;
    }

    @Override
    public void onUpdate(int targetRender, Object... params) {
        if (!enabled) {
            return;
        }
        if (getHolders() == null) {
            return;
        }
        if (!isTargetRender(targetRender)) {
            return;
        }
        // params must hold at least one entry, and it must be a String or null; update replaces a
        // null with the getter's value.
        update((String) params[0]);
    }

    @Override
    public void setEnabled(boolean enabled) {
        boolean wasEnabled = this.enabled;
        super.setEnabled(enabled);
        // Enabling waits for the next onUpdate to orient the holders; disabling resets them at
        // once.
        if (this.enabled && !wasEnabled) {
        } else if (!this.enabled && wasEnabled) {
            reset();
        }
    }

    private void applyOrientation(org.rajawali3d.j.b orientation) {
        a_2[] holders = getHolders();
        if (holders != null) {
            for (a_2 holder : holders) {
                if (holder != null) {
                    holder.setOrientation(orientation);
                }
            }
        }
    }

    @Override
    public void reset() {
        org.rajawali3d.j.b identity = new org.rajawali3d.j.b();
        applyOrientation(identity);
    }

    @Override
    public void destroy() {
        super.destroy();
        gyroGetter = null;
        baseVector = null;
    }

    public abstract void update(String gyro);

    public org.rajawali3d.j.b accelerationToQuaternion(b baseVec, org.rajawali3d.j.b quaternion, String[] values, float slerpT) {
        // Subclasses override this; the base version returns null.
        return null;
    }
}
