/*
 * Wires PayDesportFragment's four clickable views to onViewClick in the shape ButterKnife's
 * generated bindings take. Those views are the two channel rows, the pay button and the rule text.
 * Each one is required from the layout and gets a DebouncingOnClickListener that passes the tapped
 * view on to the fragment. No fragment fields are set here; the fragment finds its own views with
 * findViewById. unbind detaches the four listeners and throws if it is called a second time.
 */
package com.ixvebex.agent.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class PayDesportFragment_ViewBinding implements Unbinder {
    private PayDesportFragment target;
    /**
     * These references are held only so that unbind can remove the listeners.
     */
    private View wxLayout;
    private View aliLayout;
    private View payView;
    private View ruleView;

    public PayDesportFragment_ViewBinding(final PayDesportFragment target, View view) {
        this.target = target;

        View temp;
        // findRequiredView throws if the id is absent, so the layout must contain all four ids.
        temp = Utils.findRequiredView(view, R.id.rlay_wx, "method 'onViewClick'");
        wxLayout = temp;
        temp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        temp = Utils.findRequiredView(view, R.id.rlay_ali, "method 'onViewClick'");
        aliLayout = temp;
        temp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        temp = Utils.findRequiredView(view, R.id.btn_pay, "method 'onViewClick'");
        payView = temp;
        // Debouncing stops rapid repeat taps on the pay button from starting several bond fetches
        // and orders in a row.
        temp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
        temp = Utils.findRequiredView(view, R.id.txt_rule, "method 'onViewClick'");
        ruleView = temp;
        temp.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        // A null target means unbind already ran; the guard turns a second call into an
        // IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;
        // Clearing each listener drops the anonymous class's reference to the fragment.
        wxLayout.setOnClickListener(null);
        wxLayout = null;
        aliLayout.setOnClickListener(null);
        aliLayout = null;
        payView.setOnClickListener(null);
        payView = null;
        ruleView.setOnClickListener(null);
        ruleView = null;
    }
}
