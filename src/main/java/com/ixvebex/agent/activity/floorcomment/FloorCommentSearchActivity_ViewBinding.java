/*
 * Binds FloorCommentSearchActivity's seven view fields and routes clicks from the clear icon, the
 * cancel text and the back icon to onViewClick through debouncing listeners. The three clickable
 * views are also kept in this class so unbind can detach their listeners. unbind nulls every bound
 * field as well and can run only once. The back icon is looked up only for its click and is not
 * stored in the activity.
 */
package com.ixvebex.agent.activity.floorcomment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FloorCommentSearchActivity_ViewBinding implements Unbinder {
    private FloorCommentSearchActivity target;

    /**
     * These views are held only so unbind can remove their listeners.
     */
    private View clearView;
    private View backView;
    private View cancelView;

    public FloorCommentSearchActivity_ViewBinding(final FloorCommentSearchActivity target, View source) {
        this.target = target;

        View view;
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.view_search_et, "field 'mEtSearch'", EditText.class);
        // A single lookup serves both the field and the click binding. castView then checks that
        // the view is an ImageView, and the description names both uses for any error message.
        view = Utils.findRequiredView(source, R.id.view_search_clear_iv, "field 'mIvClear' and method 'onViewClick'");
        target.mIvClear = Utils.castView(view, R.id.view_search_clear_iv, "field 'mIvClear'", ImageView.class);
        clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The cancel text is bound the same way, as both a TextView field and a click source.
        view = Utils.findRequiredView(source, R.id.view_search_tv, "field 'mTvSearch' and method 'onViewClick'");
        target.mTvSearch = Utils.castView(view, R.id.view_search_tv, "field 'mTvSearch'", TextView.class);
        cancelView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_floor_comment_search_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.activity_floor_comment_search_rv, "field 'mRvList'", RecyclerView.class);
        target.mLLEmptyView = Utils.findRequiredViewAsType(source, R.id.view_empty_layout_main_ll, "field 'mLLEmptyView'", LinearLayout.class);
        target.mTvEmptyMsg = Utils.findRequiredViewAsType(source, R.id.view_empty_layout_message_tv, "field 'mTvEmptyMsg'", TextView.class);
        // The back icon has a click binding only, with no field in the activity.
        view = Utils.findRequiredView(source, R.id.floor_comment_search_back_iv, "method 'onViewClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        FloorCommentSearchActivity target = this.target;
        // Guards against a second unbind, because target is cleared right after this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtSearch = null;
        target.mIvClear = null;
        target.mTvSearch = null;
        target.mSmartRefreshLayout = null;
        target.mRvList = null;
        target.mLLEmptyView = null;
        target.mTvEmptyMsg = null;

        // Detaching the listeners stops these views from calling onViewClick on the released
        // activity.
        clearView.setOnClickListener(null);
        clearView = null;
        cancelView.setOnClickListener(null);
        cancelView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
