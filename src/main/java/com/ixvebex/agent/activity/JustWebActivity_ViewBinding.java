/*
 * Connects JustWebActivity's annotated fields to views found under source and sends back-button
 * clicks to onViewClick; unbind clears both.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.lib.widget.ProgressWebView;
import com.ixvebex.agent.R;

public class JustWebActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; null means unbind has already run.
   */
  private JustWebActivity target;

  /**
   * The back button view, kept so its listener can be removed in unbind.
   */
  private View clickView;

  public JustWebActivity_ViewBinding(JustWebActivity target, View source) {
    this.target = target;

    View view;
    // Fails if back_btn is missing; the string names the field and the method in that error.
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'mBtnLeftBack' and method 'onViewClick'");
    target.mBtnLeftBack = Utils.castView(view, R.id.back_btn, "field 'mBtnLeftBack'", Button.class);
    clickView = view;
    // Debounced, so a rapid repeat click is dropped while the first is being handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.title_tv, "field 'mTvTitle'", TextView.class);
    target.progressWebView = Utils.findRequiredViewAsType(source, R.id.activity_about_vr_progress_web_view, "field 'progressWebView'", ProgressWebView.class);
  }

  @Override
  public void unbind() {
    JustWebActivity target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnLeftBack = null;
    target.mTvTitle = null;
    target.progressWebView = null;

    // Detaches the click listener so the button no longer references the activity.
    clickView.setOnClickListener(null);
    clickView = null;
  }
}
