/*
 * Binds the quick-reply edit screen's text box, save button and delete text to fields of an
 * IMQuickReplyEditActivity, and sends clicks on the button and the text through a debouncing
 * listener to that activity's one onClick method, which tells them apart by view id. unbind undoes
 * all of it.
 */
package com.ixvebex.agent.chatmessager.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class IMQuickReplyEditActivity_ViewBinding implements Unbinder {
  private IMQuickReplyEditActivity target;

  private View viewReplySave;

  private View viewReplyDel;

  public IMQuickReplyEditActivity_ViewBinding(final IMQuickReplyEditActivity target, View source) {
    this.target = target;

    View view;
    target.mEt_ReplyEdit = Utils.findRequiredViewAsType(source, R.id.im_quick_reply_edit_et, "field 'mEt_ReplyEdit'", EditText.class);
    // findRequiredView throws when the id is missing from source, and its message names the field
    // and method, so a layout without this button fails at bind time.
    view = Utils.findRequiredView(source, R.id.im_quick_reply_edit_save_btn, "field 'mBtn_ReplySave' and method 'onClick'");
    target.mBtn_ReplySave = Utils.castView(view, R.id.im_quick_reply_edit_save_btn, "field 'mBtn_ReplySave'", Button.class);
    // The raw view is kept apart from the typed field because unbind nulls the field first and
    // still needs this reference to detach the listener.
    viewReplySave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_quick_reply_edit_del_tv, "field 'mTv_ReplyDel' and method 'onClick'");
    target.mTv_ReplyDel = Utils.castView(view, R.id.im_quick_reply_edit_del_tv, "field 'mTv_ReplyDel'", TextView.class);
    viewReplyDel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    IMQuickReplyEditActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEt_ReplyEdit = null;
    target.mBtn_ReplySave = null;
    target.mTv_ReplyDel = null;

    viewReplySave.setOnClickListener(null);
    viewReplySave = null;
    viewReplyDel.setOnClickListener(null);
    viewReplyDel = null;
  }
}
