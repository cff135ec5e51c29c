/*
 * Binds the start activity's five layout views to its fields and sends clicks on four buttons to
 * its onClick, which switches on the view id. The listener views are also kept here so that
 * unbind, called once after construction, can detach them as well as clear the activity's fields.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class VRHouseStartActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which lets a repeat call be detected.
   */
  private VRHouseStartActivity target;

  /**
   * These four fields exist only so unbind can remove the buttons' listeners, since the activity
   * has no fields for these buttons.
   */
  private View viewConnectCamera;

  private View viewGallery;

  private View viewContact;

  private View viewLearnVr;

  public VRHouseStartActivity_ViewBinding(final VRHouseStartActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws with the quoted description if the id is missing or the view has
    // another type.
    target.mLLVRHouseTitle = Utils.findRequiredViewAsType(source, R.id.activity_vr_house_start_title_ll, "field 'mLLVRHouseTitle'", LinearLayout.class);
    target.mEtVRTitle = Utils.findRequiredViewAsType(source, R.id.activity_vr_house_start_title_et, "field 'mEtVRTitle'", EditText.class);
    target.mLLChooseVRPhoto = Utils.findRequiredViewAsType(source, R.id.activity_vr_house_start_choose_vr_photo_ll, "field 'mLLChooseVRPhoto'", LinearLayout.class);
    target.mLLInfo = Utils.findRequiredViewAsType(source, R.id.activity_vr_house_start_info_ll, "field 'mLLInfo'", LinearLayout.class);
    target.mIvBg = Utils.findRequiredViewAsType(source, R.id.activity_vr_bg_iv, "field 'mIvBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_vr_house_start_connect_vr_camera_tv, "method 'onClick'");
    viewConnectCamera = view;
    // The debouncing listener drops a repeat tap that arrives before the first has been handled,
    // so onClick runs once for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_vr_house_start_gallery_tv, "method 'onClick'");
    viewGallery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_vr_house_start_contact_tv, "method 'onClick'");
    viewContact = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_vr_house_start_learn_vr_tv, "method 'onClick'");
    viewLearnVr = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VRHouseStartActivity target = this.target;
    // Throws on a second call instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLLVRHouseTitle = null;
    target.mEtVRTitle = null;
    target.mLLChooseVRPhoto = null;
    target.mLLInfo = null;
    target.mIvBg = null;

    // Detaching the listeners removes the references that the anonymous classes hold from the
    // views back to the activity.
    viewConnectCamera.setOnClickListener(null);
    viewConnectCamera = null;
    viewGallery.setOnClickListener(null);
    viewGallery = null;
    viewContact.setOnClickListener(null);
    viewContact = null;
    viewLearnVr.setOnClickListener(null);
    viewLearnVr = null;
  }
}
