/*
 * Binds the pager and indicator views of ImageBannerFragment by id and fails at bind time if
 * either is missing or has the wrong type; unbind sets both fields back to null.
 */
package com.ixvebex.agent.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class ImageBannerFragment_ViewBinding implements Unbinder {
  private ImageBannerFragment target;

  public ImageBannerFragment_ViewBinding(ImageBannerFragment target, View source) {
    this.target = target;

    target.mImageViewPager = Utils.findRequiredViewAsType(source, R.id.banner_image_viewpager, "field 'mImageViewPager'", ViewPager.class);
    target.mTv_ImgIndicator = Utils.findRequiredViewAsType(source, R.id.banner_image_indicator, "field 'mTv_ImgIndicator'", TextView.class);
  }

  @Override
  public void unbind() {
    ImageBannerFragment target = this.target;
    // Clearing target first makes a repeated unbind throw instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageViewPager = null;
    target.mTv_ImgIndicator = null;
  }
}
