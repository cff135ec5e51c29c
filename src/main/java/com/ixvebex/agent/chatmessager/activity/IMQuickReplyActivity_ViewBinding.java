/*
 * Binds the quick reply list and the new-reply button to the activity's fields and sends button
 * taps to its onClick through a debouncing listener. unbind clears the fields and the listener,
 * and a second unbind throws.
 */
package com.ixvebex.agent.chatmessager.activity;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class IMQuickReplyActivity_ViewBinding implements Unbinder {
  private IMQuickReplyActivity target;

  /**
   * This reference is kept so unbind can remove the click listener from the button.
   */
  private View createReplyView;

  public IMQuickReplyActivity_ViewBinding(final IMQuickReplyActivity target, View source) {
    this.target = target;

    View view;
    target.mRV_ReplyList = Utils.findRequiredViewAsType(source, R.id.im_quick_reply_list_rv, "field 'mRV_ReplyList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.im_quick_reply_create_btn, "field 'mBtn_CreateNewReply' and method 'onClick'");
    target.mBtn_CreateNewReply = Utils.castView(view, R.id.im_quick_reply_create_btn, "field 'mBtn_CreateNewReply'", Button.class);
    createReplyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    IMQuickReplyActivity target = this.target;
    // After the first unbind, target is null, so a repeated call stops here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRV_ReplyList = null;
    target.mBtn_CreateNewReply = null;

    createReplyView.setOnClickListener(null);
    createReplyView = null;
  }
}
