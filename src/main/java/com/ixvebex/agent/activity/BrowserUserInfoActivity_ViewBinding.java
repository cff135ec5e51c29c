/*
 * Binds BrowserUserInfoActivity's seven view fields and wires its two clickable views to
 * onViewClick. The remark text and the add-customer layout serve as both fields and click targets:
 * each is found once as a plain View, cast to its field type, and given a debouncing listener.
 * unbind nulls every field, removes both listeners and refuses a second call.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;
import com.flyco.tablayout.CommonTabLayout;

public class BrowserUserInfoActivity_ViewBinding implements Unbinder {
    private BrowserUserInfoActivity target;

    /**
     * These references are kept only so that unbind can remove the listeners set on them.
     */
    private View viewRemark;
    private View viewAddCustomer;

    public BrowserUserInfoActivity_ViewBinding(final BrowserUserInfoActivity target, View source) {
        this.target = target;

        View view;
        target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.browser_user_info_photo_iv, "field 'mIvPhoto'", ImageView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.browser_user_info_name_tv, "field 'mTvName'", TextView.class);
        // The view is looked up once and then cast, so the field and the click target are the same
        // object.
        view = Utils.findRequiredView(source, R.id.browser_user_info_remark_tv, "field 'mTvRemark' and method 'onViewClick'");
        target.mTvRemark = Utils.castView(view, R.id.browser_user_info_remark_tv, "field 'mTvRemark'", TextView.class);
        viewRemark = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Both listeners call the same method, and the activity tells the two views apart
                // by their ids.
                target.onViewClick(p0);
            }
        });
        target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.browser_user_info_tab_layout, "field 'mTabLayout'", CommonTabLayout.class);
        target.mIvEmpty = Utils.findRequiredViewAsType(source, R.id.browser_empty_iv, "field 'mIvEmpty'", ImageView.class);
        target.mRvBrowserList = Utils.findRequiredViewAsType(source, R.id.browser_list_rv, "field 'mRvBrowserList'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.browser_add_customer_ll, "field 'mlLAddCustomer' and method 'onViewClick'");
        target.mlLAddCustomer = Utils.castView(view, R.id.browser_add_customer_ll, "field 'mlLAddCustomer'", LinearLayout.class);
        viewAddCustomer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        BrowserUserInfoActivity target = this.target;
        // Throws if unbind runs a second time, because the first call cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvPhoto = null;
        target.mTvName = null;
        target.mTvRemark = null;
        target.mTabLayout = null;
        target.mIvEmpty = null;
        target.mRvBrowserList = null;
        target.mlLAddCustomer = null;

        // The listeners are removed, and these references cleared, after the fields, so neither
        // view keeps calling back into the activity.
        viewRemark.setOnClickListener(null);
        viewRemark = null;
        viewAddCustomer.setOnClickListener(null);
        viewAddCustomer = null;
    }
}
