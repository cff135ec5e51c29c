/*
 * Connects ShareBottomSheetFrag to its inflated layout. The constructor finds the four button
 * views, stores the two the fragment uses as fields, and points each one's click at onViewClick.
 * unbind clears both fields and all four listeners. The binding keeps its own reference to each
 * clicked view, so unbind can detach the listeners even after the fragment's fields are nulled.
 */
package com.ixvebex.agent.fragment;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class ShareBottomSheetFrag_ViewBinding implements Unbinder {
    private ShareBottomSheetFrag target;

    private View viewShareLink;

    private View viewShareWechat;

    private View viewShareMoment;

    private View viewShareCancel;

    @UiThread
    public ShareBottomSheetFrag_ViewBinding(final ShareBottomSheetFrag target, View source) {
        this.target = target;

        View view;
        // The link view is both a field and a click target, so it is found once, kept in view, and
        // then cast to LinearLayout, which throws if the view is of another type.
        target.mLLShareLink = Utils.castView(view = Utils.findRequiredView(source, R.id.dialog_share_link_ll, "field 'mLLShareLink' and method 'onViewClick'"), R.id.dialog_share_link_ll, "field 'mLLShareLink'", LinearLayout.class);
        viewShareLink = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.mLLShareWeChatFriend = Utils.castView(view = Utils.findRequiredView(source, R.id.dialog_share_wechat_ll, "field 'mLLShareWeChatFriend' and method 'onViewClick'"), R.id.dialog_share_wechat_ll, "field 'mLLShareWeChatFriend'", LinearLayout.class);
        viewShareWechat = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The moment and cancel views only take clicks, so they are found but neither cast nor
        // stored on the fragment.
        view = Utils.findRequiredView(source, R.id.dialog_share_moment_ll, "method 'onViewClick'");
        viewShareMoment = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.dialog_share_cancel_ll, "method 'onViewClick'");
        viewShareCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ShareBottomSheetFrag target = this.target;
        // Throws on a second call, so unbind may run only once for each binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mLLShareLink = null;
        target.mLLShareWeChatFriend = null;

        viewShareLink.setOnClickListener(null);
        viewShareLink = null;
        viewShareWechat.setOnClickListener(null);
        viewShareWechat = null;
        viewShareMoment.setOnClickListener(null);
        viewShareMoment = null;
        viewShareCancel.setOnClickListener(null);
        viewShareCancel = null;
    }
}
