/*
 * Turns each per-frame gyro string into an orientation for holder 0, relative to a reference
 * sample it captures on demand. When no usable data arrives, it eases holder 0 back.
 */
package com.melsatra.insta360.sdk.render.controller.gyro;

import android.text.TextUtils;

import org.rajawali3d.j.a.b;

public class BVideoGyroController extends BaseVideoGyroController {


    @Override
    public void update(String gyro) {
        // An empty or null argument falls back to the getter, which lets onUpdate pass null.
        if (TextUtils.isEmpty(gyro) && gyroGetter != null) {
            gyro = gyroGetter.getVideoGyro();
        }

        // Without usable data, holder 0 moves a step toward a default-constructed value, the same
        // value reset() names identity, using the 0.1f factor.
        if (!enabled || TextUtils.isEmpty(gyro) || !gyro.contains("_")) {
            if (getHolder(0) != null) {
                org.rajawali3d.j.b orientation = org.rajawali3d.j.b.b(getHolder(0).getOrientation(), new org.rajawali3d.j.b(), 0.1f);
                getHolder(0).setOrientation(orientation);
            }
            return;
        }

        String[] values = gyro.split("_");
        // At least three fields are needed: "1.5_9.8" splits into two and is ignored, while
        // "0.1_9.8_0.2" is used. Each field must parse as a float, or NumberFormatException
        // escapes.
        if (values == null || values.length < 3) {//不使用陀螺仪
            return;
        }

        if (baseVectorReset) {//修改参考向量
            // Axes are reordered to (v1, -v0, -v2), so "0.1_9.8_0.2" becomes (9.8, -0.1, -0.2).
            // accelerationToQuaternion uses the same mapping, and the two must match.
            baseVector = new b(Float.parseFloat(values[1]), -Float.parseFloat(values[0]), -Float.parseFloat(values[2]));
            baseVector.a();
            baseVectorReset = false;
        }

        if (getHolder(0) != null) {
            org.rajawali3d.j.b orientation = accelerationToQuaternion(baseVector, getHolder(0).getOrientation(), values, 0.1f);
            getHolder(0).setOrientation(orientation);
        }
    }

    @Override
    public org.rajawali3d.j.b accelerationToQuaternion(b baseVec, org.rajawali3d.j.b quaternion, String[] values, float slerpT) {
        // Uses the same mapping as baseVector, so on the frame where a reset captures the base,
        // start equals the base.
        b start = new b(Float.parseFloat(values[1]), -Float.parseFloat(values[0]), -Float.parseFloat(values[2]));
        start.a();
        org.rajawali3d.j.b rotation = org.rajawali3d.j.b.b(start, baseVec);
        rotation = org.rajawali3d.j.b.b(quaternion, rotation, slerpT);
        return rotation;
    }
}
