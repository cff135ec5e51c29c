/*
 * Holds the view lookups for the fragment: the constructor finds the root container and scroll
 * view by id and fails if either is missing or of another type, and unbind clears both.
 */
package com.ixvebex.agent.fragment.momentposter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class PosterStyleOneFullFrag_ViewBinding implements Unbinder {
  private PosterStyleOneFullFrag target;

  public PosterStyleOneFullFrag_ViewBinding(PosterStyleOneFullFrag target, View source) {
    this.target = target;

    target.mRLMain = Utils.findRequiredViewAsType(source, R.id.poster_style_one_new_main_rl, "field 'mRLMain'", RelativeLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.poster_style_scroll_view, "field 'mScrollView'", ScrollView.class);
  }

  @Override
  public void unbind() {
    PosterStyleOneFullFrag target = this.target;
    // A second unbind throws, because the first one clears the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRLMain = null;
    target.mScrollView = null;
  }
}
