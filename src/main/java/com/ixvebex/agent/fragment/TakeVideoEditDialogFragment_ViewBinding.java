/*
 * Looks up the views of the video workspace layout by id and stores them in the fields of a
 * TakeVideoEditDialogFragment. It wires the delete, take, choose and cancel layouts to the
 * fragment's single onClick. Every lookup is required, so a missing id or a view of the wrong type
 * makes the constructor throw an IllegalStateException that names the field. unbind undoes this
 * work once: it nulls the fields, detaches the four click listeners and marks the binding cleared,
 * and a second call throws.
 */
package com.ixvebex.agent.fragment;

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

import com.aliyun.vodplayerview.widget.AliyunVodPlayerView;
import com.ixvebex.agent.R;

public class TakeVideoEditDialogFragment_ViewBinding implements Unbinder {
  /**
   * Fragment whose fields are filled in; unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private TakeVideoEditDialogFragment target;

  /**
   * The clickable views are kept here as well as in the fragment's fields, so unbind can still
   * remove their listeners after it has nulled those fields.
   */
  private View viewDeleteVideo;

  private View viewTakeVideo;

  private View viewChooseVideo;

  private View viewCancel;

  public TakeVideoEditDialogFragment_ViewBinding(final TakeVideoEditDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.mLL_WorkSpace = Utils.findRequiredViewAsType(source, R.id.take_video_work_space_action_ll, "field 'mLL_WorkSpace'", LinearLayout.class);
    // The description names both the field and the onClick method, so a failed lookup reports
    // every binding that needed this id.
    view = Utils.findRequiredView(source, R.id.take_video_work_space_delete_rl, "field 'mView_DeleteVideo' and method 'onClick'");
    target.mView_DeleteVideo = Utils.castView(view, R.id.take_video_work_space_delete_rl, "field 'mView_DeleteVideo'", RelativeLayout.class);
    viewDeleteVideo = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has re-enabled
    // clicking after the previous one, so a quick double tap reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All four views call the same onClick, so the fragment has to tell them apart by the
        // clicked view's id.
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_video_work_space_take_rl, "field 'mView_TakeVideo' and method 'onClick'");
    target.mView_TakeVideo = Utils.castView(view, R.id.take_video_work_space_take_rl, "field 'mView_TakeVideo'", RelativeLayout.class);
    viewTakeVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_video_work_space_choose_video_rl, "field 'mView_ChooseVideo' and method 'onClick'");
    target.mView_ChooseVideo = Utils.castView(view, R.id.take_video_work_space_choose_video_rl, "field 'mView_ChooseVideo'", RelativeLayout.class);
    viewChooseVideo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.take_video_work_space_cancel_rl, "field 'mView_Cancel' and method 'onClick'");
    target.mView_Cancel = Utils.castView(view, R.id.take_video_work_space_cancel_rl, "field 'mView_Cancel'", RelativeLayout.class);
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The remaining views are bound as fields only and get no click handling here.
    target.mPlayerView = Utils.findRequiredViewAsType(source, R.id.fragment_take_video_work_space_aliyunvodplayer_view, "field 'mPlayerView'", AliyunVodPlayerView.class);
    target.mLocalVideoView = Utils.findRequiredViewAsType(source, R.id.fragment_take_video_work_space_video_view, "field 'mLocalVideoView'", VideoView.class);
    target.mLL_RecordUploading = Utils.findRequiredViewAsType(source, R.id.fragment_record_uploading_ll, "field 'mLL_RecordUploading'", LinearLayout.class);
    target.mUploadProgressBar = Utils.findRequiredViewAsType(source, R.id.fragment_record_upload_progress_bar, "field 'mUploadProgressBar'", ProgressBar.class);
    target.mTv_UploadText = Utils.findRequiredViewAsType(source, R.id.fragment_record_upload_progress_tv, "field 'mTv_UploadText'", TextView.class);
    target.mIv_Video = Utils.findRequiredViewAsType(source, R.id.fragment_take_video_work_space_video_cover_iv, "field 'mIv_Video'", ImageView.class);
    target.mTvRealShotTips = Utils.findRequiredViewAsType(source, R.id.take_video_work_space_tips_tv, "field 'mTvRealShotTips'", TextView.class);
    target.mTv_CompressVideo = Utils.findRequiredViewAsType(source, R.id.fragment_take_video_compress_video_progress, "field 'mTv_CompressVideo'", TextView.class);
  }

  @Override
  public void unbind() {
    TakeVideoEditDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are touched, so any later call hits the check above
    // and throws.
    this.target = null;

    target.mLL_WorkSpace = null;
    target.mView_DeleteVideo = null;
    target.mView_TakeVideo = null;
    target.mView_ChooseVideo = null;
    target.mView_Cancel = null;
    target.mPlayerView = null;
    target.mLocalVideoView = null;
    target.mLL_RecordUploading = null;
    target.mUploadProgressBar = null;
    target.mTv_UploadText = null;
    target.mIv_Video = null;
    target.mTvRealShotTips = null;
    target.mTv_CompressVideo = null;

    // Removing the listeners matters because each anonymous listener holds the fragment through
    // target.
    viewDeleteVideo.setOnClickListener(null);
    viewDeleteVideo = null;
    viewTakeVideo.setOnClickListener(null);
    viewTakeVideo = null;
    viewChooseVideo.setOnClickListener(null);
    viewChooseVideo = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
  }
}
