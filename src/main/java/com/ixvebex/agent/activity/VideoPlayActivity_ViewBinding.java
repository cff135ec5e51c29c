/*
 * ButterKnife binding for VideoPlayActivity. It finds the player, back icon and watermark views in
 * a source view, assigns them to the activity's fields, and sends back-icon clicks to onClick
 * through a debouncing listener. unbind undoes all of this, and throws IllegalStateException on a
 * second call because target is already null.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.ixvebex.agent.R;

public class VideoPlayActivity_ViewBinding implements Unbinder {
  private VideoPlayActivity target;

  /**
   * Kept so that unbind can detach the click listener it installed.
   */
  private View backView;

  public VideoPlayActivity_ViewBinding(final VideoPlayActivity target, View source) {
    this.target = target;

    View view;
    // The required-view helpers throw if the id is missing or of the wrong type, naming the field
    // in the message.
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.my_video_view, "field 'mPlayerView'", AliyunVodPlayerView.class);
    view = Utils.findRequiredView(source, R.id.my_video_back_iv, "field 'mIv_Back' and method 'onClick'");
    target.mIv_Back = Utils.castView(view, R.id.my_video_back_iv, "field 'mIv_Back'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTv_WaterMark = Utils.findRequiredViewAsType(source, R.id.my_video_text, "field 'mTv_WaterMark'", TextView.class);
  }

  @Override
  public void unbind() {
    VideoPlayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPlayerView = null;
    target.mIv_Back = null;
    target.mTv_WaterMark = null;

    // The anonymous listener captures target, so detaching it drops the view's reference to the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
