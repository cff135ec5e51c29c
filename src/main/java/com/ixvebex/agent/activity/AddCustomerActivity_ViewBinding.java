/*
 * Connects AddCustomerActivity's view fields to the views under a root view and later clears them.
 * The constructor looks up each id with Utils.findRequiredViewAsType, which fails if the view is
 * missing or of another type, using the description string in its message. unbind nulls the same
 * fields and drops the target, so the pair has to be used in that order and only once.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class AddCustomerActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is non-null from construction until unbind, which is how a repeated
   * unbind is detected.
   */
  private AddCustomerActivity target;

  /**
   * The source should be the root that holds every id below, because each lookup is required and
   * has no fallback.
   */
  public AddCustomerActivity_ViewBinding(AddCustomerActivity target, View source) {
    this.target = target;

    target.txtCustomerType = Utils.findRequiredViewAsType(source, R.id.txt_customer_type, "field 'txtCustomerType'", TextView.class);
    target.txtPriceText = Utils.findRequiredViewAsType(source, R.id.txt_price_text, "field 'txtPriceText'", TextView.class);
    target.txtPriceUnit1 = Utils.findRequiredViewAsType(source, R.id.txt_price_unit_1, "field 'txtPriceUnit1'", TextView.class);
    target.txtPriceUnit2 = Utils.findRequiredViewAsType(source, R.id.txt_price_unit_2, "field 'txtPriceUnit2'", TextView.class);
    target.txtAreas = Utils.findRequiredViewAsType(source, R.id.txt_areas, "field 'txtAreas'", TextView.class);
    target.txtHouseModels = Utils.findRequiredViewAsType(source, R.id.txt_house_models, "field 'txtHouseModels'", TextView.class);
    target.txtState = Utils.findRequiredViewAsType(source, R.id.txt_state, "field 'txtState'", TextView.class);
    target.edtCustomerName = Utils.findRequiredViewAsType(source, R.id.edt_khxm, "field 'edtCustomerName'", EditText.class);
    target.edtMobile = Utils.findRequiredViewAsType(source, R.id.edt_sjhm, "field 'edtMobile'", EditText.class);
    target.edtEstate = Utils.findRequiredViewAsType(source, R.id.edt_yxxq, "field 'edtEstate'", EditText.class);
    target.edtPriceLow = Utils.findRequiredViewAsType(source, R.id.edt_price_low, "field 'edtPriceLow'", EditText.class);
    target.edtPriceHigh = Utils.findRequiredViewAsType(source, R.id.edt_price_high, "field 'edtPriceHigh'", EditText.class);
    target.edtAreaLow = Utils.findRequiredViewAsType(source, R.id.edt_area_low, "field 'edtAreaLow'", EditText.class);
    target.edtAreaHigh = Utils.findRequiredViewAsType(source, R.id.edt_area_high, "field 'edtAreaHigh'", EditText.class);
    // The remark field is bound to the edt_mark view, like the others by id and type.
    target.edtMak = Utils.findRequiredViewAsType(source, R.id.edt_mark, "", EditText.class);
    target.rlayState = Utils.findRequiredViewAsType(source, R.id.rlay_state, "field 'rlayState'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AddCustomerActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so this binding keeps no reference to
    // the activity afterwards.
    this.target = null;

    target.txtCustomerType = null;
    target.txtPriceText = null;
    target.txtPriceUnit1 = null;
    target.txtPriceUnit2 = null;
    target.txtAreas = null;
    target.txtHouseModels = null;
    target.txtState = null;
    target.edtCustomerName = null;
    target.edtMobile = null;
    target.edtEstate = null;
    target.edtPriceLow = null;
    target.edtPriceHigh = null;
    target.edtAreaLow = null;
    target.edtAreaHigh = null;
    target.edtMak = null;
    target.rlayState = null;
  }
}
