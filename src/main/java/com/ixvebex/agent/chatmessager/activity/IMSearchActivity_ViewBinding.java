/*
 * Looks up the search screen's views by id and stores them in IMSearchActivity's fields. Clicks on
 * the back button and on the clear-input icon go through a debouncing listener to the activity's
 * onClick. The title, container, search box and list are bound without listeners, and unbind nulls
 * all six fields and detaches both listeners.
 */
package com.ixvebex.agent.chatmessager.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class IMSearchActivity_ViewBinding implements Unbinder {
  private IMSearchActivity target;

  private View viewBack;

  private View viewEditClear;

  public IMSearchActivity_ViewBinding(final IMSearchActivity target, View source) {
    this.target = target;

    View view;
    // Both clickable views share one onClick, so the id of the view passed in picks the branch
    // there.
    view = Utils.findRequiredView(source, R.id.btn_left, "field 'mBtn_Back' and method 'onClick'");
    target.mBtn_Back = Utils.castView(view, R.id.btn_left, "field 'mBtn_Back'", Button.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // findRequiredViewAsType throws when the id is missing or the view is not of the given class,
    // so a mismatched layout fails at bind time.
    target.mTv_Title = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTv_Title'", TextView.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.im_search_container, "field 'mContainer'", FrameLayout.class);
    target.mEt_Search = Utils.findRequiredViewAsType(source, R.id.im_search_et, "field 'mEt_Search'", EditText.class);
    view = Utils.findRequiredView(source, R.id.im_search_edit_del_iv, "field 'mIv_EditClear' and method 'onClick'");
    target.mIv_EditClear = Utils.castView(view, R.id.im_search_edit_del_iv, "field 'mIv_EditClear'", ImageView.class);
    viewEditClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.mRv_ChatHistoryList = Utils.findRequiredViewAsType(source, R.id.im_search__rv, "field 'mRv_ChatHistoryList'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    IMSearchActivity target = this.target;
    // Unbinding twice throws, because target is already null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtn_Back = null;
    target.mTv_Title = null;
    target.mContainer = null;
    target.mEt_Search = null;
    target.mIv_EditClear = null;
    target.mRv_ChatHistoryList = null;

    // The saved view references are still needed here, because the typed fields were nulled above.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewEditClear.setOnClickListener(null);
    viewEditClear = null;
  }
}
