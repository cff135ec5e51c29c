package com.easyandroidanimations.library;

/**
 * Stand-in for EasyAndroidAnimations Animation: the base of the view animations and the
 * directions they move in.
 */
public abstract class Animation {

    public static final int DIRECTION_LEFT = 1;
    public static final int DIRECTION_RIGHT = 2;
    public static final int DIRECTION_UP = 3;
    public static final int DIRECTION_DOWN = 4;
}
