/*
 * Wires the four view fields of an ExchangeGoogleThingViewHolder to the views in an inflated
 * exchange item and releases them later. The constructor must run before the holder's fields are
 * read. unbind nulls the same four fields and can succeed only once.
 */
package com.ixvebex.agent.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class ExchangeMaterialThingAdapter$ExchangeGoogleThingViewHolder_ViewBinding implements Unbinder {
  private ExchangeMaterialThingAdapter.ExchangeGoogleThingViewHolder target;

  public ExchangeMaterialThingAdapter$ExchangeGoogleThingViewHolder_ViewBinding(ExchangeMaterialThingAdapter.ExchangeGoogleThingViewHolder target,
      View source) {
    this.target = target;

    // Each lookup finds the view by id under source and casts it to the given class. A missing id
    // or a view of another type fails here, with a message naming the field.
    target.mIvPhoto = Utils.findRequiredViewAsType(source, R.id.item_google_thing_img_iv, "field 'mIvPhoto'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.item_google_thing_name_tv, "field 'mTvName'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.item_google_thing_exchange_title_tv, "field 'mTvTitle'", TextView.class);
    target.mTvAction = Utils.findRequiredViewAsType(source, R.id.item_google_thing_exchange_action_tv, "field 'mTvAction'", TextView.class);
  }

  @Override
  public void unbind() {
    ExchangeMaterialThingAdapter.ExchangeGoogleThingViewHolder target = this.target;
    // target is cleared before the fields are nulled, so a repeat call throws instead of touching
    // the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPhoto = null;
    target.mTvName = null;
    target.mTvTitle = null;
    target.mTvAction = null;
  }
}
