/*
 * Binds RealShotHouseNoticeActivity's five view fields and its close-button click to views found
 * inside a source view, and undoes all of it on unbind. Clicks pass through a debouncing listener
 * into target.onViewClick. Unbind works once: it nulls the fields, detaches the close listener and
 * drops the close view.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class RealShotHouseNoticeActivity_ViewBinding implements Unbinder {
    private RealShotHouseNoticeActivity target;

    /**
     * Kept so unbind can remove the listener attached here.
     */
    private View viewClose;

    public RealShotHouseNoticeActivity_ViewBinding(final RealShotHouseNoticeActivity target, View source) {
        this.target = target;

        View view;
        target.mIvImgList = Utils.findRequiredViewAsType(source, R.id.real_shot_house_notice_img_list_iv, "field 'mIvImgList'", ImageView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.real_shot_house_scroll_view, "field 'mScrollView'", ScrollView.class);
        target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.real_shot_house_notice_header_iv, "field 'mIvHeader'", ImageView.class);
        target.mTvSalesManPhone = Utils.findRequiredViewAsType(source, R.id.real_shot_house_notice_sales_man_phone_tv, "field 'mTvSalesManPhone'", TextView.class);
        target.mRLMain = Utils.findRequiredViewAsType(source, R.id.real_shot_house_notice_main_rl, "field 'mRLMain'", RelativeLayout.class);
        // findRequiredView fails when the close view is absent. The string names the bound method
        // in that error.
        view = Utils.findRequiredView(source, R.id.real_shot_house_notice_close_iv, "method 'onViewClick'");
        viewClose = view;
        // DebouncingOnClickListener filters out rapid repeat clicks before forwarding to the
        // activity.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        RealShotHouseNoticeActivity target = this.target;
        // The target is nulled on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvImgList = null;
        target.mScrollView = null;
        target.mIvHeader = null;
        target.mTvSalesManPhone = null;
        target.mRLMain = null;

        // Detaching the listener removes the anonymous class's hold on the activity.
        viewClose.setOnClickListener(null);
        viewClose = null;
    }
}
