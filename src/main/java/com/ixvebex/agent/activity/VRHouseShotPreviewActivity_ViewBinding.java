/*
 * Wires the preview activity's views to its fields and sends clicks on seven views to the
 * activity's single onClick method, which tells them apart by view id. The constructor looks up
 * each required view in the source hierarchy. Views that get a listener are also kept in this
 * object's own fields so that unbind can detach those listeners later. unbind must run exactly
 * once after construction, and it clears both the activity's view fields and the stored listener
 * views.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

import insta360.melsatra.com.sdk.support.preview.CapturePlayerView;

public class VRHouseShotPreviewActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a second unbind call is detected.
   */
  private VRHouseShotPreviewActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; the other six view fields below
   * exist for the same reason.
   */
  private View viewHouseName;

  private View viewTake;

  private View viewRetake;

  private View viewSave;

  private View viewFinalRetake;

  private View viewFinalNext;

  private View viewFinalFinish;

  public VRHouseShotPreviewActivity_ViewBinding(final VRHouseShotPreviewActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the given class, and
    // the quoted text goes into that error message.
    target.mRLCapture = Utils.findRequiredViewAsType(source, R.id.activity_vr_house_shot_preview_capture_rl, "field 'mRLCapture'", RelativeLayout.class);
    target.mRLPlayerView = Utils.findRequiredViewAsType(source, R.id.activity_vr_house_shot_preview_player_view_rl, "field 'mRLPlayerView'", RelativeLayout.class);
    target.mRLFinalView = Utils.findRequiredViewAsType(source, R.id.activity_vr_house_shot_preview_final_rl, "field 'mRLFinalView'", RelativeLayout.class);
    target.mIvFinalImage = Utils.findRequiredViewAsType(source, R.id.activity_vr_house_shot_preview_final_image_iv, "field 'mIvFinalImage'", ImageView.class);
    target.mCapturePlayerView = Utils.findRequiredViewAsType(source, R.id.activity_vr_house_shot_preview_player, "field 'mCapturePlayerView'", CapturePlayerView.class);
    target.mRLPlayViewPlaceHolder = Utils.findRequiredViewAsType(source, R.id.activity_vr_house_shot_preview_place_holder_player_view_rl, "field 'mRLPlayViewPlaceHolder'", RelativeLayout.class);
    target.mMain = Utils.findRequiredViewAsType(source, R.id.activity_vr_house_shot_preview_main_rl, "field 'mMain'", RelativeLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.activity_vr_house_shot_preview_progress_bar, "field 'mProgressBar'", ProgressBar.class);
    // The house name view is both stored in an activity field and given a click handler, so it is
    // fetched untyped first and cast afterwards.
    view = Utils.findRequiredView(source, R.id.activity_vr_house_shot_preview_house_name_tv, "field 'mTvHouseName' and method 'onClick'");
    target.mTvHouseName = Utils.castView(view, R.id.activity_vr_house_shot_preview_house_name_tv, "field 'mTvHouseName'", TextView.class);
    viewHouseName = view;
    // The debouncing listener ignores repeat clicks that arrive before the previous one has been
    // handled, so a quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_vr_house_shot_preview_take_iv, "field 'mIvTake' and method 'onClick'");
    target.mIvTake = Utils.castView(view, R.id.activity_vr_house_shot_preview_take_iv, "field 'mIvTake'", ImageView.class);
    viewTake = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // These two views are bound to fields but get no click listener.
    target.mIvEdit = Utils.findRequiredViewAsType(source, R.id.activity_vr_house_shot_preview_edit_iv, "field 'mIvEdit'", ImageView.class);
    target.mLLAction = Utils.findRequiredViewAsType(source, R.id.activity_vr_house_shot_preview_action_ll, "field 'mLLAction'", LinearLayout.class);
    // Retake, save and the three final-screen views have no activity field, so the binding fetches
    // them only to attach and later detach listeners.
    view = Utils.findRequiredView(source, R.id.activity_vr_house_shot_preview_retake_tv, "method 'onClick'");
    viewRetake = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_vr_house_shot_preview_save_tv, "method 'onClick'");
    viewSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_vr_house_shot_preview_final_retake_tv, "method 'onClick'");
    viewFinalRetake = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_vr_house_shot_preview_final_next_tv, "method 'onClick'");
    viewFinalNext = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_vr_house_shot_preview_final_finish_tv, "method 'onClick'");
    viewFinalFinish = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    VRHouseShotPreviewActivity target = this.target;
    // A second unbind fails here instead of going on to call methods on the already-nulled
    // listener views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later call hits the check above.
    this.target = null;

    // Nulling the fields lets the activity drop its references to the view tree.
    target.mRLCapture = null;
    target.mRLPlayerView = null;
    target.mRLFinalView = null;
    target.mIvFinalImage = null;
    target.mCapturePlayerView = null;
    target.mRLPlayViewPlaceHolder = null;
    target.mMain = null;
    target.mProgressBar = null;
    target.mTvHouseName = null;
    target.mIvTake = null;
    target.mIvEdit = null;
    target.mLLAction = null;

    // Removing each listener breaks the link from the view back to the activity that the anonymous
    // listener holds.
    viewHouseName.setOnClickListener(null);
    viewHouseName = null;
    viewTake.setOnClickListener(null);
    viewTake = null;
    viewRetake.setOnClickListener(null);
    viewRetake = null;
    viewSave.setOnClickListener(null);
    viewSave = null;
    viewFinalRetake.setOnClickListener(null);
    viewFinalRetake = null;
    viewFinalNext.setOnClickListener(null);
    viewFinalNext = null;
    viewFinalFinish.setOnClickListener(null);
    viewFinalFinish = null;
  }
}
