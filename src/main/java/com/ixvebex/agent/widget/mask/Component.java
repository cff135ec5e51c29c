package com.ixvebex.agent.widget.mask;

import android.view.LayoutInflater;
import android.view.View;

/***
 * Component, 由组件+定位点+定位方法+定位距离构成
 */
public interface Component {

    /**
     * 四个方向 并列四个点
     */
    int ANCHOR_LEFT = 1;
    /**
     * Anchor values run 1–5 and fit values are multiples of 16, so the two sets never collide.
     * ROUNDRECT and CIRCLE reuse 0 and 1 for the shape only.
     */
    int ANCHOR_TOP = 2;
    int ANCHOR_RIGHT = 3;
    int ANCHOR_BOTTOM = 4;

    /**
     * anchor over the component  在组件范围内
     */
    int ANCHOR_OVER = 5;

    /**
     * align top|start
     */
    int FIT_START = 16;

    /**
     * align center
     */
    int FIT_CENTER = 32;

    /**
     * align bottom|end
     */
    int FIT_END = 48;

    /**
     * rectangle op form
     */
    int ROUNDRECT = 0;

    /**
     * circle form
     */
    int CIRCLE = 1;

    /**
     * get component layout
     */
    View getView(LayoutInflater inflater);

    /**
     * get component anchor point
     *
     * @return ANCHOR_LEFT | ANCHOR_OVER | ANCHOR_RIGHT | ANCHOR_BOTTOM
     */
    int getAnchor();

    /**
     * align method
     *
     * @return FIT_START | FIT_END | FIT_CENTER
     */
    int getFitPosition();

    /**
     * x offset for the component anchor point
     *
     * @return offset
     */
    int getXOffset();

    /**
     * Y offset for the component anchor point
     *
     * @return offset
     */
    int getYOffset();
}
