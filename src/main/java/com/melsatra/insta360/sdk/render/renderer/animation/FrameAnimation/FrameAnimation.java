/*
 * Base for keyframe animations. update(time) maps an absolute time into the [intervalStart,
 * intervalEnd] window. It runs initAnimation() once, on the first time that falls inside the
 * window. It then passes the 0..1 fraction through the interpolator and hands the result to
 * applyTransformation. Times outside the window do nothing, so one clock can be fed to many
 * animations.
 */
package com.melsatra.insta360.sdk.render.renderer.animation.FrameAnimation;

import android.view.animation.Interpolator;

import com.melsatra.insta360.sdk.render.renderer.animation.ease.LinearInterpolation;

import java.io.Serializable;

/**
 * 关键帧动画抽象类
 */

public abstract class FrameAnimation implements IFrameAnimation, Serializable{
    /**
     * 动画的起始时间
     */
    protected double intervalStart;

    /**
     * 动画的结束时间
     */
    protected double intervalEnd;
    /**
     * 插值器
     */
    protected Interpolator interpolator;

    /**
     * 是否初始化
     */
    protected boolean initialized;

    public FrameAnimation(double intervalStart, double intervalEnd){
        // Used until setInterpolator replaces it, including a replacement made inside a subclass's
        // initAnimation.
        interpolator = new LinearInterpolation();
        this.intervalStart = intervalStart;
        this.intervalEnd = intervalEnd;
    }
    @Override
    public void update(double deltaTime) {
        // The argument is compared with the interval bounds, so it is an absolute time rather than
        // a step.
        float normalizedTime =(float) transformInterpolator(deltaTime);

        if (isVaildData(normalizedTime)) {
            //凡是关键帧动画，首次开始获取初始态
            if(!initialized){
                initialized = true;
                initAnimation();
            }
            double interpolatedTime =
                    interpolator.getInterpolation(normalizedTime);

            applyTransformation( interpolatedTime);
        }
    }

    @Override
    public double transformInterpolator(double deltaTime) {
        double[] intervals = getAnimationInterval();
        double startTime = intervals[0];
        double endTime = intervals[1];
        // Example: with window 2 to 4, time 3 gives 0.5, and time 5 gives -1, which isVaildData
        // rejects. If start equals end, a time at that point gives 0/0, which is NaN and also
        // fails isVaildData.
        if(deltaTime >= startTime && deltaTime <= endTime){
            return (deltaTime - startTime) / (endTime - startTime);
        }else{
            return -1f;
        }
    }

    @Override
    public double[] getAnimationInterval() {
        return new double[]{intervalStart, intervalEnd};
    }

    @Override
    public void setInterpolator(Interpolator interpolator){
        this.interpolator = interpolator;
    }

    @Override
    public Interpolator getInterpolator(){
        return this.interpolator;
    }

    public boolean isVaildData(double value){
        if(value >= 0.0 && value <= 1.0){
            return true;
        }
        return false;
    }


    public abstract void initAnimation();
}
