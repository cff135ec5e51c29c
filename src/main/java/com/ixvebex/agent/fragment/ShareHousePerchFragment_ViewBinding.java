/*
 * Connects six views in the fragment's layout to ShareHousePerchFragment.onViewClick. The
 * constructor looks up each required view by id, keeps a reference and attaches a debouncing
 * listener that forwards the click. unbind removes every listener and clears the references, and
 * it may run only once.
 */
package com.ixvebex.agent.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class ShareHousePerchFragment_ViewBinding implements Unbinder {
    /**
     * Non-null while bound; unbind uses it to detect a second call.
     */
    private ShareHousePerchFragment target;

    private View balanceView;
    private View wxView;
    private View aliView;
    private View payView;
    private View dayView;
    private View seizeTypeView;

    public ShareHousePerchFragment_ViewBinding(final ShareHousePerchFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout; the text names the bound
        // method for that error.
        view = Utils.findRequiredView(source, R.id.rlay_balance, "method 'onViewClick'");
        balanceView = view;
        // DebouncingOnClickListener filters rapid repeated clicks before forwarding to
        // onViewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlay_wx, "method 'onViewClick'");
        wxView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rlay_ali, "method 'onViewClick'");
        aliView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_pay, "method 'onViewClick'");
        payView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_day, "method 'onViewClick'");
        dayView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_seizetype, "method 'onViewClick'");
        seizeTypeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing each listener drops the view's reference to the fragment through the anonymous
        // listener.
        balanceView.setOnClickListener(null);
        balanceView = null;
        wxView.setOnClickListener(null);
        wxView = null;
        aliView.setOnClickListener(null);
        aliView = null;
        payView.setOnClickListener(null);
        payView = null;
        dayView.setOnClickListener(null);
        dayView = null;
        seizeTypeView.setOnClickListener(null);
        seizeTypeView = null;
    }
}
