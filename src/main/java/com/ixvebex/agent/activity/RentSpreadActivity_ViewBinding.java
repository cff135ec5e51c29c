/*
 * Binds RentSpreadActivity's view fields from a source view and routes clicks on the clear icon
 * and the search text to onViewClick. The two clickable views are kept so unbind can detach their
 * listeners. unbind works once; a second call throws IllegalStateException because target is
 * already null.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class RentSpreadActivity_ViewBinding implements Unbinder {
    private RentSpreadActivity target;

    private View viewSearchClear;
    private View viewSearchText;

    /**
     * A missing id or a view of another type fails the lookup, so the layout and the field types
     * must match.
     */
    public RentSpreadActivity_ViewBinding(final RentSpreadActivity target, View source) {
        this.target = target;

        View view;
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_rent_spread_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.activity_rent_spread_retail_recycler_view, "field 'mRvList'", RecyclerView.class);
        target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.view_search_et, "field 'mEtSearch'", EditText.class);
        // The clear icon is both the mIvClear field and a click source, so one lookup serves both.
        view = Utils.findRequiredView(source, R.id.view_search_clear_iv, "field 'mIvClear' and method 'onViewClick'");
        target.mIvClear = Utils.castView(view, R.id.view_search_clear_iv, "field 'mIvClear'", ImageView.class);
        viewSearchClear = view;
        // Repeated clicks in quick succession are suppressed before they reach onViewClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // The search text has no field and is used only as a click source.
        view = Utils.findRequiredView(source, R.id.view_search_tv, "method 'onViewClick'");
        viewSearchText = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        RentSpreadActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target first makes any later unbind call fail the null check.
        this.target = null;

        target.mSmartRefreshLayout = null;
        target.mRvList = null;
        target.mEtSearch = null;
        target.mIvClear = null;

        // Listeners are removed so the views stop calling into the activity.
        viewSearchClear.setOnClickListener(null);
        viewSearchClear = null;
        viewSearchText.setOnClickListener(null);
        viewSearchText = null;
    }
}
