/*
 * Connects the search fragment to its layout by finding each view by id and storing it in the
 * fragment's matching field, failing at once if a required view is absent or has the wrong type.
 * The delete icon also gets a debouncing click listener that forwards clicks to the fragment's
 * onClick. Unbinding nulls every stored view, removes that listener, and throws if it is run a
 * second time.
 */
package com.ixvebex.agent.chatmessager.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import io.rong.imkit.widget.AsyncImageView;

public class IMSearchChatHistoryFragment_ViewBinding implements Unbinder {
  /**
   * Set to null on unbind, which is how a second unbind call is detected.
   */
  private IMSearchChatHistoryFragment target;

  /**
   * Kept so unbind can remove the click listener that was set on the delete icon.
   */
  private View editDelView;

  public IMSearchChatHistoryFragment_ViewBinding(final IMSearchChatHistoryFragment target,
      View source) {
    this.target = target;

    View view;
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.im_search_chat_history_smart_refresh_ll, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mTv_RelatedUserName = Utils.findRequiredViewAsType(source, R.id.im_search_chat_history_user_name_tv, "field 'mTv_RelatedUserName'", TextView.class);
    target.mRL_RelatedInfo = Utils.findRequiredViewAsType(source, R.id.im_search_chat_history_related_rl, "field 'mRL_RelatedInfo'", RelativeLayout.class);
    target.mEt_Search = Utils.findRequiredViewAsType(source, R.id.im_search_chat_history_search_et, "field 'mEt_Search'", EditText.class);
    // The delete icon is looked up as a plain View first because the same view serves both the
    // field and the click handler.
    view = Utils.findRequiredView(source, R.id.im_search_chat_history_edit_del_iv, "field 'mIv_EditDel' and method 'onClick'");
    target.mIv_EditDel = Utils.castView(view, R.id.im_search_chat_history_edit_del_iv, "field 'mIv_EditDel'", ImageView.class);
    editDelView = view;
    // The debouncing listener drops taps that follow too quickly after a previous one before
    // calling the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRv_ChatHistory = Utils.findRequiredViewAsType(source, R.id.im_search_chat_history_rv, "field 'mRv_ChatHistory'", RecyclerView.class);
    target.mIv_Avatar = Utils.findRequiredViewAsType(source, R.id.im_search_history__list_avatar_img, "field 'mIv_Avatar'", AsyncImageView.class);
    target.mTv_ChatRelated = Utils.findRequiredViewAsType(source, R.id.im_search_history_list_chat_about_tv, "field 'mTv_ChatRelated'", TextView.class);
  }

  @Override
  public void unbind() {
    IMSearchChatHistoryFragment target = this.target;
    // Unbinding twice is treated as an error rather than ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mTv_RelatedUserName = null;
    target.mRL_RelatedInfo = null;
    target.mEt_Search = null;
    target.mIv_EditDel = null;
    target.mRv_ChatHistory = null;
    target.mIv_Avatar = null;
    target.mTv_ChatRelated = null;

    editDelView.setOnClickListener(null);
    editDelView = null;
  }
}
