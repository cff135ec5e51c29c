package com.easyandroidanimations.library;

import android.view.View;

/**
 * Stand-in for EasyAndroidAnimations SlideInUnderneathAnimation: the in-tree slide-in animation
 * (c) under its real names.
 */
public class SlideInUnderneathAnimation extends c {

    public SlideInUnderneathAnimation(View view) {
        super(view);
    }

    public SlideInUnderneathAnimation setDirection(int direction) {
        a(direction);
        return this;
    }

    public SlideInUnderneathAnimation setListener(AnimationListener listener) {
        e = listener;
        return this;
    }

    public void animate() {
        a();
    }
}
