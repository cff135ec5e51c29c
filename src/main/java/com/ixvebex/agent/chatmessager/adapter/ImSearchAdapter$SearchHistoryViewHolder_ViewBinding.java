/*
 * Binds the six views of a search-result row holder: avatar image, name, record line, time,
 * section title and user-type badge. Each is found by id in the row's view and cast to its type,
 * and the lookup fails with the field name if the view is absent. unbind releases them once by
 * setting every field to null; a second call throws because the target has already been cleared.
 */
package com.ixvebex.agent.chatmessager.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

import io.rong.imkit.widget.AsyncImageView;

public class ImSearchAdapter$SearchHistoryViewHolder_ViewBinding implements Unbinder {
  private ImSearchAdapter.SearchHistoryViewHolder target;

  public ImSearchAdapter$SearchHistoryViewHolder_ViewBinding(
      ImSearchAdapter.SearchHistoryViewHolder target, View source) {
    this.target = target;

    // The avatar is looked up as the IM library's AsyncImageView, so the view at this id must be
    // of that class.
    target.mImgV = Utils.findRequiredViewAsType(source, R.id.im_search_history_item_img, "field 'mImgV'", AsyncImageView.class);
    target.mNameV = Utils.findRequiredViewAsType(source, R.id.im_search_history_item_name, "field 'mNameV'", TextView.class);
    target.mRecordV = Utils.findRequiredViewAsType(source, R.id.im_search_history_item_record, "field 'mRecordV'", TextView.class);
    target.mTimeV = Utils.findRequiredViewAsType(source, R.id.im_search_history_item_time, "field 'mTimeV'", TextView.class);
    target.mTv_Title = Utils.findRequiredViewAsType(source, R.id.im_search_history_item_title_tv, "field 'mTv_Title'", TextView.class);
    target.mTv_UserType = Utils.findRequiredViewAsType(source, R.id.im_search_history_item_user_type_tv, "field 'mTv_UserType'", TextView.class);
  }

  @Override
  public void unbind() {
    ImSearchAdapter.SearchHistoryViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgV = null;
    target.mNameV = null;
    target.mRecordV = null;
    target.mTimeV = null;
    target.mTv_Title = null;
    target.mTv_UserType = null;
  }
}
