/*
 * Looks up the poster screen's list, progress bar and content layout in the given root view and
 * assigns them onto the activity. Taps on the cancel view go to the activity's onViewClick through
 * a debouncing listener. unbind undoes this once: it clears the fields and the listener, and a
 * second call throws.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class ShareShopPosterNewActivity_ViewBinding implements Unbinder {
  private ShareShopPosterNewActivity target;

  /**
   * Kept only so unbind can detach the click listener from the cancel view.
   */
  private View viewShareCancel;

  public ShareShopPosterNewActivity_ViewBinding(final ShareShopPosterNewActivity target,
      View source) {
    this.target = target;

    View view;
    target.rvList = Utils.findRequiredViewAsType(source, R.id.share_list_rv, "field 'rvList'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.share_shop_poster_loading_pb, "field 'progressBar'", ProgressBar.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.share_shop_poster_content_rl, "field 'rlContent'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.share_cancel, "method 'onViewClick'");
    viewShareCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShareShopPosterNewActivity target = this.target;
    // Clearing target first makes unbind single-use, because a second call finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.progressBar = null;
    target.rlContent = null;

    viewShareCancel.setOnClickListener(null);
    viewShareCancel = null;
  }
}
