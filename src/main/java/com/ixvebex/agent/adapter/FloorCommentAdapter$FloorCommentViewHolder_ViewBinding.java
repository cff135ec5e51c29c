/*
 * Connects the seven view fields of a FloorCommentViewHolder to their views in an inflated comment
 * item and clears them again on unbind. The fields include the avatar, the expandable content text
 * and the picture grid. All lookups happen once in the constructor, and unbind resets the holder's
 * fields to null and can succeed only once per binding.
 */
package com.ixvebex.agent.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;
import com.ixvebex.agent.view.ExpandableTextView;
import com.ixvebex.agent.view.NineGridView;

import de.hdodenhof.circleimageview.CircleImageView;

public class FloorCommentAdapter$FloorCommentViewHolder_ViewBinding implements Unbinder {
  private FloorCommentAdapter.FloorCommentViewHolder target;

  public FloorCommentAdapter$FloorCommentViewHolder_ViewBinding(FloorCommentAdapter.FloorCommentViewHolder target,
      View source) {
    this.target = target;

    // Each call locates the view by id inside source and casts it to the given class. When the
    // view is absent or of another type, it fails with the quoted field name.
    target.mIvMyFace = Utils.findRequiredViewAsType(source, R.id.item_floor_comment_myface_iv, "field 'mIvMyFace'", CircleImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.item_floor_comment_user_name_tv, "field 'mTvUserName'", TextView.class);
    target.mTvUserType = Utils.findRequiredViewAsType(source, R.id.item_floor_comment_user_type_tv, "field 'mTvUserType'", TextView.class);
    target.mExpandTvContent = Utils.findRequiredViewAsType(source, R.id.item_floor_comment_content_tv, "field 'mExpandTvContent'", ExpandableTextView.class);
    target.mNineGridView = Utils.findRequiredViewAsType(source, R.id.item_floor_comment_pic_grid_view, "field 'mNineGridView'", NineGridView.class);
    target.mTvModel = Utils.findRequiredViewAsType(source, R.id.item_floor_comment_model_tv, "field 'mTvModel'", TextView.class);
    target.mTvAddTime = Utils.findRequiredViewAsType(source, R.id.item_floor_comment_add_time_tv, "field 'mTvAddTime'", TextView.class);
  }

  @Override
  public void unbind() {
    FloorCommentAdapter.FloorCommentViewHolder target = this.target;
    // target is set to null before the fields are cleared, so a second unbind throws rather than
    // clearing the holder twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvMyFace = null;
    target.mTvUserName = null;
    target.mTvUserType = null;
    target.mExpandTvContent = null;
    target.mNineGridView = null;
    target.mTvModel = null;
    target.mTvAddTime = null;
  }
}
