/*
 * Binds the send-location screen's views to fields of IMSendLocationActivity, and sends clicks on
 * the search text, the send button and the current-location icon to the activity's single onClick
 * handler. The constructor finds each view in the source view by id. It fails with the given
 * description if a view is missing or has the wrong type. The three clickable views are kept so
 * that unbind can remove their listeners later. unbind nulls the activity's fields and detaches
 * the listeners, and calling it a second time throws IllegalStateException.
 */
package com.ixvebex.agent.chatmessager.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.baidu.mapapi.map.MapView;
import com.ixvebex.agent.R;

public class IMSendLocationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here is how a repeated unbind is detected.
   */
  private IMSendLocationActivity target;

  /**
   * Held only so that unbind can remove the click listener attached to this view.
   */
  private View searchLocationView;

  private View sendLocationView;

  private View currentLocationView;

  public IMSendLocationActivity_ViewBinding(final IMSendLocationActivity target, View source) {
    this.target = target;

    // One local is reused for each clickable view: it is looked up once, cast into the field,
    // saved and given a listener.
    View view;
    view = Utils.findRequiredView(source, R.id.im_send_location_search_tv, "field 'mEt_SearchLocation' and method 'onClick'");
    target.mEt_SearchLocation = Utils.castView(view, R.id.im_send_location_search_tv, "field 'mEt_SearchLocation'", TextView.class);
    searchLocationView = view;
    // The debouncing listener drops a further click that arrives before the first has been
    // handled, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share one handler, so the activity must tell them apart by the
        // view's id.
        target.onClick(p0);
      }
    });
    target.mMapView = Utils.findRequiredViewAsType(source, R.id.im_send_location_map_view, "field 'mMapView'", MapView.class);
    target.mRv_List = Utils.findRequiredViewAsType(source, R.id.im_send_location_list_rv, "field 'mRv_List'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.im_send_location_send_btn, "field 'mBtn_SendLocation' and method 'onClick'");
    target.mBtn_SendLocation = Utils.castView(view, R.id.im_send_location_send_btn, "field 'mBtn_SendLocation'", Button.class);
    sendLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.im_send_location_current_iv, "field 'mIv_Current' and method 'onClick'");
    target.mIv_Current = Utils.castView(view, R.id.im_send_location_current_iv, "field 'mIv_Current'", ImageView.class);
    currentLocationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mLL_ProgressBar = Utils.findRequiredViewAsType(source, R.id.im_send_location_ll, "field 'mLL_ProgressBar'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    IMSendLocationActivity target = this.target;
    // Clearing the target before touching any fields makes a second unbind fail here instead of
    // hitting the already-nulled view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEt_SearchLocation = null;
    target.mMapView = null;
    target.mRv_List = null;
    target.mBtn_SendLocation = null;
    target.mIv_Current = null;
    target.mLL_ProgressBar = null;

    // Removing the listeners drops the anonymous classes that hold the activity, so the views no
    // longer keep it reachable.
    searchLocationView.setOnClickListener(null);
    searchLocationView = null;
    sendLocationView.setOnClickListener(null);
    sendLocationView = null;
    currentLocationView.setOnClickListener(null);
    currentLocationView = null;
  }
}
