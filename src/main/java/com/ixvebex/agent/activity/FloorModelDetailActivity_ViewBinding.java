/*
 * Fills FloorModelDetailActivity's five annotated view fields from a source view and routes clicks
 * on the comment view to onViewClick through a DebouncingOnClickListener. The constructor does
 * every lookup; findRequired calls throw if an id is missing from the layout. unbind nulls the
 * fields, detaches the listener and can succeed only once.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class FloorModelDetailActivity_ViewBinding implements Unbinder {
  private FloorModelDetailActivity target;

  /**
   * Kept so unbind can remove the click listener from the same view it was set on.
   */
  private View commentView;

  public FloorModelDetailActivity_ViewBinding(final FloorModelDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.model_detail_house_pic_iv, "field 'mIvPic'", ImageView.class);
    target.mTvHouseNo = Utils.findRequiredViewAsType(source, R.id.model_detail_house_no_tv, "field 'mTvHouseNo'", TextView.class);
    target.mTvHouseFrame = Utils.findRequiredViewAsType(source, R.id.model_detail_house_frame_tv, "field 'mTvHouseFrame'", TextView.class);
    target.mTvHouseArea = Utils.findRequiredViewAsType(source, R.id.model_detail_house_area_tv, "field 'mTvHouseArea'", TextView.class);
    target.mTvHouseUse = Utils.findRequiredViewAsType(source, R.id.model_detail_house_use_tv, "field 'mTvHouseUse'", TextView.class);
    // The description string is used only in the error thrown when the id is not found.
    view = Utils.findRequiredView(source, R.id.model_detail_comment_tv, "method 'onViewClick'");
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    FloorModelDetailActivity target = this.target;
    // target is nulled on the first unbind, so a second call fails here instead of dereferencing
    // cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPic = null;
    target.mTvHouseNo = null;
    target.mTvHouseFrame = null;
    target.mTvHouseArea = null;
    target.mTvHouseUse = null;

    // Detaching the listener drops the anonymous class's reference to the activity.
    commentView.setOnClickListener(null);
    commentView = null;
  }
}
