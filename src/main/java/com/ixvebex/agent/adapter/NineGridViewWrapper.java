/*
 * An image view that darkens while it is pressed. A touch down applies a gray multiply filter, and
 * lifting or cancelling the touch removes it.
 */
package com.ixvebex.agent.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A picture cell of the nine-picture grid; it darkens while it is pressed.
 */
public class NineGridViewWrapper extends AppCompatImageView {

    public NineGridViewWrapper(Context context) {
        this(context, null);
    }

    public NineGridViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                setColorFilter(Color.GRAY, PorterDuff.Mode.MULTIPLY);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                clearColorFilter();
                break;
        }
        // Every event is passed on to the base view, so clicks still work. Moves leave the filter
        // as it is.
        return super.onTouchEvent(event);
    }
}
