/*
 * Holds one keyframe of a view animation: a field of view, a camera z distance, the keyframe time,
 * and an orientation. The orientation is given either as x/y angles in degrees or as b values. The
 * constructor used decides the form. The angle constructor leaves every b field null, and the b
 * constructors leave both angles at 0. FramePropertySwitchAnimation picks its angle path or its b
 * path by testing getOrientation() for null. compareTo orders states by time so keyframes can be
 * sorted, and the copy constructor backs clone().
 */
package com.melsatra.insta360.sdk.render.renderer.animation.FrameAnimation;

import java.io.Serializable;

import org.rajawali3d.j.b;

/**
 * Animation State，每一帧的动画状态
 */

public class AnimationState implements Serializable, Comparable<AnimationState> {
    /**
     * 球心　ｚ距离
     */
    private double zDistance;

    /**
     * 视场角
     */
    private double fov;

    /**
     * 绕x轴转向角 角度值
     */
    private double xAxisAngle;

    /**
     * 绕y轴转向角 角度值
     */
    private double yAxisAngle;

    /**
     * 最终的激活四元数
     */
    private b orientation;

    /**
     * 内球的初始化状态四元数
     */
    private b layer0Quaternion;

    /**
     * 外球的初始化状态四元数
     */
    private b layer1Quaternion;

    /**
     * 动画的播放时间
     */
    private double time;

    /**
     * Angle form: orientation and both layer fields stay null, so a switch animation that ends at
     * this state takes the x/y angle path.
     */
    public AnimationState(double fov, double zDistance, double xAxisAngle, double yAxisAngle, double time) {
        this.fov = fov;
        this.zDistance = zDistance;
        this.xAxisAngle = xAxisAngle;
        this.yAxisAngle = yAxisAngle;
        this.time = time;
    }

    /**
     * b form without layer values: layer0Quaternion and layer1Quaternion stay null, and both
     * angles stay 0.
     */
    public AnimationState(double fov, double zDistance, b activeQuaternion, double time) {
        this.fov = fov;
        this.zDistance = zDistance;
        this.orientation = activeQuaternion;
        this.time = time;
    }
    /**
     * 状态数据
     * @param fov 视场角
     * @param zDistance 球心z值距离
     * @param activeQuaternion 激活态四元数
     * @param layer0Quaternion 内球视图四元数
     * @param layer1Quaternion 外球视图四元数
     * @param time 状态时间
     */
    public AnimationState(double fov, double zDistance, b activeQuaternion,
                          b layer0Quaternion, b layer1Quaternion, double time) {
        this.fov = fov;
        this.zDistance = zDistance;
        this.orientation = activeQuaternion;
        this.layer0Quaternion = layer0Quaternion;
        this.layer1Quaternion = layer1Quaternion;
        this.time = time;
    }

    public AnimationState(AnimationState animationState){
        this.fov = animationState.fov;
        this.zDistance = animationState.zDistance;
        this.xAxisAngle = animationState.xAxisAngle;
        this.yAxisAngle = animationState.yAxisAngle;

        // Each b field is replaced by its l() result only when it is non-null, so null fields stay
        // null in the copy instead of throwing.
        if(animationState.orientation != null) this.orientation = animationState.orientation.l();
        if(animationState.layer0Quaternion != null) this.layer0Quaternion = animationState.layer0Quaternion.l();
        if(animationState.layer1Quaternion != null) this.layer1Quaternion = animationState.layer1Quaternion.l();
        this.time = animationState.time;
    }

    public double getZDistance() {
        return zDistance;
    }

    public double getFov() {
        return fov;
    }

    public double getXAxisAngle() {
        return xAxisAngle;
    }

    public double getYAxisAngle() {
        return yAxisAngle;
    }

    public double getTime() {
        return time;
    }

    @Override
    public AnimationState clone(){
        return new AnimationState(this);
    }

    public b getOrientation() {
        return orientation;
    }

    public b getLayer0Quaternion() {
        return layer0Quaternion;
    }

    public b getLayer1Quaternion() {
        return layer1Quaternion;
    }

    /**
     * Time is the only field that can change after construction. Changing it does not move an
     * animation already built from this state, because the switch animation passes the time as a
     * double to its super constructor.
     */
    public void setTime(double newTime) {
        time = newTime;
    }

    @Override
    public int compareTo(AnimationState o) {
        // Sorts ascending by time: a state at 1.0 compared with one at 2.0 gives -1. Equal times
        // give 0, and so does a NaN time, since both comparisons are then false.
        if(o.time > time)
            return -1;
        else if(o.time < time)
            return 1;
        else
            return 0;
    }

    @Override
    public String toString() {
        return "AnimationState{" +
                "mFov=" + fov +
                ", mZDistance=" + zDistance +
                ", mXAxisAngle=" + xAxisAngle +
                ", mYAxisAngle=" + yAxisAngle +
                ", mTime=" + time +
                ", mQuaternion=" + orientation +
                ", mLayer0Quaternion=" + layer0Quaternion +
                ", mLayer1Quaternion=" + layer1Quaternion +
                '}';
    }
}
