/*
 * Callback that receives a scale factor together with a width and height.
 */
package com.ixvebex.agent.listener;

public interface ScaleListener {
    void onScale(double scale, int width, int height);
}
