/*
 * Connects VideoHouseNoticeActivity to its layout. The constructor fills the four view fields from
 * the source view and sends clicks on the close icon, which has no field of its own, to
 * onViewClick through a debounced listener. unbind clears the fields and that listener and can run
 * only once.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class VideoHouseNoticeActivity_ViewBinding implements Unbinder {
  private VideoHouseNoticeActivity target;

  private View viewClose;

  public VideoHouseNoticeActivity_ViewBinding(final VideoHouseNoticeActivity target, View source) {
    this.target = target;

    View view;
    // Throws an IllegalStateException at bind time if an id is missing from the layout or its view
    // has the wrong type.
    target.mIvHeader = Utils.findRequiredViewAsType(source, R.id.video_house_notice_header_iv, "field 'mIvHeader'", ImageView.class);
    target.mRLMain = Utils.findRequiredViewAsType(source, R.id.video_house_notice_main_rl, "field 'mRLMain'", RelativeLayout.class);
    target.mLLInfo = Utils.findRequiredViewAsType(source, R.id.video_house_notice_info_ll, "field 'mLLInfo'", LinearLayout.class);
    target.mIvCamera = Utils.findRequiredViewAsType(source, R.id.video_house_notice_camera_iv, "field 'mIvCamera'", ImageView.class);
    // The close icon is looked up only for its click; it is kept in viewClose so that unbind can
    // detach the listener.
    view = Utils.findRequiredView(source, R.id.video_house_notice_close_iv, "method 'onViewClick'");
    viewClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VideoHouseNoticeActivity target = this.target;
    // target becomes null on the first call, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeader = null;
    target.mRLMain = null;
    target.mLLInfo = null;
    target.mIvCamera = null;

    viewClose.setOnClickListener(null);
    viewClose = null;
  }
}
