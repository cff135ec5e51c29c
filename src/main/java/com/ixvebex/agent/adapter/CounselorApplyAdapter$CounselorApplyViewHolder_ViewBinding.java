/*
 * Binds the seven views of a counselor-apply row to the holder's fields by id: house image, name,
 * sale and rent counts, apply label, time text and the apply container. unbind nulls them again.
 * Each lookup is required, so the row layout must contain all seven ids or construction fails.
 * unbind clears the target before the fields, and a repeat call throws IllegalStateException.
 */
package com.ixvebex.agent.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class CounselorApplyAdapter$CounselorApplyViewHolder_ViewBinding implements Unbinder {
  private CounselorApplyAdapter.CounselorApplyViewHolder target;

  public CounselorApplyAdapter$CounselorApplyViewHolder_ViewBinding(
      CounselorApplyAdapter.CounselorApplyViewHolder target, View source) {
    this.target = target;

    target.imgHouse = Utils.findRequiredViewAsType(source, R.id.img_house, "field 'imgHouse'", ImageView.class);
    target.txtName = Utils.findRequiredViewAsType(source, R.id.txt_name, "field 'txtName'", TextView.class);
    target.txtSaleCount = Utils.findRequiredViewAsType(source, R.id.txt_sale_count, "field 'txtSaleCount'", TextView.class);
    target.txtRentCount = Utils.findRequiredViewAsType(source, R.id.txt_rent_count, "field 'txtRentCount'", TextView.class);
    target.txtApply = Utils.findRequiredViewAsType(source, R.id.txt_apply, "field 'txtApply'", TextView.class);
    target.txtTime = Utils.findRequiredViewAsType(source, R.id.txt_time, "field 'txtTime'", TextView.class);
    // This container is the view the adapter restyles per apply flag and attaches the apply click
    // handler to.
    target.llayApply = Utils.findRequiredViewAsType(source, R.id.llay_apply, "field 'llayApply'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    CounselorApplyAdapter.CounselorApplyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgHouse = null;
    target.txtName = null;
    target.txtSaleCount = null;
    target.txtRentCount = null;
    target.txtApply = null;
    target.txtTime = null;
    target.llayApply = null;
  }
}
