/*
 * Wires IMLocationDetailActivity's map and two text fields from a source view and sends clicks on
 * the navigation button to clickNavi. unbind clears the fields and the listener, and a second call
 * throws.
 */
package com.ixvebex.agent.chatmessager.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.ixvebex.agent.R;

public class IMLocationDetailActivity_ViewBinding implements Unbinder {
  private IMLocationDetailActivity target;

  private View naviView;

  public IMLocationDetailActivity_ViewBinding(final IMLocationDetailActivity target,
      View source) {
    this.target = target;

    View view;
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.im_location_detail_map, "field 'mMapView'", MapView.class);
    target.mTv_Site = Utils.findRequiredViewAsType(source, R.id.im_location_detail_site_tv, "field 'mTv_Site'", TextView.class);
    target.mTv_Address = Utils.findRequiredViewAsType(source, R.id.iim_location_detail_address_tv, "field 'mTv_Address'", TextView.class);
    // The navigation button has no field in the activity; only its view is kept here, so unbind
    // can remove its listener.
    view = Utils.findRequiredView(source, R.id.map_location_navi, "method 'clickNavi'");
    naviView = view;
    // Debouncing drops a quick second tap, so navigation is not launched twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNavi();
      }
    });
  }

  @Override
  public void unbind() {
    IMLocationDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMapView = null;
    target.mTv_Site = null;
    target.mTv_Address = null;

    naviView.setOnClickListener(null);
    naviView = null;
  }
}
