/*
 * Connects the question icon in CommunityCounselorActivity's layout to that activity's onClick
 * method and disconnects it on unbind.
 */
package com.ixvebex.agent.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class CommunityCounselorActivity_ViewBinding implements Unbinder {
    private CommunityCounselorActivity target;

    private View questionView;

    public CommunityCounselorActivity_ViewBinding(CommunityCounselorActivity target, View source) {
        this.target = target;

        // Fails at bind time if the layout has no question icon; the message names the method it
        // was meant for.
        View view = Utils.findRequiredView(source, R.id.img_question, "method 'onClick'");
        questionView = view;
        // Each click is passed through a debouncing listener to target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listener drops the view's link back to the activity.
        questionView.setOnClickListener(null);
        questionView = null;
    }
}
