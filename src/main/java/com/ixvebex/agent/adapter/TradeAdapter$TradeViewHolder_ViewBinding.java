/*
 * Fills the four TextView fields of a TradeAdapter.TradeViewHolder from a row by resource id.
 * unbind clears those fields again and is allowed only once.
 */
package com.ixvebex.agent.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class TradeAdapter$TradeViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes any later unbind call fail.
   */
  private TradeAdapter.TradeViewHolder target;

  @UiThread
  public TradeAdapter$TradeViewHolder_ViewBinding(TradeAdapter.TradeViewHolder target, View source) {
    this.target = target;

    target.txt1 = Utils.findRequiredViewAsType(source, R.id.txt_1, "field 'txt1'", TextView.class);
    target.txt2 = Utils.findRequiredViewAsType(source, R.id.txt_2, "field 'txt2'", TextView.class);
    target.txt3 = Utils.findRequiredViewAsType(source, R.id.txt_3, "field 'txt3'", TextView.class);
    target.txt4 = Utils.findRequiredViewAsType(source, R.id.txt_4, "field 'txt4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeAdapter.TradeViewHolder target = this.target;
    // Repeated unbinding throws rather than returning quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt1 = null;
    target.txt2 = null;
    target.txt3 = null;
    target.txt4 = null;
  }
}
