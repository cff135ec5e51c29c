/*
 * Connects the save and cancel text views to SavePicDialogFragment's fields and routes both clicks
 * to its onViewClick through debouncing listeners. The views are also kept here so unbind can
 * remove those listeners after clearing the fragment's fields.
 */
package com.ixvebex.agent.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class SavePicDialogFragment_ViewBinding implements Unbinder {
  private SavePicDialogFragment target;

  private View savePicView;

  private View cancelView;

  public SavePicDialogFragment_ViewBinding(final SavePicDialogFragment target, View source) {
    this.target = target;

    View view;
    // Looked up as a plain View first so the click listener can be attached, then cast for the
    // typed field; a missing id throws.
    view = Utils.findRequiredView(source, R.id.select_save_pic_tv, "field 'mTvSave' and method 'onViewClick'");
    target.mTvSave = Utils.castView(view, R.id.select_save_pic_tv, "field 'mTvSave'", TextView.class);
    savePicView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_cancel_tv, "field 'mTvCancel' and method 'onViewClick'");
    target.mTvCancel = Utils.castView(view, R.id.select_cancel_tv, "field 'mTvCancel'", TextView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SavePicDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target means unbind works only once; calling it again throws.
    this.target = null;

    target.mTvSave = null;
    target.mTvCancel = null;

    // Listeners are removed and the views released so neither the views nor this binding keep
    // reaching the fragment.
    savePicView.setOnClickListener(null);
    savePicView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
