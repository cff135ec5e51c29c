/*
 * Maps x and y readings to 0, 90, 180 or 270 degrees using whichever axis has the larger
 * magnitude. Along x, values beyond ±4 give 270 or 90. Along y, values beyond ±7 give 0 or 180.
 * Anything else gives 0. For example, x 6 and y 2 give 270.
 */
package com.ixvebex.agent.util;

public class OrientationUtils {
    /**
     * 计算手机屏幕的旋转角度
     * */
    public static int getRotationDegrees(float x,float y){
        if (Math.abs(x) > Math.abs(y)){
            if (x > 4){
                return 270;
            }else if (x < -4){
                return 90;
            } else {
                return 0;
            }
        } else {
            if (y > 7){
                return 0;
            } else if (y < -7){
                return 180;
            }
        }
        return 0;
    }
}
