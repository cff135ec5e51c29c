package com.easyandroidanimations.library;

import android.view.View;

/**
 * Stand-in for EasyAndroidAnimations SlideOutAnimation: the in-tree slide-out animation (d)
 * under its real names.
 */
public class SlideOutAnimation extends d {

    public SlideOutAnimation(View view) {
        super(view);
    }

    public SlideOutAnimation setDirection(int direction) {
        a(direction);
        return this;
    }

    public SlideOutAnimation setListener(AnimationListener listener) {
        e = listener;
        return this;
    }

    public void animate() {
        a();
    }
}
