/*
 * Binds the views of LinkageWorkFloorDetailActivity by id and sends clicks on its five tab layouts
 * to onViewClick. The constructor looks up each required view in source and assigns it to the
 * activity's field. For the clickable layouts it also keeps its own reference and installs a
 * debouncing listener. unbind reverses this: it nulls every assigned field, removes the five
 * listeners and drops the target, and it can be called only once.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LinkageWorkFloorDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared by unbind; null marks the binding as released.
     */
    private LinkageWorkFloorDetailActivity target;

    /**
     * Kept separately so unbind can still detach the listeners after the activity's own fields are
     * nulled.
     */
    private View viewToday;
    private View viewYesterday;
    private View viewWeek;
    private View viewMonth;
    private View viewTotal;

    public LinkageWorkFloorDetailActivity_ViewBinding(final LinkageWorkFloorDetailActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from source; the description names the
        // field and method in that error.
        view = Utils.findRequiredView(source, R.id.llay_today, "field 'llayToday' and method 'onViewClick'");
        target.llayToday = Utils.castView(view, R.id.llay_today, "field 'llayToday'", LinearLayout.class);
        viewToday = view;
        // DebouncingOnClickListener ignores a click that comes before the previous click's
        // re-enable step has run on the main thread, so a rapid double tap does not start two
        // loads.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.llay_yesterday, "field 'llayYesterday' and method 'onViewClick'");
        target.llayYesterday = Utils.castView(view, R.id.llay_yesterday, "field 'llayYesterday'", LinearLayout.class);
        viewYesterday = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.llay_week, "field 'llayWeek' and method 'onViewClick'");
        target.llayWeek = Utils.castView(view, R.id.llay_week, "field 'llayWeek'", LinearLayout.class);
        viewWeek = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.llay_month, "field 'llayMonth' and method 'onViewClick'");
        target.llayMonth = Utils.castView(view, R.id.llay_month, "field 'llayMonth'", LinearLayout.class);
        viewMonth = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.llay_total, "field 'llayTotal' and method 'onViewClick'");
        target.llayTotal = Utils.castView(view, R.id.llay_total, "field 'llayTotal'", LinearLayout.class);
        viewTotal = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        // The TextViews and the list containers are only assigned, with no listener;
        // findRequiredViewAsType also checks the view's type.
        target.txtToday = Utils.findRequiredViewAsType(source, R.id.txt_today, "field 'txtToday'", TextView.class);
        target.txtYesterday = Utils.findRequiredViewAsType(source, R.id.txt_yesterday, "field 'txtYesterday'", TextView.class);
        target.txtWeek = Utils.findRequiredViewAsType(source, R.id.txt_week, "field 'txtWeek'", TextView.class);
        target.txtMonth = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'txtMonth'", TextView.class);
        target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txt_total, "field 'txtTotal'", TextView.class);
        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_linkage_work_floor_detail_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRvList = Utils.findRequiredViewAsType(source, R.id.activity_linkage_work_floor_detail_rv, "field 'mRvList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LinkageWorkFloorDetailActivity target = this.target;
        // A second call finds target null and throws, so the bindings are released exactly once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.llayToday = null;
        target.llayYesterday = null;
        target.llayWeek = null;
        target.llayMonth = null;
        target.llayTotal = null;
        target.txtToday = null;
        target.txtYesterday = null;
        target.txtWeek = null;
        target.txtMonth = null;
        target.txtTotal = null;
        target.mSmartRefreshLayout = null;
        target.mRvList = null;

        // Removing the listeners stops the views from calling into the released activity.
        viewToday.setOnClickListener(null);
        viewToday = null;
        viewYesterday.setOnClickListener(null);
        viewYesterday = null;
        viewWeek.setOnClickListener(null);
        viewWeek = null;
        viewMonth.setOnClickListener(null);
        viewMonth = null;
        viewTotal.setOnClickListener(null);
        viewTotal = null;
    }
}
