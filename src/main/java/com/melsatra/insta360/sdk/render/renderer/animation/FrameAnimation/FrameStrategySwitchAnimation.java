/*
 * Moves a camera and an a_2 object from where they are when the animation starts to the fov,
 * camera distance and orientation that an IRenderEffectStrategy gives for strategyType. Start
 * values are read in initAnimation on the first in-window frame, not at construction, so changes
 * made before the window opens become the starting point. Camera and object are transient and must
 * be set before that frame.
 */
package com.melsatra.insta360.sdk.render.renderer.animation.FrameAnimation;

import android.view.animation.DecelerateInterpolator;

import com.melsatra.insta360.sdk.render.renderer.strategy.IRenderEffectStrategy;

import org.rajawali3d.a_2;

/**
 * 参数过渡
 * 针对渲染效果切换的过渡
 */

public class FrameStrategySwitchAnimation extends FrameAnimation {
    private IRenderEffectStrategy strategy;
    private int strategyType;

    private FramePropertyAnimation fovAnimation;
    private FramePropertyAnimation distanceAnimation;
    private FrameQuaternionAnimation orientationAnimation;

    private transient a_2 transformable3D;
    private transient org.rajawali3d.d.a_2 camera;

    public FrameStrategySwitchAnimation(a_2 transformable3D, org.rajawali3d.d.a_2 camera, IRenderEffectStrategy strategy, int strategyType, double intervalStart, double intervalEnd){
        super(intervalStart, intervalEnd);
        this.strategy = strategy;
        this.strategyType = strategyType;
        this.transformable3D = transformable3D;
        this.camera = camera;
    }

    public FrameStrategySwitchAnimation(IRenderEffectStrategy strategy, int strategyType, double intervalStart, double intervalEnd){
        super(intervalStart, intervalEnd);
        this.strategy = strategy;
        this.strategyType = strategyType;
    }

    public void setCamera(org.rajawali3d.d.a_2 camera) {
        this.camera = camera;
    }

    public void setTransformable3D(a_2 transformable3D) {
        this.transformable3D = transformable3D;
    }

    @Override
    public void initAnimation() {
        // Targets come from the strategy for strategyType. The starts are the camera's e() and
        // getZ() values and the object's current orientation, each passed as the second argument.
        fovAnimation = new FramePropertyAnimation(strategy.getFov(strategyType), camera.e());

        distanceAnimation = new FramePropertyAnimation(strategy.getCameraDistance(strategyType), camera.getZ());

        orientationAnimation = new FrameQuaternionAnimation(strategy.changeDefaultOrientation(transformable3D.getOrientation()), transformable3D.getOrientation());

        // Replaces any interpolator set earlier. Because update calls initAnimation before
        // getInterpolation, the deceleration applies from this first frame on.
        setInterpolator(new DecelerateInterpolator());
    }

    @Override
    public void applyTransformation(double interpolatedTime) {
        fovAnimation.applyTransformation(interpolatedTime);
        distanceAnimation.applyTransformation(interpolatedTime);
        orientationAnimation.applyTransformation(interpolatedTime);

        camera.c(fovAnimation.getCurrentValue());
        camera.setZ(distanceAnimation.getCurrentValue());

        transformable3D.setOrientation(orientationAnimation.getCurrentQuaternion());
    }
}
