/*
 * Looks up the image and the two text views of an ExchangeFunctionViewHolder by id and stores them
 * in its fields. Unbind later nulls those fields and refuses to run twice.
 */
package com.ixvebex.agent.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class ExchangeFunctionAdapter$ExchangeFunctionViewHolder_ViewBinding implements Unbinder {
  private ExchangeFunctionAdapter.ExchangeFunctionViewHolder target;

  public ExchangeFunctionAdapter$ExchangeFunctionViewHolder_ViewBinding(
      ExchangeFunctionAdapter.ExchangeFunctionViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from the row or the view has a
    // different type.
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.item_exchange_function_img_iv, "field 'mIvImg'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.item_exchange_function_title_tv, "field 'mTvTitle'", TextView.class);
    target.mTvScore = Utils.findRequiredViewAsType(source, R.id.item_exchange_function_score_tv, "field 'mTvScore'", TextView.class);
  }

  @Override
  public void unbind() {
    ExchangeFunctionAdapter.ExchangeFunctionViewHolder target = this.target;
    // A null target means unbind already ran for this binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImg = null;
    target.mTvTitle = null;
    target.mTvScore = null;
  }
}
