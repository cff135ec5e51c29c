/*
 * Assigns the fragment's main RelativeLayout and ScrollView from the inflated view when
 * constructed and clears both in unbind; a second unbind throws IllegalStateException because
 * target is nulled the first time.
 */
package com.ixvebex.agent.fragment.momentposter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class PosterStyleThreeFullFrag_ViewBinding implements Unbinder {
  private PosterStyleThreeFullFrag target;

  public PosterStyleThreeFullFrag_ViewBinding(PosterStyleThreeFullFrag target, View source) {
    this.target = target;

    // Each lookup fails if the id is missing or the view has another type.
    target.mRLMain = Utils.findRequiredViewAsType(source, R.id.poster_style_one_new_main_rl, "field 'mRLMain'", RelativeLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.poster_style_scroll_view, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    PosterStyleThreeFullFrag target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRLMain = null;
    target.mScrollView = null;
  }
}
