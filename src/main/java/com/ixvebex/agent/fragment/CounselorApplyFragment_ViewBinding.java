/*
 * Fills the two @BindView fields of CounselorApplyFragment from the inflated view and clears them
 * on unbind, holding the target only between those two calls.
 */
package com.ixvebex.agent.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CounselorApplyFragment_ViewBinding implements Unbinder {
	private CounselorApplyFragment target;

	public CounselorApplyFragment_ViewBinding(CounselorApplyFragment target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is missing from the layout or has another view
		// type.
		target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_counselor_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
		target.mRvList = Utils.findRequiredViewAsType(source, R.id.fragment_counselor_recycler_view, "field 'mRvList'", RecyclerView.class);
	}

	@Override
	public void unbind() {
		CounselorApplyFragment target = this.target;
		// A second unbind throws because the target was already cleared.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mSmartRefreshLayout = null;
		target.mRvList = null;
	}
}
