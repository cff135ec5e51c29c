/*
 * Defines a touchable sticker region: hit-testing a point against a viewport and origin, handling
 * single- and multi-touch events, clearing selection, and a settable z-index.
 */
package com.melsatra.insta360.sdk.render.renderer.model.sticker;

import android.view.MotionEvent;

import com.melsatra.insta360.sdk.render.renderer.model.RenderModel;

import org.rajawali3d.j.a.b;

public interface ITouchArea {

    boolean contains(final int[] aiViewport, final float afCenterX, final float afCenterY, final b origin);

    int onAreaTouched(final MotionEvent oMotionEvent, final RenderModel oModel, int[] firstPointerDown);

    boolean onAreaMultiTouched(final MotionEvent oMotionEvent);

    void setUnselected();

    int getZIndex();

    void setZIndex(int index);
}
