/*
 * Connects the poster activity's annotated fields to views in the given source view and routes
 * share-button clicks to the activity's onClick. The constructor looks up each required view by id
 * and checks its type. Unbind clears every field and the click listener. Unbind may be called only
 * once, because the target is nulled on the first call and a second call throws.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;
import com.ixvebex.agent.view.AlignTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class HousePosterActivity_ViewBinding implements Unbinder {
  private HousePosterActivity target;

  /**
   * Kept so unbind can detach the click listener from the share button.
   */
  private View txtShareView;

  public HousePosterActivity_ViewBinding(final HousePosterActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent or the view has a different type; the description string names
    // the field in that error.
    target.mMainScrollView = Utils.findRequiredViewAsType(source, R.id.activity_house_poster_main_scroll_view, "field 'mMainScrollView'", ScrollView.class);
    target.mIvHouseImage = Utils.findRequiredViewAsType(source, R.id.activity_house_poster_image_iv, "field 'mIvHouseImage'", ImageView.class);
    target.mTvHouseContent = Utils.findRequiredViewAsType(source, R.id.activity_house_poster_content_tv, "field 'mTvHouseContent'", AlignTextView.class);
    target.mTvHousePrice = Utils.findRequiredViewAsType(source, R.id.activity_house_poster_price_tv, "field 'mTvHousePrice'", TextView.class);
    target.mTvHouseFrame = Utils.findRequiredViewAsType(source, R.id.activity_house_poster_frame_tv, "field 'mTvHouseFrame'", TextView.class);
    target.mTvHouseSize = Utils.findRequiredViewAsType(source, R.id.activity_house_poster_size_tv, "field 'mTvHouseSize'", TextView.class);
    target.mIvHouseQRCode = Utils.findRequiredViewAsType(source, R.id.activity_house_poster_qr_code_iv, "field 'mIvHouseQRCode'", ImageView.class);
    target.mCircleIvUserAvatar = Utils.findRequiredViewAsType(source, R.id.activity_house_poster_avatar_circle_iv, "field 'mCircleIvUserAvatar'", CircleImageView.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.activity_house_poster_user_name_tv, "field 'mTvUserName'", TextView.class);
    target.mTvMobile = Utils.findRequiredViewAsType(source, R.id.activity_house_poster_mobile_iv, "field 'mTvMobile'", TextView.class);
    view = Utils.findRequiredView(source, R.id.txt_share, "method 'onClick'");
    txtShareView = view;
    // The debouncing listener drops a rapid repeat click, so a double tap does not start two
    // captures and saves.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    HousePosterActivity target = this.target;
    // The target doubles as a bound flag: null means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields ensures a repeated call hits the guard above.
    this.target = null;

    target.mMainScrollView = null;
    target.mIvHouseImage = null;
    target.mTvHouseContent = null;
    target.mTvHousePrice = null;
    target.mTvHouseFrame = null;
    target.mTvHouseSize = null;
    target.mIvHouseQRCode = null;
    target.mCircleIvUserAvatar = null;
    target.mTvUserName = null;
    target.mTvMobile = null;

    // The listener captures the activity, so it is removed to let the activity be released.
    txtShareView.setOnClickListener(null);
    txtShareView = null;
  }
}
