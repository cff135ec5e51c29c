/*
 * Fills the six view fields of a search-history row holder by looking up each view by id in the
 * row view and requiring its declared type, and nulls them again in unbind. ButterKnife.bind in
 * the holder's constructor runs this lookup.
 */
package com.ixvebex.agent.chatmessager.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

import io.rong.imkit.widget.AsyncImageView;

public class IMSearchHistoryListAdapter$SearchHistoryListViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind; a second unbind then throws instead of clearing the fields again.
   */
  private IMSearchHistoryListAdapter.SearchHistoryListViewHolder target;

  public IMSearchHistoryListAdapter$SearchHistoryListViewHolder_ViewBinding(IMSearchHistoryListAdapter.SearchHistoryListViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the row layout lacks the id or the view has a
    // different type.
    target.mImgV = Utils.findRequiredViewAsType(source, R.id.im_search_history_item_img, "field 'mImgV'", AsyncImageView.class);
    target.mNameV = Utils.findRequiredViewAsType(source, R.id.im_search_history_item_name, "field 'mNameV'", TextView.class);
    target.mRecordV = Utils.findRequiredViewAsType(source, R.id.im_search_history_item_record, "field 'mRecordV'", TextView.class);
    target.mTimeV = Utils.findRequiredViewAsType(source, R.id.im_search_history_item_time, "field 'mTimeV'", TextView.class);
    target.mTv_Title = Utils.findRequiredViewAsType(source, R.id.im_search_history_item_title_tv, "field 'mTv_Title'", TextView.class);
    target.mTv_UserType = Utils.findRequiredViewAsType(source, R.id.im_search_history_item_user_type_tv, "field 'mTv_UserType'", TextView.class);
  }

  @Override
  public void unbind() {
    IMSearchHistoryListAdapter.SearchHistoryListViewHolder target = this.target;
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
