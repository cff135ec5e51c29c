/*
 * Connects a RecordMaxActivity to its layout. The constructor looks up fourteen views by id in the
 * source view and stores them in the activity's fields. Five of these views also get debounced
 * click listeners that forward each click to the activity's single onClick method. References to
 * those five clickable views are kept in this object so that unbind can remove their listeners
 * later. unbind may run only once; a second call throws.
 */
package com.ixvebex.agent.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;
import com.ixvebex.agent.view.VideoTakingButton;

public class RecordMaxActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets this to null, and that null is also how unbind
   * knows the bindings are already cleared.
   */
  private RecordMaxActivity target;

  /**
   * Kept only so unbind can remove the listener set on the cancel text view. The other view fields
   * below do the same job for their own controls.
   */
  private View viewCancel;

  private View viewPlay;

  private View viewSendAction;

  private View viewRetakeAction;

  private View viewCancelAction;

  public RecordMaxActivity_ViewBinding(final RecordMaxActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws with the quoted description if the id is absent from source or the view
    // has a different type. A layout change therefore fails here, not later as a null field.
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.record_surface_view, "field 'mSurfaceView'", SurfaceView.class);
    target.mVideoView = Utils.findRequiredViewAsType(source, R.id.record_video_view, "field 'mVideoView'", VideoView.class);
    target.mView_TakeVideo = Utils.findRequiredViewAsType(source, R.id.take_video_taking_btn, "field 'mView_TakeVideo'", VideoTakingButton.class);
    target.mTv_Time = Utils.findRequiredViewAsType(source, R.id.take_video_time_tv, "field 'mTv_Time'", TextView.class);
    target.mIv_Cover = Utils.findRequiredViewAsType(source, R.id.take_video_cover_iv, "field 'mIv_Cover'", ImageView.class);
    // Clickable views are fetched untyped first. The same reference can then be cast into the
    // field, remembered for unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.take_video_cancel_tv, "field 'mTv_Cancel' and method 'onClick'");
    target.mTv_Cancel = Utils.castView(view, R.id.take_video_cancel_tv, "field 'mTv_Cancel'", TextView.class);
    viewCancel = view;
    // The debouncing listener ignores rapid repeat clicks and then hands the view to onClick,
    // which must tell the five controls apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_video_play_iv, "field 'mIv_Play' and method 'onClick'");
    target.mIv_Play = Utils.castView(view, R.id.take_video_play_iv, "field 'mIv_Play'", ImageView.class);
    viewPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRL_Action = Utils.findRequiredViewAsType(source, R.id.take_video_action_rl, "field 'mRL_Action'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.take_video_send_action_tv, "field 'mTv_SendAction' and method 'onClick'");
    target.mTv_SendAction = Utils.castView(view, R.id.take_video_send_action_tv, "field 'mTv_SendAction'", TextView.class);
    viewSendAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_video_retake_action_tv, "field 'mTv_RetakeAction' and method 'onClick'");
    target.mTv_RetakeAction = Utils.castView(view, R.id.take_video_retake_action_tv, "field 'mTv_RetakeAction'", TextView.class);
    viewRetakeAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_video_cancel_action_tv, "field 'mTv_CancelAction' and method 'onClick'");
    target.mTv_CancelAction = Utils.castView(view, R.id.take_video_cancel_action_tv, "field 'mTv_CancelAction'", TextView.class);
    viewCancelAction = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mLL_RecordUploading = Utils.findRequiredViewAsType(source, R.id.record_uploading_ll, "field 'mLL_RecordUploading'", LinearLayout.class);
    target.mUploadProgressBar = Utils.findRequiredViewAsType(source, R.id.record_upload_progress_bar, "field 'mUploadProgressBar'", ProgressBar.class);
    target.mTv_UploadText = Utils.findRequiredViewAsType(source, R.id.record_upload_progress_tv, "field 'mTv_UploadText'", TextView.class);
  }

  @Override
  public void unbind() {
    RecordMaxActivity target = this.target;
    // Guards against a second unbind. After the first call the target is gone and the click-view
    // fields are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields lets the views be released along with the layout, even if the
    // activity object stays alive.
    target.mSurfaceView = null;
    target.mVideoView = null;
    target.mView_TakeVideo = null;
    target.mTv_Time = null;
    target.mIv_Cover = null;
    target.mTv_Cancel = null;
    target.mIv_Play = null;
    target.mRL_Action = null;
    target.mTv_SendAction = null;
    target.mTv_RetakeAction = null;
    target.mTv_CancelAction = null;
    target.mLL_RecordUploading = null;
    target.mUploadProgressBar = null;
    target.mTv_UploadText = null;

    // The anonymous listeners reach the activity, so they are detached before the view references
    // are dropped.
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewSendAction.setOnClickListener(null);
    viewSendAction = null;
    viewRetakeAction.setOnClickListener(null);
    viewRetakeAction = null;
    viewCancelAction.setOnClickListener(null);
    viewCancelAction = null;
  }
}
