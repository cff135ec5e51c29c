/*
 * Wires the WeChat share screen's views to the activity. Each required view is found by id in the
 * root, cast to its field type and assigned. The content text, cancel button and share button also
 * get debouncing listeners that call onViewClick. unbind clears every field and listener once, and
 * a second call throws.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class ShareWeChatFriendActivity_ViewBinding implements Unbinder {
  private ShareWeChatFriendActivity target;

  /**
   * The three clickable views are held here only so unbind can remove their listeners. The
   * activity's own fields are nulled separately.
   */
  private View viewShareContent;

  private View viewShareCancel;

  private View viewShareAction;

  public ShareWeChatFriendActivity_ViewBinding(final ShareWeChatFriendActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.activity_share_wechat_friend_title_tv, "field 'mTvTitle'", TextView.class);
    target.mIvPic = Utils.findRequiredViewAsType(source, R.id.activity_share_wechat_friend_pic_iv, "field 'mIvPic'", ImageView.class);
    // For views that are both a field and a click target, the view is fetched once and castView
    // checks its type before assignment, so one lookup serves both.
    view = Utils.findRequiredView(source, R.id.view_share_content_tv, "field 'mTvContent' and method 'onViewClick'");
    target.mTvContent = Utils.castView(view, R.id.view_share_content_tv, "field 'mTvContent'", TextView.class);
    viewShareContent = view;
    // The debouncing listener lets one tap through and ignores further taps until the main thread
    // resets it, so a double tap does not share or open the dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.mRLSendLayout = Utils.findRequiredViewAsType(source, R.id.view_share_send_layout_rl, "field 'mRLSendLayout'", RelativeLayout.class);
    target.mRLLittleProgramMain = Utils.findRequiredViewAsType(source, R.id.activity_share_wechat_friend_lp_main_rl, "field 'mRLLittleProgramMain'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.view_share_action_cancel_btn, "field 'mBtnCancel' and method 'onViewClick'");
    target.mBtnCancel = Utils.castView(view, R.id.view_share_action_cancel_btn, "field 'mBtnCancel'", Button.class);
    viewShareCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_share_action_share_btn, "field 'mBtnShare' and method 'onViewClick'");
    target.mBtnShare = Utils.castView(view, R.id.view_share_action_share_btn, "field 'mBtnShare'", Button.class);
    viewShareAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShareWeChatFriendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail fast instead of touching cleared views.
    this.target = null;

    target.mTvTitle = null;
    target.mIvPic = null;
    target.mTvContent = null;
    target.mRLSendLayout = null;
    target.mRLLittleProgramMain = null;
    target.mBtnCancel = null;
    target.mBtnShare = null;

    // Listeners are detached before the references are dropped, so the views no longer call back
    // into the activity.
    viewShareContent.setOnClickListener(null);
    viewShareContent = null;
    viewShareCancel.setOnClickListener(null);
    viewShareCancel = null;
    viewShareAction.setOnClickListener(null);
    viewShareAction = null;
  }
}
