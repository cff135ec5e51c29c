/*
 * Binds CheckQRCodeActivity's grid view and OK button to its fields and sends OK clicks to its
 * onClick, in the ButterKnife binding pattern. Every lookup happens in the constructor and throws
 * if the layout lacks a required id. unbind clears the fields and the listener, and throws if
 * called a second time.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;
import com.ixvebex.agent.widget.ScrollWithGridView;

public class CheckQRCodeActivity_ViewBinding implements Unbinder {
  private CheckQRCodeActivity target;

  private View viewOkBtn;

  public CheckQRCodeActivity_ViewBinding(final CheckQRCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mScrollWithGridView = Utils.findRequiredViewAsType(source, R.id.activity_check_qr_code_scroll_grid_view, "field 'mScrollWithGridView'", ScrollWithGridView.class);
    view = Utils.findRequiredView(source, R.id.activity_check_qr_code_ok_btn, "field 'mBtn_OK' and method 'onClick'");
    target.mBtn_OK = Utils.castView(view, R.id.activity_check_qr_code_ok_btn, "field 'mBtn_OK'", Button.class);
    viewOkBtn = view;
    // Debouncing drops repeat taps until the first is handled, so a quick double tap does not run
    // setResult and finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    CheckQRCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mScrollWithGridView = null;
    target.mBtn_OK = null;

    // Removing the listener stops the button from pointing at the activity once unbound.
    viewOkBtn.setOnClickListener(null);
    viewOkBtn = null;
  }
}
