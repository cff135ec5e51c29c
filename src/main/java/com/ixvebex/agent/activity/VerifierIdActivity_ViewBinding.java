/*
 * Connects VerifierIdActivity to its layout. The constructor looks up the three text fields, the
 * confirm button and the three clear icons in the source view and stores them in the activity's
 * fields. It also attaches debounced click listeners that forward to the activity's onClick.
 * References to the four clickable views are kept so that unbind can detach their listeners and
 * release the activity's fields; unbind can run only once.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class VerifierIdActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by the first unbind, which is how a second call is detected.
   */
  private VerifierIdActivity target;

  /**
   * The four clickable views are kept only so that unbind can remove their listeners.
   */
  private View viewConfirm;

  private View viewNameClear;

  private View viewIdCardClear;

  private View viewEmployIdClear;

  public VerifierIdActivity_ViewBinding(final VerifierIdActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException naming the field when the id is
    // missing or the view has the wrong type, so a layout mismatch fails at bind time.
    target.mEt_Name = Utils.findRequiredViewAsType(source, R.id.activity_verifier_id_name_et, "field 'mEt_Name'", EditText.class);
    target.mEt_IdCard = Utils.findRequiredViewAsType(source, R.id.activity_verifier_id_card_et, "field 'mEt_IdCard'", EditText.class);
    target.mEt_EmployId = Utils.findRequiredViewAsType(source, R.id.activity_verifier_id_employ_id_et, "field 'mEt_EmployId'", EditText.class);
    // One lookup serves as both the button field and the click source.
    view = Utils.findRequiredView(source, R.id.activity_verifier_id_confirm_btn, "field 'mBtn_VerifierConfirm' and method 'onClick'");
    target.mBtn_VerifierConfirm = Utils.castView(view, R.id.activity_verifier_id_confirm_btn, "field 'mBtn_VerifierConfirm'", Button.class);
    viewConfirm = view;
    // DebouncingOnClickListener drops clicks that follow too closely, so a double tap does not
    // post the verification twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_verifier_id_name_clear_iv, "field 'mIv_NameClear' and method 'onClick'");
    target.mIv_NameClear = Utils.castView(view, R.id.activity_verifier_id_name_clear_iv, "field 'mIv_NameClear'", ImageView.class);
    viewNameClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_verifier_id_id_card_clear_iv, "field 'mIv_IdCardClear' and method 'onClick'");
    target.mIv_IdCardClear = Utils.castView(view, R.id.activity_verifier_id_id_card_clear_iv, "field 'mIv_IdCardClear'", ImageView.class);
    viewIdCardClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_verifier_id_employ_id_clear_iv, "field 'mIv_EmployIdClear' and method 'onClick'");
    target.mIv_EmployIdClear = Utils.castView(view, R.id.activity_verifier_id_employ_id_clear_iv, "field 'mIv_EmployIdClear'", ImageView.class);
    viewEmployIdClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VerifierIdActivity target = this.target;
    // A second unbind throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEt_Name = null;
    target.mEt_IdCard = null;
    target.mEt_EmployId = null;
    target.mBtn_VerifierConfirm = null;
    target.mIv_NameClear = null;
    target.mIv_IdCardClear = null;
    target.mIv_EmployIdClear = null;

    // Listeners are removed before the references are dropped, so the views no longer hold the
    // activity through the anonymous listeners.
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewNameClear.setOnClickListener(null);
    viewNameClear = null;
    viewIdCardClear.setOnClickListener(null);
    viewIdCardClear = null;
    viewEmployIdClear.setOnClickListener(null);
    viewEmployIdClear = null;
  }
}
