/*
 * Binds the header ImageView, SlidingTabLayout and ViewPager of a FloorInfoActivity to its fields
 * by id from a source view, and nulls them in unbind. Each lookup is required, so a layout missing
 * any of the three ids fails in the constructor rather than later.
 */
package com.ixvebex.agent.activity.floorcomment;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;
import com.flyco.tablayout.SlidingTabLayout;

public class FloorInfoActivity_ViewBinding implements Unbinder {
  private FloorInfoActivity target;

  public FloorInfoActivity_ViewBinding(FloorInfoActivity target, View source) {
    this.target = target;

    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.floor_info_image_iv, "field 'mIvImg'", ImageView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.floor_info_sliding_tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.floor_info_view_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    FloorInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a repeated unbind hits the null check above and
    // throws.
    this.target = null;

    target.mIvImg = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
