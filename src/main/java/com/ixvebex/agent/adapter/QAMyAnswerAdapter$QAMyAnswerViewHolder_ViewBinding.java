/*
 * Binds the seven view fields of a QAMyAnswerAdapter row holder by id lookup in the row view: the
 * question and answer text, the reply count, the date, and the status group with its icon and
 * label. unbind clears them again. Setting the target to null before clearing the fields makes a
 * second unbind throw rather than repeat.
 */
package com.ixvebex.agent.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class QAMyAnswerAdapter$QAMyAnswerViewHolder_ViewBinding implements Unbinder {
  private QAMyAnswerAdapter.QAMyAnswerViewHolder target;

  public QAMyAnswerAdapter$QAMyAnswerViewHolder_ViewBinding(
      QAMyAnswerAdapter.QAMyAnswerViewHolder target, View source) {
    this.target = target;

    // Each required lookup fails if the id is absent or its view is not of the given class, and
    // the quoted field name labels that failure.
    target.mTvAskTitle = Utils.findRequiredViewAsType(source, R.id.item_qa_my_ask_title_tv, "field 'mTvAskTitle'", TextView.class);
    target.mTvAnswerTitle = Utils.findRequiredViewAsType(source, R.id.item_qa_my_answer_title_tv, "field 'mTvAnswerTitle'", TextView.class);
    target.mTvAnswerCount = Utils.findRequiredViewAsType(source, R.id.item_qa_my_answer_count_tv, "field 'mTvAnswerCount'", TextView.class);
    target.mTvAddTime = Utils.findRequiredViewAsType(source, R.id.item_qa_my_add_time_tv, "field 'mTvAddTime'", TextView.class);
    target.mLLCheckState = Utils.findRequiredViewAsType(source, R.id.item_qa_my_answer_state_ll, "field 'mLLCheckState'", LinearLayout.class);
    target.mIvCheckState = Utils.findRequiredViewAsType(source, R.id.item_qa_my_answer_state_iv, "field 'mIvCheckState'", ImageView.class);
    target.mTvCheckState = Utils.findRequiredViewAsType(source, R.id.item_qa_my_answer_state_tv, "field 'mTvCheckState'", TextView.class);
  }

  @Override
  public void unbind() {
    QAMyAnswerAdapter.QAMyAnswerViewHolder target = this.target;
    // A null target is the marker that these bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAskTitle = null;
    target.mTvAnswerTitle = null;
    target.mTvAnswerCount = null;
    target.mTvAddTime = null;
    // The status group and its icon and label are released together, matching the three lookups
    // above.
    target.mLLCheckState = null;
    target.mIvCheckState = null;
    target.mTvCheckState = null;
  }
}
