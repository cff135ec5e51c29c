/*
 * Connects a RefreshActivity to its layout. The constructor copies fifteen views from the source
 * view into the activity's fields. Five of them also get debounced listeners that call the
 * activity's onClick: the three single-type buttons, the type label and the main refresh button.
 * Those five views are kept here so unbind can remove their listeners. unbind may run only once; a
 * second call throws.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class RefreshActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; the check at the start of unbind relies on this.
   */
  private RefreshActivity target;

  /**
   * Holds the publish button only so unbind can detach its listener. The next four fields do the
   * same for their own views.
   */
  private View viewPublish;

  private View viewRecommend;

  private View viewImages;

  private View viewType;

  private View viewRefresh;

  public RefreshActivity_ViewBinding(final RefreshActivity target, View source) {
    this.target = target;

    View view;
    // Throws with the quoted field name if the id is missing from source or the view has another
    // type, so the layout must contain every one of these ids.
    target.mTv_Title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTv_Title'", TextView.class);
    target.mEt_Publish = Utils.findRequiredViewAsType(source, R.id.refresh_publish_et, "field 'mEt_Publish'", EditText.class);
    target.mEt_Recommend = Utils.findRequiredViewAsType(source, R.id.refresh_recommend_et, "field 'mEt_Recommend'", EditText.class);
    target.mEt_Images = Utils.findRequiredViewAsType(source, R.id.refresh_images_et, "field 'mEt_Images'", EditText.class);
    target.mTv_Time = Utils.findRequiredViewAsType(source, R.id.refresh_time_tv, "field 'mTv_Time'", TextView.class);
    // Clickable views are looked up untyped first so the one reference can fill the field, be
    // remembered here and receive a listener.
    view = Utils.findRequiredView(source, R.id.refresh_publish_btn, "field 'mBtn_Publish' and method 'onClick'");
    target.mBtn_Publish = Utils.castView(view, R.id.refresh_publish_btn, "field 'mBtn_Publish'", Button.class);
    viewPublish = view;
    // Each click reaches onClick with the view, which switches on its id. The debouncer ignores
    // rapid repeats, which helps keep the buttons from submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh_recommend_btn, "field 'mBtn_Recommend' and method 'onClick'");
    target.mBtn_Recommend = Utils.castView(view, R.id.refresh_recommend_btn, "field 'mBtn_Recommend'", Button.class);
    viewRecommend = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.refresh_images_btn, "field 'mBtn_Images' and method 'onClick'");
    target.mBtn_Images = Utils.castView(view, R.id.refresh_images_btn, "field 'mBtn_Images'", Button.class);
    viewImages = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTv_RefreshLimit = Utils.findRequiredViewAsType(source, R.id.refresh_limit_tv, "field 'mTv_RefreshLimit'", TextView.class);
    // The type label is a TextView yet clickable; in onClick its click opens the type menu.
    view = Utils.findRequiredView(source, R.id.refresh_type_tv, "field 'mTv_Type' and method 'onClick'");
    target.mTv_Type = Utils.castView(view, R.id.refresh_type_tv, "field 'mTv_Type'", TextView.class);
    viewType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mEt_Count = Utils.findRequiredViewAsType(source, R.id.refresh_count_et, "field 'mEt_Count'", EditText.class);
    // The main refresh button; RefreshActivity toggles its clickability around a request, which is
    // separate from the debouncing here.
    view = Utils.findRequiredView(source, R.id.refresh_btn, "field 'mBtn_Refresh' and method 'onClick'");
    target.mBtn_Refresh = Utils.castView(view, R.id.refresh_btn, "field 'mBtn_Refresh'", Button.class);
    viewRefresh = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mTv_Info = Utils.findRequiredViewAsType(source, R.id.refresh_info_tv, "field 'mTv_Info'", TextView.class);
    target.mTv_RefreshType = Utils.findRequiredViewAsType(source, R.id.refresh_type_title_tv, "field 'mTv_RefreshType'", TextView.class);
    target.mTv_RefreshCount = Utils.findRequiredViewAsType(source, R.id.refresh_count_title_tv, "field 'mTv_RefreshCount'", TextView.class);
  }

  @Override
  public void unbind() {
    RefreshActivity target = this.target;
    // A second unbind fails fast instead of touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the activity's references lets the layout's views be released.
    target.mTv_Title = null;
    target.mEt_Publish = null;
    target.mEt_Recommend = null;
    target.mEt_Images = null;
    target.mTv_Time = null;
    target.mBtn_Publish = null;
    target.mBtn_Recommend = null;
    target.mBtn_Images = null;
    target.mTv_RefreshLimit = null;
    target.mTv_Type = null;
    target.mEt_Count = null;
    target.mBtn_Refresh = null;
    target.mTv_Info = null;
    target.mTv_RefreshType = null;
    target.mTv_RefreshCount = null;

    // The listeners reach the activity, so detaching them stops a retained view from holding it.
    viewPublish.setOnClickListener(null);
    viewPublish = null;
    viewRecommend.setOnClickListener(null);
    viewRecommend = null;
    viewImages.setOnClickListener(null);
    viewImages = null;
    viewType.setOnClickListener(null);
    viewType = null;
    viewRefresh.setOnClickListener(null);
    viewRefresh = null;
  }
}
