/*
 * Finds the six child views of one spread row inside a source view and stores each into the
 * matching field of a SecondSpreadAdapter.SecondSpreadViewHolder. unbind later clears those fields
 * and allows the binding to be released only once.
 */
package com.ixvebex.agent.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class SecondSpreadAdapter$SecondSpreadViewHolder_ViewBinding implements Unbinder {
  /**
   * This is non-null from construction until the first unbind. After that, null marks the binding
   * as cleared.
   */
  private SecondSpreadAdapter.SecondSpreadViewHolder target;

  public SecondSpreadAdapter$SecondSpreadViewHolder_ViewBinding(
      SecondSpreadAdapter.SecondSpreadViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is absent or the view has another type. A
    // layout missing any of these ids therefore fails here instead of leaving a field null.
    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.item_second_spread_pic_iv, "field 'mIvImg'", ImageView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.item_second_spread_title_tv, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.item_second_spread_content_tv, "field 'mTvContent'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.item_second_spread_price_tv, "field 'mTvPrice'", TextView.class);
    target.mBtnSpread = Utils.findRequiredViewAsType(source, R.id.item_second_spread_spread_btn, "field 'mBtnSpread'", Button.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.item_second_spread_spread_status_tv, "field 'mTvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    SecondSpreadAdapter.SecondSpreadViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding's own reference is dropped before the holder's fields are cleared. Any second
    // call then hits the check above, even though the holder object lives on.
    this.target = null;

    target.mIvImg = null;
    target.mTvTitle = null;
    target.mTvContent = null;
    target.mTvPrice = null;
    target.mBtnSpread = null;
    target.mTvStatus = null;
  }
}
