/*
 * Animates from one AnimationState to another over the window between their two times. It drives a
 * camera's fov and z value and the orientation of an a_2 object. On the first in-window frame,
 * initAnimation builds child animations from the two states. Each later frame passes the same
 * interpolated time to every child and writes their current values out. The camera and object
 * fields are transient, so after deserialization both setters must be called before the first
 * in-window update.
 */
package com.melsatra.insta360.sdk.render.renderer.animation.FrameAnimation;

import android.util.Log;

import com.melsatra.insta360.sdk.render.util.QuaternionUtils;

import org.rajawali3d.a_2;

/**
 * 场景相关属性切换动画，可以控制相机累以及3D对象
 */

public class FramePropertySwitchAnimation extends FrameAnimation {
    private AnimationState toState;
    private AnimationState fromState;

    private FramePropertyAnimation fovAnimation;
    private FramePropertyAnimation zDistanceAnimation;
    private FramePropertyAnimation xAxisAnimation;
    private FramePropertyAnimation yAxisAnimation;
    private FrameQuaternionAnimation quaternionAnimation;

    private transient a_2 transformable3D;
    private transient org.rajawali3d.d.a_2 camera;

    public FramePropertySwitchAnimation(a_2 transformable3D, org.rajawali3d.d.a_2 camera, AnimationState fromState, AnimationState toState){
        super(fromState.getTime(), toState.getTime());
        this.transformable3D = transformable3D;
        this.camera = camera;
        this.toState = toState;
        this.fromState = fromState;

    }

    /**
     * This form leaves camera and transformable3D null. Both must be supplied through the setters
     * before applyTransformation runs, or it throws NullPointerException.
     */
    public FramePropertySwitchAnimation(AnimationState fromState, AnimationState toState){
        super(fromState.getTime(), toState.getTime());
        this.toState = toState;
        this.fromState = fromState;
        Log.i("yyyy", toString());
    }

    @Override
    public String toString() {
        return "FramePropertySwitchAnimation{" +
                "mToAnimationState=" + toState +
                ", mFromAnimationState=" + fromState +
                '}';
    }

    public void setCamera(org.rajawali3d.d.a_2 camera) {
        this.camera = camera;
    }

    public void setTransformable3D(a_2 transformable3D) {
        this.transformable3D = transformable3D;
    }

    @Override
    public void initAnimation() {
        // The target state's form picks the path: angle keyframes get separate x and y children,
        // and b keyframes get one FrameQuaternionAnimation. Every child receives the to value
        // first and the from value second.
        if(toState.getOrientation() == null) {
            //FOV过渡值的初始化
            fovAnimation = new FramePropertyAnimation(toState.getFov(), fromState.getFov());
            //相机到球心距离的过渡
            zDistanceAnimation = new FramePropertyAnimation(toState.getZDistance(), fromState.getZDistance());
            xAxisAnimation = new FramePropertyAnimation(toState.getXAxisAngle(), fromState.getXAxisAngle());
            yAxisAnimation = new FramePropertyAnimation(toState.getYAxisAngle(), fromState.getYAxisAngle());
        }else{
            fovAnimation = new FramePropertyAnimation(toState.getFov(), fromState.getFov());
            zDistanceAnimation = new FramePropertyAnimation(toState.getZDistance(),fromState.getZDistance());
            //球心旋转转角的过渡
            quaternionAnimation = new FrameQuaternionAnimation(toState.getOrientation(), fromState.getOrientation());
        }
    }

    @Override
    public void applyTransformation(double interpolatedTime) {
        //每一次循环过程的参数过渡
        fovAnimation.applyTransformation(interpolatedTime);
        zDistanceAnimation.applyTransformation(interpolatedTime);
        // quaternionAnimation is created only on the b path, so null here means initAnimation
        // chose the angle path.
        if(quaternionAnimation == null){
            xAxisAnimation.applyTransformation(interpolatedTime);
            yAxisAnimation.applyTransformation(interpolatedTime);
            // Angles are stored in degrees and converted to radians here, with the third angle
            // fixed at 0. Example: x 90 and y 0 pass π/2 and 0.
            transformable3D.setOrientation(QuaternionUtils.angleQuaternion(
                            Math.toRadians(xAxisAnimation.getCurrentValue()),
                            Math.toRadians(yAxisAnimation.getCurrentValue()), 0));

        }else {
            quaternionAnimation.applyTransformation(interpolatedTime);
            transformable3D.setOrientation(quaternionAnimation.getCurrentQuaternion());
        }
        // On both paths the camera is written after the object, with the current fov passed to c
        // and the distance set as z.
        camera.c(fovAnimation.getCurrentValue());
        camera.setZ(zDistanceAnimation.getCurrentValue());
    }
}
