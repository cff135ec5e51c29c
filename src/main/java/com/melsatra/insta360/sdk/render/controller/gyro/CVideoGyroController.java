/*
 * Turns each per-frame gyro string into an orientation for holder 0, measured against a reference
 * sample captured on demand and using its own axis mapping. When no usable data arrives, it eases
 * holder 0 back.
 */
package com.melsatra.insta360.sdk.render.controller.gyro;

import android.text.TextUtils;

import com.melsatra.insta360.arutils.utils.Insta360Log;
import com.melsatra.insta360.sdk.render.util.QuaternionUtils;

import org.rajawali3d.j.a.b;

public class CVideoGyroController extends BaseVideoGyroController {


    public CVideoGyroController() {
    }

    /**
     * Lets update fetch the string itself when a frame passes none.
     */
    public CVideoGyroController(OnVideoGyroGetter getter) {
        gyroGetter = getter;
    }


    @Override
    public void update(String gyro) {
        if (TextUtils.isEmpty(gyro) && gyroGetter != null) {
            gyro = gyroGetter.getVideoGyro();
        }

        // With no usable data, holder 0 moves a 0.1f step toward a default-constructed value.
        if (!enabled || TextUtils.isEmpty(gyro) || !gyro.contains("_")) {
            if (getHolder(0) != null) {
                org.rajawali3d.j.b orientation = org.rajawali3d.j.b.b(getHolder(0).getOrientation(), new org.rajawali3d.j.b(), 0.1f);
                getHolder(0).setOrientation(orientation);
            }
            return;
        }
        Insta360Log.i("GyroLog", "gyro:" + gyro);

        String[] values = gyro.split("_");
        // Fewer than three fields leaves the holders untouched; every field used must parse as a
        // float.
        if (values == null || values.length < 3) {//不使用陀螺仪
            return;
        }

        if (baseVectorReset) {//修改参考向量
            // Mapping (-v0, v1, -v2): "0.1_9.8_0.2" becomes (-0.1, 9.8, -0.2).
            baseVector = new b(-Float.parseFloat(values[0]), Float.parseFloat(values[1]), -Float.parseFloat(values[2]));
            baseVector.a();
            baseVectorReset = false;
        }

        if (getHolder(0) != null) {
            // The orientation comes from QuaternionUtils.accelerationToQuaternionC, not from the
            // override below, so changing the override does not change what update does.
            org.rajawali3d.j.b orientation = QuaternionUtils.accelerationToQuaternionC(baseVector, getHolder(0).getOrientation(), values, 0.1f);
            Insta360Log.i("GyroLog", "result:" + orientation);
            getHolder(0).setOrientation(orientation);
        }
    }

    @Override
    public org.rajawali3d.j.b accelerationToQuaternion(b baseVec, org.rajawali3d.j.b quaternion, String[] values, float slerpT) {
        // Uses the same mapping as baseVector above, so a sample captured just now maps onto the
        // base.
        b start = new b(-Float.parseFloat(values[0]), Float.parseFloat(values[1]), -Float.parseFloat(values[2]));
        start.a();
        org.rajawali3d.j.b rotation = org.rajawali3d.j.b.b(start, baseVec);
        rotation = org.rajawali3d.j.b.b(quaternion, rotation, slerpT);
        return rotation;
    }
}
