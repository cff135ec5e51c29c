/*
 * Builds a fixed orientation for a still image from the first three gyro values, with an axis
 * mapping chosen by gyro type.
 */
package com.melsatra.insta360.sdk.render.controller.gyro;

import android.util.Log;

import com.melsatra.extradata.Gyro;

import org.rajawali3d.j.b;

public class CImageGyroController extends BaseImageGyroController {

    private Gyro.GyroType gyroType;
    private float[] gyroData;

    /**
     *
     * @param gyro
     * 使用{@link Gyro#getGyroType()}来进行区分
     */
    @Deprecated
    public CImageGyroController(float[] gyro) {
        // Older constructor; the type defaults to ONE.
        this(gyro, Gyro.GyroType.ONE);
    }

    public CImageGyroController(float[] gyro, Gyro.GyroType type) {
        this.gyroData = gyro;
        this.gyroType = type;
    }

    public CImageGyroController(Gyro gyro) {
        this(gyro.getGyro(), gyro.getGyroType());
    }

    @Override
    public b getGyroQuaternion() {
        org.rajawali3d.j.a.b base = new org.rajawali3d.j.a.b(0f, 0f, -1f);

        org.rajawali3d.j.a.b direction;
        // gyroType must not be null, because switching on a null enum throws. With data (1, 2, 3),
        // ONE gives (-2, -3, -1), ONEX gives (-2, 3, 1), and any other type gives (-3, 1, -2).
        switch (gyroType) {
            case ONE: {
                direction = new org.rajawali3d.j.a.b(-gyroData[1], -gyroData[2], -gyroData[0]);
                break;
            }
            case ONEX: {
                direction = new org.rajawali3d.j.a.b(-gyroData[1], gyroData[2], gyroData[0]);
                break;
            }
            default: {
                direction = new org.rajawali3d.j.a.b(-gyroData[2], gyroData[0], -gyroData[1]);
                break;
            }
        }

        direction.a();
        // Here the direction is the first argument to b.b, the reverse of AImageGyroController.
        // gyroData needs six entries because the log line below reads indexes 0 to 5.
        b result = b.b(direction, base);
        Log.i("gyro222", "" + (gyroData[0]) + ";" + gyroData[1] + ";" + gyroData[2] + ";" + gyroData[3] + ";" + gyroData[4] + ";" + gyroData[5]);
        return result;
    }
}
