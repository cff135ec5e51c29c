/*
 * Connects ShareBottomListFrag to its inflated layout. The constructor fills rvList and routes
 * clicks on the cancel view to onViewClick, and unbind undoes both. The constructor runs on the UI
 * thread and needs a layout that contains both ids.
 */
package com.ixvebex.agent.fragment;

import android.view.View;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class ShareBottomListFrag_ViewBinding implements Unbinder {
    private ShareBottomListFrag target;

    private View viewShareCancel;

    @UiThread
    public ShareBottomListFrag_ViewBinding(final ShareBottomListFrag target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws if the id is missing, naming the field in its message,
        // instead of leaving rvList null.
        target.rvList = Utils.findRequiredViewAsType(source, R.id.share_list_rv, "field 'rvList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.share_cancel, "method 'onViewClick'");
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
        ShareBottomListFrag target = this.target;
        // A second unbind fails here rather than touching fields that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvList = null;

        viewShareCancel.setOnClickListener(null);
        viewShareCancel = null;
    }
}
