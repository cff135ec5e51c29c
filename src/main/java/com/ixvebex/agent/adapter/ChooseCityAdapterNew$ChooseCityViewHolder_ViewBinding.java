/*
 * Binds the city-name TextView of a city row, found by id txt_city_name, to the holder's
 * mTvCityName field. The lookup is required, so a row layout without that id fails at
 * construction. unbind nulls the field and the target, and throws on a second call.
 */
package com.ixvebex.agent.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class ChooseCityAdapterNew$ChooseCityViewHolder_ViewBinding implements Unbinder {
  private ChooseCityAdapterNew.ChooseCityViewHolder target;

  public ChooseCityAdapterNew$ChooseCityViewHolder_ViewBinding(
      ChooseCityAdapterNew.ChooseCityViewHolder target, View source) {
    this.target = target;

    target.mTvCityName = Utils.findRequiredViewAsType(source, R.id.txt_city_name, "field 'mTvCityName'", TextView.class);
  }

  @Override
  public void unbind() {
    ChooseCityAdapterNew.ChooseCityViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCityName = null;
  }
}
