/*
 * Binds QAListFragment's four annotated views from the inflated layout and clears them again on
 * unbind. Each lookup goes through ButterKnife's findRequiredViewAsType, which throws an exception
 * naming the field when the id is missing or the view has the wrong type.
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

public class QAListFragment_ViewBinding implements Unbinder{

    private QAListFragment target;

    public QAListFragment_ViewBinding(QAListFragment target, View source) {
        this.target = target;

        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.qa_list_smart_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.qa_list_recycler_view, "field 'mRvList'", RecyclerView.class);
        target.mLLEmpty = Utils.findRequiredViewAsType(source, R.id.view_empty_layout_main_ll, "field 'mLLEmpty'", LinearLayout.class);
        target.mTvEmptyMsg = Utils.findRequiredViewAsType(source, R.id.view_empty_layout_message_tv, "field 'mTvEmptyMsg'", TextView.class);
    }

    @Override
    public void unbind() {
        QAListFragment target = this.target;
        // unbind works only once: target is nulled here, so a second call throws instead of
        // clearing twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;


        target.mSmartRefreshLayout = null;
        target.mRvList = null;
        target.mLLEmpty = null;
        target.mTvEmptyMsg = null;
    }
}
