/*
 * Butter Knife view binding for OfficePhotoActivity. The constructor fills the activity's fields
 * from the inflated layout: the count labels, image grids and tip labels for each photo section.
 * unbind releases them again. The constructor needs a view hierarchy that already holds every id.
 * unbind works once per binding, because it clears the stored target before touching the fields.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class OfficePhotoActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the binding as cleared.
   */
  private OfficePhotoActivity target;

  public OfficePhotoActivity_ViewBinding(OfficePhotoActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType looks up the id under source and casts the view to the given class. A
    // missing view fails with the quoted field description, which names the field whose id did not
    // resolve. Only four tip labels are bound here; the general section has none.
    target.txtFacadeCurrent = Utils.findRequiredViewAsType(source, R.id.txt_facade_current, "field 'txtFacadeCurrent'", TextView.class);
    target.txtbuildAreaCurrent = Utils.findRequiredViewAsType(source, R.id.txt_build_area_current, "field 'txtbuildAreaCurrent'", TextView.class);
    target.txtOfficeCurent = Utils.findRequiredViewAsType(source, R.id.txt_office_area_current, "field 'txtOfficeCurent'", TextView.class);
    target.txtGeneralCurrent = Utils.findRequiredViewAsType(source, R.id.txt_general_layout_current, "field 'txtGeneralCurrent'", TextView.class);
    target.txtSurrounding = Utils.findRequiredViewAsType(source, R.id.txt_surrounding_current, "field 'txtSurrounding'", TextView.class);
    target.mRV_FacadeImages = Utils.findRequiredViewAsType(source, R.id.activity_office_pic_facade_recycler_view, "field 'mRV_FacadeImages'", RecyclerView.class);
    target.mRV_BuildAreaImages = Utils.findRequiredViewAsType(source, R.id.activity_office_pic_build_area_recycler_view, "field 'mRV_BuildAreaImages'", RecyclerView.class);
    target.mRv_OfficeAreaImages = Utils.findRequiredViewAsType(source, R.id.activity_office_pic_office_area_recycler_view, "field 'mRv_OfficeAreaImages'", RecyclerView.class);
    target.mRv_GeneralImages = Utils.findRequiredViewAsType(source, R.id.activity_office_pic_general_recycler_view, "field 'mRv_GeneralImages'", RecyclerView.class);
    target.mRv_SurroundingImages = Utils.findRequiredViewAsType(source, R.id.activity_office_pic_surrounding_recycler_view, "field 'mRv_SurroundingImages'", RecyclerView.class);
    target.mTvFacadePhotoTips = Utils.findRequiredViewAsType(source, R.id.facade_photo_tips_tv, "field 'mTvFacadePhotoTips'", TextView.class);
    target.mTvBuildAreaPhotoTips = Utils.findRequiredViewAsType(source, R.id.build_area_photo_tips_tv, "field 'mTvBuildAreaPhotoTips'", TextView.class);
    target.mTvOfficeAreaPhotoTips = Utils.findRequiredViewAsType(source, R.id.txt_office_area_photo_tips_tv, "field 'mTvOfficeAreaPhotoTips'", TextView.class);
    target.mTvSurroundingPhotoTips = Utils.findRequiredViewAsType(source, R.id.txt_surrounding_photo_tips_tv, "field 'mTvSurroundingPhotoTips'", TextView.class);
  }

  @Override
  public void unbind() {
    // The field is copied to a local and nulled before any view is cleared, so a second unbind
    // throws instead of repeating the work.
    OfficePhotoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field set in the constructor is nulled here, so the activity holds no references into
    // the view hierarchy once unbound.
    target.txtFacadeCurrent = null;
    target.txtbuildAreaCurrent = null;
    target.txtOfficeCurent = null;
    target.txtGeneralCurrent = null;
    target.txtSurrounding = null;
    target.mRV_FacadeImages = null;
    target.mRV_BuildAreaImages = null;
    target.mRv_OfficeAreaImages = null;
    target.mRv_GeneralImages = null;
    target.mRv_SurroundingImages = null;
    target.mTvFacadePhotoTips = null;
    target.mTvBuildAreaPhotoTips = null;
    target.mTvOfficeAreaPhotoTips = null;
    target.mTvSurroundingPhotoTips = null;
  }
}
