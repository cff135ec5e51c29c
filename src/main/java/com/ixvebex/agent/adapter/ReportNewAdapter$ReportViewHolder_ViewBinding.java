/*
 * Binds the nine TextViews of one report row to the fields of ReportNewAdapter.ReportViewHolder,
 * and clears them again. The constructor finds each view by id inside the row's view and stores it
 * on the holder. A missing id or a view of another class throws, naming the field concerned.
 * unbind() can succeed just once: it drops its own reference first, then nulls each field, and any
 * later call throws IllegalStateException.
 */
package com.ixvebex.agent.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class ReportNewAdapter$ReportViewHolder_ViewBinding implements Unbinder {
  private ReportNewAdapter.ReportViewHolder target;

  public ReportNewAdapter$ReportViewHolder_ViewBinding(ReportNewAdapter.ReportViewHolder target, View source) {
    this.target = target;

    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtHouseCount = Utils.findRequiredViewAsType(source, R.id.txt_house_count, "field 'txtHouseCount'", TextView.class);
    target.txtMorepic = Utils.findRequiredViewAsType(source, R.id.txt_morepic, "field 'txtMorepic'", TextView.class);
    target.txtIssue = Utils.findRequiredViewAsType(source, R.id.txt_issue, "field 'txtIssue'", TextView.class);
    target.txtRefresh = Utils.findRequiredViewAsType(source, R.id.txt_refresh, "field 'txtRefresh'", TextView.class);
    target.txtClick = Utils.findRequiredViewAsType(source, R.id.txt_click, "field 'txtClick'", TextView.class);
    target.txtArrow = Utils.findRequiredViewAsType(source, R.id.txt_arrow, "field 'txtArrow'", TextView.class);
    target.txtVideo = Utils.findRequiredViewAsType(source, R.id.txt_video, "field 'txtVideo'", TextView.class);
    target.txtVR = Utils.findRequiredViewAsType(source, R.id.txt_vr, "field 'txtVR'", TextView.class);
  }

  @Override
  public void unbind() {
    ReportNewAdapter.ReportViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txtName = null;
    target.txtHouseCount = null;
    target.txtMorepic = null;
    target.txtIssue = null;
    target.txtRefresh = null;
    target.txtClick = null;
    target.txtArrow = null;
    target.txtVideo = null;
    target.txtVR = null;
  }
}
