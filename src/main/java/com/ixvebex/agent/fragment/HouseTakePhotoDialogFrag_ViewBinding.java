/*
 * Binds the dialog's three option rows and tip text to the fragment's fields, and routes clicks on
 * those rows and on the cancel row to onViewClick. The clicked views are also kept in this
 * binding's own fields, so unbind can remove their listeners after clearing the fragment's
 * references.
 */
package com.ixvebex.agent.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class HouseTakePhotoDialogFrag_ViewBinding implements Unbinder {
  private HouseTakePhotoDialogFrag target;

  private View realShotView;

  private View galleryView;

  private View applyForView;

  private View cancelView;

  public HouseTakePhotoDialogFrag_ViewBinding(final HouseTakePhotoDialogFrag target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing; the message names both the field and the
    // click method that depend on it.
    view = Utils.findRequiredView(source, R.id.dialog_house_take_photo_real_shot_rl, "field 'mRLRealShot' and method 'onViewClick'");
    target.mRLRealShot = Utils.castView(view, R.id.dialog_house_take_photo_real_shot_rl, "field 'mRLRealShot'", RelativeLayout.class);
    realShotView = view;
    // DebouncingOnClickListener ignores rapid repeated clicks, so a double tap does not run
    // onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_house_take_photo_photo_gallery_rl, "field 'mRLGallery' and method 'onViewClick'");
    target.mRLGallery = Utils.castView(view, R.id.dialog_house_take_photo_photo_gallery_rl, "field 'mRLGallery'", RelativeLayout.class);
    galleryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_house_take_photo_apply_for_rl, "field 'mRLApplyFor' and method 'onViewClick'");
    target.mRLApplyFor = Utils.castView(view, R.id.dialog_house_take_photo_apply_for_rl, "field 'mRLApplyFor'", RelativeLayout.class);
    applyForView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mTvTips = Utils.findRequiredViewAsType(source, R.id.dialog_house_take_photo_photo_gallery_tips_tv, "field 'mTvTips'", TextView.class);
    // The cancel row has no field in the fragment; it is bound only for its click.
    view = Utils.findRequiredView(source, R.id.dialog_house_take_photo_cancel_ll, "method 'onViewClick'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HouseTakePhotoDialogFrag target = this.target;
    // Calling unbind twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRLRealShot = null;
    target.mRLGallery = null;
    target.mRLApplyFor = null;
    target.mTvTips = null;

    // Listeners are removed so the views no longer call into the fragment after unbind.
    realShotView.setOnClickListener(null);
    realShotView = null;
    galleryView.setOnClickListener(null);
    galleryView = null;
    applyForView.setOnClickListener(null);
    applyForView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
