/*
 * Wires a trigger text view so that each tap starts a ViewAnimation on a second text view.
 */
package com.ixvebex.agent.util;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.ixvebex.agent.widget.ViewAnimation;

public class ViewAnimationBinder {
    public static void bindAnimatedClick(final Activity activity, final TextView triggerView, final TextView contentView) {
        triggerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new animation is built on every tap, with 200 as its last argument, and
                // startAnimation replaces any animation already on contentView.
                ViewAnimation animation = new ViewAnimation(activity,triggerView,contentView,200);
                contentView.startAnimation(animation);
            }
        });
    }
}
