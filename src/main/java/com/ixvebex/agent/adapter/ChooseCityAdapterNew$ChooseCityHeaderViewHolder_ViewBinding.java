/*
 * Binds the letter TextView of a city-list header row, found by id txt_city_letter_tv in the row
 * view, to the holder's mTvLetter field, and nulls it again in unbind. A second unbind throws
 * IllegalStateException, because the first call clears the target reference.
 */
package com.ixvebex.agent.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class ChooseCityAdapterNew$ChooseCityHeaderViewHolder_ViewBinding implements Unbinder {
  private ChooseCityAdapterNew.ChooseCityHeaderViewHolder target;

  public ChooseCityAdapterNew$ChooseCityHeaderViewHolder_ViewBinding(
      ChooseCityAdapterNew.ChooseCityHeaderViewHolder target, View source) {
    this.target = target;

    target.mTvLetter = Utils.findRequiredViewAsType(source, R.id.txt_city_letter_tv, "field 'mTvLetter'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseCityAdapterNew.ChooseCityHeaderViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvLetter = null;
  }
}
