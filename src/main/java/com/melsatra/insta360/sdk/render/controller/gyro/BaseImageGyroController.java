/*
 * Holds the behaviour shared by still-image gyro controllers. On enable it pushes the subclass's
 * getGyroQuaternion to every holder, and on disable it returns them all to a default-constructed
 * orientation.
 */
package com.melsatra.insta360.sdk.render.controller.gyro;

import com.melsatra.insta360.sdk.render.controller.PanoramaController;

import org.rajawali3d.a_2;
import org.rajawali3d.j.a.b;

public abstract class BaseImageGyroController extends PanoramaController {

    protected b gyroBaseVector = new b(0, -1f, 0);

    @Override
    public void setEnabled(boolean enabled) {
        boolean wasEnabled = this.enabled;
        super.setEnabled(enabled);
        // Acts only on a change of state, so repeated calls with the same value do nothing here.
        if (this.enabled && !wasEnabled) {
            applyOrientation(getGyroQuaternion());
        } else if (!this.enabled && wasEnabled) {
            reset();
        }
    }


    @Override
    public void setHolders(a_2... holders) {
        super.setHolders(holders);
        setEnabled(enabled);
        // New holders have not yet received the gyro orientation, so it is pushed to them while
        // enabled.
        if (enabled) {
            applyOrientation(getGyroQuaternion());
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
        gyroBaseVector = null;
    }

    /**
     * Queried each time the controller switches from disabled to enabled, and when holders are
     * set while enabled.
     */
    public abstract org.rajawali3d.j.b getGyroQuaternion();
}
