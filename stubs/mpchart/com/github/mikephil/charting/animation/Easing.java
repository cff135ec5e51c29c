package com.github.mikephil.charting.animation;

/**
 * Stand-in for MPAndroidChart 2.x Easing: the easing curves a chart animation may follow.
 */
public class Easing {

    /**
     * Only two of the library's easing options exist in this stub.
     */
    public enum EasingOption {
        Linear,
        EaseInOutQuad;

        /** The eased fraction for the linear fraction t (0 to 1). */
        public float getInterpolation(float t) {
            if (this == Linear) {
                return t;
            }
            t *= 2f;
            if (t < 1f) {
                return 0.5f * t * t;
            }
            t -= 1f;
            return -0.5f * (t * (t - 2f) - 1f);
        }
    }
}
