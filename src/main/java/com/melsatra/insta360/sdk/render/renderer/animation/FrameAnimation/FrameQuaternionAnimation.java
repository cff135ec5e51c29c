/*
 * Blends between two b values. Each applyTransformation call builds currentQuaternion from
 * startQuaternion, endQuaternion and the given time via b.b, then calls a() on the result. The
 * two-argument constructor uses the window 0..1, which matches parent animations calling
 * applyTransformation directly with their own interpolated time.
 */
package com.melsatra.insta360.sdk.render.renderer.animation.FrameAnimation;

import org.rajawali3d.j.b;

/**
 * 四元数旋转
 */

public class FrameQuaternionAnimation extends FrameAnimation {
    /**
     * 将要漫游到的目标对象的初始化状态的四元数
     */
    private b endQuaternion;

    private b startQuaternion;

    private b currentQuaternion;// 当前状态的四元数

    /**
     * Argument order is end first, then start.
     */
    public FrameQuaternionAnimation(b endQuaternion, b startQuaternion) {
        super(0,1);
        this.startQuaternion = startQuaternion;
        this.endQuaternion = endQuaternion;
    }

    public FrameQuaternionAnimation(b endQuaternion, b startQuaternion, double intervalStart, double intervalEnd) {
        super(intervalStart, intervalEnd);
        this.startQuaternion = startQuaternion;
        this.endQuaternion = endQuaternion;
    }

    @Override
    public void initAnimation() {

    }

    @Override
    public void applyTransformation(double interpolatedTime) {
        currentQuaternion = b.b(startQuaternion,
                endQuaternion, interpolatedTime);
        currentQuaternion.a();

    }

    /**
     * Null until applyTransformation has run once.
     */
    public b getCurrentQuaternion() {
        return currentQuaternion;
    }

}
