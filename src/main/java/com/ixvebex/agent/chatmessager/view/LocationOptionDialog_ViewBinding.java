/*
 * Butter Knife binding for LocationOptionDialog. The constructor finds the send and cancel views
 * and wires each one to clickSend or clickCancel through a debouncing listener. It keeps both
 * views so that unbind can remove the listeners and drop every reference.
 */
package com.ixvebex.agent.chatmessager.view;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class LocationOptionDialog_ViewBinding implements Unbinder {
    private LocationOptionDialog target;
    private View sendView;
    private View cancelView;

    public LocationOptionDialog_ViewBinding(final LocationOptionDialog target, View source) {
        this.target = target;
        View view;
        // findRequiredView throws if the id is not in the source view; the string names the bound
        // method in that error.
        view = Utils.findRequiredView(source, R.id.location_option_send, "method 'clickSend'");
        this.sendView = view;
        // The debouncing listener ignores further clicks until it re-enables itself on the main
        // thread, so a rapid double tap normally reaches clickSend once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickSend();
            }
        });
        view = Utils.findRequiredView(source, R.id.location_option_cancel, "method 'clickCancel'");
        this.cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickCancel();
            }
        });
    }

    @Override
    public void unbind() {
        // A null target marks the bindings as already cleared, so a second unbind throws.
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            this.sendView.setOnClickListener(null);
            this.sendView = null;
            this.cancelView.setOnClickListener(null);
            this.cancelView = null;
        }
    }
}
