/*
 * Wires a FloorEditCommentActivity's comment EditText, RecyclerView and confirm Button to its
 * fields by id, and routes confirm taps to the activity's onViewClick. The constructor keeps the
 * confirm button's raw view so that unbind can detach its listener later. unbind may run only
 * once: it clears the target first, so a second call throws IllegalStateException.
 */
package com.ixvebex.agent.activity.floorcomment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class FloorEditCommentActivity_ViewBinding implements Unbinder {
  private FloorEditCommentActivity target;

  private View confirmButtonView;

  public FloorEditCommentActivity_ViewBinding(final FloorEditCommentActivity target,
      View source) {
    this.target = target;

    View view;
    target.mEtComment = Utils.findRequiredViewAsType(source, R.id.floor_edit_comment_et, "field 'mEtComment'", EditText.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.floor_edit_comment_rv, "field 'mRvList'", RecyclerView.class);
    // The button is looked up as a plain View and then cast. The raw view is kept for the click
    // listener and for cleanup, while the field gets the typed Button.
    view = Utils.findRequiredView(source, R.id.floor_edit_comment_confirm_btn, "field 'mBtnConfirm' and method 'onViewClick'");
    target.mBtnConfirm = Utils.castView(view, R.id.floor_edit_comment_confirm_btn, "field 'mBtnConfirm'", Button.class);
    confirmButtonView = view;
    // DebouncingOnClickListener ignores a further click that arrives before it has re-armed, so
    // quick double taps reach onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    FloorEditCommentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtComment = null;
    target.mRvList = null;
    target.mBtnConfirm = null;

    // Removing the listener drops the anonymous listener's hold on the activity target.
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
  }
}
