/*
 * Binds the five view fields of a FloorCommentInfoViewHolder to the picture, floor, area name,
 * comment count and comment button views of an inflated item. It nulls the same fields on unbind.
 * The constructor performs all lookups, and unbind can succeed only once.
 */
package com.ixvebex.agent.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class FloorCommentInfoAdapter$FloorCommentInfoViewHolder_ViewBinding implements Unbinder {
  private FloorCommentInfoAdapter.FloorCommentInfoViewHolder target;

  public FloorCommentInfoAdapter$FloorCommentInfoViewHolder_ViewBinding(FloorCommentInfoAdapter.FloorCommentInfoViewHolder target,
      View source) {
    this.target = target;

    // A view that is missing from source or of another class stops binding with an error naming
    // the field.
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.item_comment_floor_img_iv, "field 'mIvImg'", ImageView.class);
    target.mTvFloor = Utils.findRequiredViewAsType(source, R.id.item_comment_floor_floor_tv, "field 'mTvFloor'", TextView.class);
    target.mTvAreaName = Utils.findRequiredViewAsType(source, R.id.item_comment_floor_areaname_tv, "field 'mTvAreaName'", TextView.class);
    target.mTvCommentCount = Utils.findRequiredViewAsType(source, R.id.item_comment_floor_comment_count_tv, "field 'mTvCommentCount'", TextView.class);
    target.mTvComment = Utils.findRequiredViewAsType(source, R.id.item_comment_floor_comment_tv, "field 'mTvComment'", TextView.class);
  }

  @Override
  public void unbind() {
    FloorCommentInfoAdapter.FloorCommentInfoViewHolder target = this.target;
    // target is cleared first, so a second unbind throws instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImg = null;
    target.mTvFloor = null;
    target.mTvAreaName = null;
    target.mTvCommentCount = null;
    target.mTvComment = null;
  }
}
