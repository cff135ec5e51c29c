package com.easyandroidanimations.library;

/**
 * Stand-in for EasyAndroidAnimations AnimationListener: told when an animation has ended.
 */
public interface AnimationListener {

    void onAnimationEnd(Animation animation);
}
