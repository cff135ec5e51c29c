/*
 * Binds the fragment's views by id from the inflated layout and sends clicks on the five period
 * tabs to onViewClick. The five tab containers are kept in fields so unbind can remove their click
 * listeners, and unbind also nulls every bound field on the fragment. Binding throws if a required
 * view id is missing from the layout, and unbinding twice throws as well.
 */
package com.ixvebex.agent.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class LinkageWorkFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind is detected.
   */
  private LinkageWorkFragment target;

  /**
   * Held only so unbind can remove the click listener set on it; the other four tab fields serve
   * the same purpose.
   */
  private View todayView;

  private View yesterdayView;

  private View weekView;

  private View monthView;

  private View totalView;

  public LinkageWorkFragment_ViewBinding(final LinkageWorkFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout; the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.llay_today, "field 'llayToday' and method 'onViewClick'");
    target.llayToday = Utils.castView(view, R.id.llay_today, "field 'llayToday'", LinearLayout.class);
    todayView = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread re-enables it,
    // so a fast double tap makes one onViewClick call and so one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llay_yesterday, "field 'llayYesterday' and method 'onViewClick'");
    target.llayYesterday = Utils.castView(view, R.id.llay_yesterday, "field 'llayYesterday'", LinearLayout.class);
    yesterdayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llay_week, "field 'llayWeek' and method 'onViewClick'");
    target.llayWeek = Utils.castView(view, R.id.llay_week, "field 'llayWeek'", LinearLayout.class);
    weekView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llay_month, "field 'llayMonth' and method 'onViewClick'");
    target.llayMonth = Utils.castView(view, R.id.llay_month, "field 'llayMonth'", LinearLayout.class);
    monthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.llay_total, "field 'llayTotal' and method 'onViewClick'");
    target.llayTotal = Utils.castView(view, R.id.llay_total, "field 'llayTotal'", LinearLayout.class);
    totalView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // These views are bound without listeners; ptrReport gets its item and refresh listeners in
    // onCreateView.
    target.txtToday = Utils.findRequiredViewAsType(source, R.id.txt_today, "field 'txtToday'", TextView.class);
    target.txtYesterday = Utils.findRequiredViewAsType(source, R.id.txt_yesterday, "field 'txtYesterday'", TextView.class);
    target.txtWeek = Utils.findRequiredViewAsType(source, R.id.txt_week, "field 'txtWeek'", TextView.class);
    target.txtMonth = Utils.findRequiredViewAsType(source, R.id.txt_month, "field 'txtMonth'", TextView.class);
    target.txtTotal = Utils.findRequiredViewAsType(source, R.id.txt_total, "field 'txtTotal'", TextView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtArrow = Utils.findRequiredViewAsType(source, R.id.txt_arrow, "field 'txtArrow'", TextView.class);
    target.ptrReport = Utils.findRequiredViewAsType(source, R.id.ptr_lv_report, "field 'ptrReport'", PullToRefreshListView.class);
  }

  @Override
  public void unbind() {
    LinkageWorkFragment target = this.target;
    // A second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields lets the fragment drop its references to views that are being destroyed.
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
    target.txtName = null;
    target.txtArrow = null;
    target.ptrReport = null;

    // Listeners are removed before the views are released because each listener holds the
    // fragment.
    todayView.setOnClickListener(null);
    todayView = null;
    yesterdayView.setOnClickListener(null);
    yesterdayView = null;
    weekView.setOnClickListener(null);
    weekView = null;
    monthView.setOnClickListener(null);
    monthView = null;
    totalView.setOnClickListener(null);
    totalView = null;
  }
}
