/*
 * Connects DiscoverFragment's layout to its fields and click handler. The constructor looks up the
 * title text, top bar, grid and logo views and writes them into the fragment's fields, which must
 * exist before onCreateView's setup steps use them. It then attaches listeners to five clickable
 * rows, all calling the same onViewClick, which tells them apart by view id. unbind clears the
 * fragment's fields and every listener, and may be called only once per binding. The five row
 * views are kept in fields only so unbind can detach their listeners.
 */
package com.ixvebex.agent.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class DiscoverFragment_ViewBinding implements Unbinder {
    private DiscoverFragment target;

    private View viewNeedExpose;
    private View viewCommunityQa;
    private View viewCommunityComment;
    private View viewDailyTask;
    private View viewWantSpread;

    /**
     * The lookups run in the constructor, so a layout missing any of these ids fails at bind time
     * instead of at first use. Each field is assigned before any listener is attached.
     */
    public DiscoverFragment_ViewBinding(final DiscoverFragment target, View source) {
        this.target = target;

        target.txtTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'txtTitle'",
                TextView.class);
        target.topBarView = Utils.findRequiredViewAsType(source, R.id.view_top_bar, "field 'topBarView'",
                RelativeLayout.class);
        target.mRvItems = Utils.findRequiredViewAsType(source, R.id.discover_spread_item_rv,
                "field 'mRvItems'", RecyclerView.class);
        target.mIvLogo = Utils.findRequiredViewAsType(source, R.id.discover_logo_iv, "field 'mIvLogo'",
                ImageView.class);
        viewNeedExpose = Utils.findRequiredView(source, R.id.discover_need_expose_rl, "method 'onViewClick'");
        // Each row gets its own DebouncingOnClickListener, which ignores a click that follows
        // another too closely, so a quick double tap starts a screen once.
        viewNeedExpose.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        viewCommunityQa = Utils.findRequiredView(source, R.id.discover_community_qa_rl, "method 'onViewClick'");
        viewCommunityQa.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        viewCommunityComment = Utils.findRequiredView(source, R.id.discover_community_comment_rl,
                "method 'onViewClick'");
        viewCommunityComment.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        viewDailyTask = Utils.findRequiredView(source, R.id.discover_daily_task_rl, "method 'onViewClick'");
        viewDailyTask.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        viewWantSpread = Utils.findRequiredView(source, R.id.discover_i_want_spread_rl,
                "method 'onViewClick'");
        viewWantSpread.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // Nulling target first turns a second unbind into an IllegalStateException. After that,
        // the fragment's four view fields and all five listeners are cleared, so the views no
        // longer reach the fragment.
        DiscoverFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.txtTitle = null;
        target.topBarView = null;
        target.mRvItems = null;
        target.mIvLogo = null;

        viewNeedExpose.setOnClickListener(null);
        viewNeedExpose = null;
        viewCommunityQa.setOnClickListener(null);
        viewCommunityQa = null;
        viewCommunityComment.setOnClickListener(null);
        viewCommunityComment = null;
        viewDailyTask.setOnClickListener(null);
        viewDailyTask = null;
        viewWantSpread.setOnClickListener(null);
        viewWantSpread = null;
    }
}
