/*
 * Declares fewer methods than the library's header interface.
 */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

/**
 * Stand-in for SmartRefreshLayout 1.x RefreshHeader: a view shown above the content while a
 * refresh runs.
 */
public interface RefreshHeader {

    View getView();

    /** Called when a refresh starts. */
    void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** Called when the refresh ends; returns the delay in ms before the header hides. */
    int onFinish(RefreshLayout refreshLayout, boolean success);
}
