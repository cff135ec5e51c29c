/*
 * Animates a view's height to open or close it. The constructor picks the direction from the
 * view's current visibility, measures the view's full height and marks the trigger selected when
 * opening. When opening it also shows the view at height zero. applyTransformation then sets the
 * height on each frame and restores WRAP_CONTENT at the end. Because the constructor changes the
 * views at once, build the animation just before starting it.
 */
package com.ixvebex.agent.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.Transformation;
import android.widget.TextView;

/**
 * Opens a hidden detail text by growing it to its full height, or closes a shown one by shrinking
 * it away. The trigger is marked selected while the detail is open.
 */
public class ViewAnimation extends Animation {

    private final View contentView;
    private final boolean expand;
    private final int targetHeight;

    public ViewAnimation(Activity activity, TextView triggerView, TextView contentView, int duration) {
        this.contentView = contentView;
        setDuration(duration);
        expand = contentView.getVisibility() != View.VISIBLE;
        View parent = (View) contentView.getParent();
        // Uses the parent's width once the parent has been laid out, else the screen width, so the
        // measured height fits the wrapped text.
        int width = parent != null && parent.getWidth() > 0 ? parent.getWidth()
                : activity.getResources().getDisplayMetrics().widthPixels;
        // An exact width and an unbounded height give the height that the full text needs.
        contentView.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        targetHeight = contentView.getMeasuredHeight();
        triggerView.setSelected(expand);
        if (expand) {
            // Setting height zero before making the view visible keeps it from appearing at full
            // size before the first frame.
            contentView.getLayoutParams().height = 0;
            contentView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        ViewGroup.LayoutParams params = contentView.getLayoutParams();
        if (interpolatedTime >= 1.0F) {
            // At the end the height returns to WRAP_CONTENT, so later text changes resize the
            // view. A closed view then becomes GONE, which the next ViewAnimation reads as closed.
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            if (!expand) {
                contentView.setVisibility(View.GONE);
            }
        } else {
            // E.g. target 300 px at time 0.25 gives 75 px when opening and 225 px when closing.
            int height = (int) (targetHeight * interpolatedTime);
            params.height = expand ? height : targetHeight - height;
        }
        contentView.requestLayout();
    }

    @Override
    public boolean willChangeBounds() {
        return true;
    }
}
