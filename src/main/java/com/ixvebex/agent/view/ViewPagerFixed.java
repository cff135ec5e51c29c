/*
 * Adds no behavior of its own to HackyViewPager; since it has only the Context and AttributeSet
 * constructor, it is created from a layout.
 */
package com.ixvebex.agent.view;

import android.content.Context;
import android.util.AttributeSet;

import uk.co.senab.photoview.HackyViewPager;

/**
 * A ViewPager for zoomable pictures: the "pointerIndex out of range" that a pinch on a page
 * can throw is caught instead of ending the app, as HackyViewPager does.
 */
public class ViewPagerFixed extends HackyViewPager {

    public ViewPagerFixed(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
