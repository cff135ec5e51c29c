/*
 * Binds NoticeActivity's "all read" text view to its field and sends its debounced clicks to
 * onClick. unbind nulls the field and removes the listener, and throws if bindings were already
 * cleared.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class NoticeActivity_ViewBinding implements Unbinder {
  private NoticeActivity target;

  private View viewAllRead;

  public NoticeActivity_ViewBinding(final NoticeActivity target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click target, and the lookup throws if the id is
    // absent or the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.notice_msg_all_read_tv, "field 'mTv_AllRead' and method 'onClick'");
    target.mTv_AllRead = Utils.castView(view, R.id.notice_msg_all_read_tv, "field 'mTv_AllRead'", TextView.class);
    viewAllRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    NoticeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTv_AllRead = null;

    // The listener captures the activity, so it is removed here in addition to nulling the field.
    viewAllRead.setOnClickListener(null);
    viewAllRead = null;
  }
}
