/*
 * Binds the tips dialog fragment's title, content and positive button fields to their views, and
 * routes clicks on the positive and negative buttons to onViewClick through debouncing listeners.
 * unbind, allowed once, clears the fields and detaches both listeners.
 */
package com.ixvebex.agent.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class ExchangeTipsDialogFrag_ViewBinding implements Unbinder {
  private ExchangeTipsDialogFrag target;

  private View viewPositive;

  private View viewNegative;

  @UiThread
  public ExchangeTipsDialogFrag_ViewBinding(final ExchangeTipsDialogFrag target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.fragment_dialog_exchange_tips_title_tv, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.fragment_dialog_exchange_tips_content_tv, "field 'mTvContent'", TextView.class);
    // The positive button is both a field and a click target, so one lookup serves both, and the
    // view is kept for unbinding.
    view = Utils.findRequiredView(source, R.id.fragment_dialog_exchange_tips_positive_btn, "field 'mBtnPositive' and method 'onViewClick'");
    target.mBtnPositive = Utils.castView(view, R.id.fragment_dialog_exchange_tips_positive_btn, "field 'mBtnPositive'", Button.class);
    viewPositive = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    // The negative button is only a click target and has no field.
    view = Utils.findRequiredView(source, R.id.fragment_dialog_exchange_tips_negative_btn, "method 'onViewClick'");
    viewNegative = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExchangeTipsDialogFrag target = this.target;
    // target doubles as the bound flag: null means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;
    target.mBtnPositive = null;

    viewPositive.setOnClickListener(null);
    viewPositive = null;
    viewNegative.setOnClickListener(null);
    viewNegative = null;
  }
}
