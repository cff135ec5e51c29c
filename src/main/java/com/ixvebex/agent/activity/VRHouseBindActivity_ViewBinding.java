/*
 * Assigns the five views of VRHouseBindActivity from the inflated layout by id and clears them
 * again in unbind. Each lookup uses findRequiredViewAsType, which fails when the id is missing or
 * the view has a different type. unbind may run once; a second call throws because target has
 * already been set to null. After unbind the activity's view fields are null and must not be
 * touched.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VRHouseBindActivity_ViewBinding implements Unbinder {
    private VRHouseBindActivity target;

    public VRHouseBindActivity_ViewBinding(VRHouseBindActivity target, View source) {
        this.target = target;

        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.activity_vr_house_bind_search_et, "field 'mEtSearch'", EditText.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.activity_vr_house_bind_progress_bar, "field 'mProgressBar'", ProgressBar.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_vr_house_bind_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRvHouseBind = Utils.findRequiredViewAsType(source, R.id.activity_vr_house_bind_recycler_view, "field 'mRvHouseBind'", RecyclerView.class);
        target.mLLEmptyView = Utils.findRequiredViewAsType(source, R.id.activity_vr_house_bind_empty_ll, "field 'mLLEmptyView'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        VRHouseBindActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mEtSearch = null;
        target.mProgressBar = null;
        target.mSmartRefreshLayout = null;
        target.mRvHouseBind = null;
        target.mLLEmptyView = null;
    }
}
