/*
 * Connects PackageDueDialogFragment's annotated fields and click handler to the inflated layout,
 * in the shape ButterKnife's generated bindings take. The constructor looks up each required view,
 * casts it into the matching field, and routes clicks on the close image and the renew button
 * through DebouncingOnClickListener to target.onClick. unbind nulls the fields and listeners once
 * and throws on any later call.
 */
package com.ixvebex.agent.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class PackageDueDialogFragment_ViewBinding implements Unbinder {
    private PackageDueDialogFragment target;

    /**
     * Only the two clickable views are kept, so that unbind can detach their listeners; the text
     * views have no listener to remove.
     */
    private View viewClose;
    private View viewRenew;

    public PackageDueDialogFragment_ViewBinding(final PackageDueDialogFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws, using the description text, if the layout lacks this id, so a
        // missing view fails at bind time rather than later.
        view = Utils.findRequiredView(source, R.id.dialog_package_due_close_iv, "field 'mIv_Close' and method 'onClick'");
        target.mIv_Close = Utils.castView(view, R.id.dialog_package_due_close_iv, "field 'mIv_Close'", ImageView.class);
        viewClose = view;
        // DebouncingOnClickListener drops rapid repeat taps, so one burst of taps produces one
        // dismiss and at most one MyServiceActivity start.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_package_renew_btn, "field 'mBtn_RewPackage' and method 'onClick'");
        target.mBtn_RewPackage = Utils.castView(view, R.id.dialog_package_renew_btn, "field 'mBtn_RewPackage'", Button
                .class);
        viewRenew = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Plain text views only need lookup and cast, with no listener to set.
        target.mTv_LeftDay = Utils.findRequiredViewAsType(source, R.id.dialog_package_due_left_day_tv, "field " +
                "'mTv_LeftDay'", TextView.class);
        target.mTv_DueMsg = Utils.findRequiredViewAsType(source, R.id.dialog_package_due_msg_tv, "", TextView.class);
        target.mTv_DueDay = Utils.findRequiredViewAsType(source, R.id.dialog_package_due_day_tv, "", TextView.class);
    }

    @Override
    public void unbind() {
        PackageDueDialogFragment target = this.target;
        // A null target means the bindings were already cleared, so a second unbind fails loudly
        // here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIv_Close = null;
        target.mBtn_RewPackage = null;
        target.mTv_LeftDay = null;
        target.mTv_DueMsg = null;
        target.mTv_DueDay = null;

        // Removing the listeners drops their references to the fragment held by the anonymous
        // classes.
        viewClose.setOnClickListener(null);
        viewClose = null;
        viewRenew.setOnClickListener(null);
        viewRenew = null;
    }
}
