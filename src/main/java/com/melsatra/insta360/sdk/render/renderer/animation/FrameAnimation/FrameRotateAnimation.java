/*
 * Rotates an a_2 object about an axis over a time window. Each frame it applies only the change in
 * angle since the previous frame. The constructors that take a b.a_2 axis convert it with b.b and
 * chain to the b forms, and all of them end in the protected constructor.
 */
package com.melsatra.insta360.sdk.render.renderer.animation.FrameAnimation;

import org.rajawali3d.a_2;
import org.rajawali3d.j.a.b;

/**
 * 对于具体的可继承类，负责对参数的进一步计算，来施加具体的Transformation
 */

public class FrameRotateAnimation extends FrameAnimation {
    protected final b axis;
    protected final org.rajawali3d.j.b quaternion;


    protected double startAngle;
    protected double angleChange;
    protected double currentAngle;
    protected double lastAngle;
    private transient a_2 transformable3D;
    /**
     * Leaves startAngle and angleChange at 0, so no rotation is applied unless a subclass sets
     * them.
     */
    protected FrameRotateAnimation(b axis, double intervalStart, double intervalEnd) {
        super(intervalStart,intervalEnd);
        this.axis = axis;
        quaternion = new org.rajawali3d.j.b();
    }

    public FrameRotateAnimation(b.a_2 axis, double angle, double intervalStart,double intervalEnd){
        this(axis, 0, angle, intervalStart,intervalEnd);
    }

    public FrameRotateAnimation(b.a_2 axis, double startAngle, double angle, double intervalStart,double intervalEnd){
        this(b.b(axis), startAngle, angle, intervalStart,intervalEnd);
    }

    public FrameRotateAnimation(b axis, double angle, double intervalStart,double intervalEnd){
        this(axis, 0, angle,intervalStart, intervalEnd);
    }

    public FrameRotateAnimation(b axis, double startAngle, double angle, double intervalStart,double intervalEnd){
        this(axis, intervalStart, intervalEnd);
        this.startAngle = startAngle;
        angleChange = angle;
        lastAngle = this.startAngle;
    }

    public void setTransformable3D(a_2 transformable3D) {
        this.transformable3D = transformable3D;
    }

    @Override
    public void initAnimation() {

    }

    @Override
    public void applyTransformation(double interpolatedTime) {
        // Example: with startAngle 0 and angle 90, t 0.5 gives currentAngle 45 and a step of 45
        // from lastAngle 0. Then t 1 gives 90 and another step of 45. Because lastAngle starts at
        // startAngle, startAngle cancels out of every step.
        currentAngle = startAngle + (angleChange * interpolatedTime);
        quaternion.a(axis, currentAngle - lastAngle);
        // Without an object the step is dropped, yet lastAngle still advances below, so the
        // rotation for those frames is not made up later.
        if(transformable3D != null){
            quaternion.b(transformable3D.getOrientation());
            transformable3D.setOrientation(quaternion);
        }
        lastAngle = currentAngle;
    }
}
