/*
 * Connects LinkageWorkFloorFragment to its layout by looking up each bound view by id, and fails
 * at bind time if a view is missing or has the wrong type. Clicks on the five tab layouts are
 * routed to onViewClick. unbind reverses this by setting the fragment's fields to null and
 * detaching the click listeners, and it may be called only once.
 */
package com.ixvebex.agent.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LinkageWorkFloorFragment_ViewBinding implements Unbinder {
  private LinkageWorkFloorFragment target;

  /**
   * The tab views are kept here, apart from the fragment's fields, so unbind can still reach them
   * to remove their listeners after those fields are set to null.
   */
  private View viewLlayToday;

  private View viewLlayTotal;

  private View viewLlayMonth;

  private View viewLlayYesterday;

  private View viewLlayWeek;

  public LinkageWorkFloorFragment_ViewBinding(final LinkageWorkFloorFragment target,
      View source) {
    this.target = target;

    View view;
    // The error text names both the field and the method, because this one view serves the
    // llayToday binding and the click handler.
    view = Utils.findRequiredView(source, R.id.llay_today, "field 'llayToday' and method 'onViewClick'");
    target.llayToday = Utils.castView(view, R.id.llay_today, "field 'llayToday'", LinearLayout.class);
    viewLlayToday = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
    // does not send two reloads for the same tab.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The clicked view is passed on, and onViewClick tells the tabs apart by its id.
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llay_yesterday, "field 'llayYesterday' and method 'onViewClick'");
    target.llayYesterday = Utils.castView(view, R.id.llay_yesterday, "field 'llayYesterday'", LinearLayout.class);
    viewLlayYesterday = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llay_week, "field 'llayWeek' and method 'onViewClick'");
    target.llayWeek = Utils.castView(view, R.id.llay_week, "field 'llayWeek'", LinearLayout.class);
    viewLlayWeek = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llay_month, "field 'llayMonth' and method 'onViewClick'");
    target.llayMonth = Utils.castView(view, R.id.llay_month, "field 'llayMonth'", LinearLayout.class);
    viewLlayMonth = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.llay_total, "field 'llayTotal' and method 'onViewClick'");
    target.llayTotal = Utils.castView(view, R.id.llay_total, "field 'llayTotal'", LinearLayout.class);
    viewLlayTotal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    // These views take no clicks, so they are only looked up and cast.
    target.txtToday = Utils.findRequiredViewAsType(source, R.id.txt_today, "field 'txtToday'", TextView.class);
    target.txtYesterday = Utils.findRequiredViewAsType(source, R.id.txt_yesterday, "field 'txtYesterday'", TextView.class);
    target.txtWeek = Utils.findRequiredViewAsType(source, R.id.txt_week, "field 'txtWeek'", TextView.class);
    target.txtMonth = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'txtMonth'", TextView.class);
    target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txt_total, "field 'txtTotal'", TextView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_linkage_work_floor_smart_refresh_layout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.fragment_linkage_work_floor_rv, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    LinkageWorkFloorFragment target = this.target;
    // Setting target to null first makes a repeated unbind fail with IllegalStateException.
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

    // Removing the listeners drops their captured reference to the fragment, so the tab views no
    // longer keep it reachable.
    viewLlayToday.setOnClickListener(null);
    viewLlayToday = null;
    viewLlayYesterday.setOnClickListener(null);
    viewLlayYesterday = null;
    viewLlayWeek.setOnClickListener(null);
    viewLlayWeek = null;
    viewLlayMonth.setOnClickListener(null);
    viewLlayMonth = null;
    viewLlayTotal.setOnClickListener(null);
    viewLlayTotal = null;
  }
}
