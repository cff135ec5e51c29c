/*
 * Butter Knife binding that fills AdvertorialListFragment's four view fields from the inflated
 * layout, and nulls them again in unbind. Each lookup fails, naming the field, when the id is
 * missing or the view has another class. The binding holds the fragment only until unbind, and a
 * second unbind throws.
 */
package com.ixvebex.agent.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * {@link AdvertorialListFragment}
 * 头条
 */
public class AdvertorialListFragment_ViewBinding implements Unbinder {
    private AdvertorialListFragment target;

    public AdvertorialListFragment_ViewBinding(AdvertorialListFragment target, View source) {
        this.target = target;

        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.advertorial_list_smart_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.advertorial_list_recycler_view, "field 'mRvList'", RecyclerView.class);
        target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.view_empty_layout_main_ll, "field 'mLLEmpty'", LinearLayout.class);
        target.mTvEmptyMsg = Utils.findRequiredViewAsType(source, R.id.view_empty_layout_message_tv, "field 'mTvEmptyMsg'", TextView.class);
    }

    @Override
    public void unbind() {
        // Copied to a local so the field can be cleared before the view fields are nulled.
        AdvertorialListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mSmartRefreshLayout = null;
            target.mRvList = null;
            target.mLLEmpty = null;
            target.mTvEmptyMsg = null;
        }
    }
}
