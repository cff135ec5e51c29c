/*
 * Connects BrowserUserRemarkActivity's views to its fields and sends commit-button clicks to its
 * onViewClick, in the ButterKnife binding pattern. The constructor does every lookup at once and
 * unbind undoes them. A second unbind throws.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class BrowserUserRemarkActivity_ViewBinding implements Unbinder {
  private BrowserUserRemarkActivity target;

  private View viewCommitBtn;

  public BrowserUserRemarkActivity_ViewBinding(final BrowserUserRemarkActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id; the description string names the field
    // and method in that error.
    view = Utils.findRequiredView(source, R.id.browser_user_remark_commit_btn, "field 'btnCommit' and method 'onViewClick'");
    target.btnCommit = Utils.castView(view, R.id.browser_user_remark_commit_btn, "field 'btnCommit'", Button.class);
    viewCommitBtn = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // first, so a quick double tap gives one submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.etRemark = Utils.findRequiredViewAsType(source, R.id.browser_user_remark_et, "field 'etRemark'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.browser_user_remark_count_tv, "field 'tvCount'", TextView.class);
  }

  @Override
  public void unbind() {
    BrowserUserRemarkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btnCommit = null;
    target.etRemark = null;
    target.tvCount = null;

    // The listener is removed so the view no longer points at the activity once unbound.
    viewCommitBtn.setOnClickListener(null);
    viewCommitBtn = null;
  }
}
