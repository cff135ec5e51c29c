/*
 * Supplies a fixed orientation for a still image from a six-value array, using only entries 3 to 5
 * to build it.
 */
package com.melsatra.insta360.sdk.render.controller.gyro;

import android.util.Log;

import org.rajawali3d.j.b;

class AImageGyroController extends BaseImageGyroController {

    private float[] gyroData = null;

    public AImageGyroController(float[] gyro) {
        super();
        gyroData = gyro;
    }

    @Override
    public b getGyroQuaternion() {
        org.rajawali3d.j.a.b base = new org.rajawali3d.j.a.b(0f, 0f, -1f);
        // Uses entries 5, 3 and 4, with 3 negated; the array needs six entries because the log
        // line below reads indexes 0 to 5. The base is the first argument to b.b here.
        org.rajawali3d.j.a.b direction = new org.rajawali3d.j.a.b(gyroData[5], -gyroData[3], gyroData[4]);
        direction.a();
        b result = b.b(base, direction);
        Log.i("gyro222", "" + (gyroData[0]) + ";" + gyroData[1] + ";" + gyroData[2] + ";" + gyroData[3] + ";" + gyroData[4] + ";" + gyroData[5]);
        return result;
    }

    /**
     * Negates each input: (1, -2, 3) gives (-1, 2, -3).
     */
    public static float[] convertNanoGyro(float x, float y, float z) {
        return new float[]{-x, -y, -z};
    }
}
