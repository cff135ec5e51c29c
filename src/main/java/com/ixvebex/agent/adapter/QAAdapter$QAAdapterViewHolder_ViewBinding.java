/*
 * Binds the six view fields of a QAAdapter row holder to views found by id in the row view, and
 * clears them again on unbind. The constructor looks up and casts each view from the given source
 * view. unbind drops the holder reference before nulling the fields, so a second call fails
 * instead of clearing twice.
 */
package com.ixvebex.agent.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;

public class QAAdapter$QAAdapterViewHolder_ViewBinding implements Unbinder {
  private QAAdapter.QAAdapterViewHolder target;

  /**
   * Each lookup requires the id to exist and the view to match the given class; the quoted field
   * name is the description used when either check fails.
   */
  public QAAdapter$QAAdapterViewHolder_ViewBinding(QAAdapter.QAAdapterViewHolder target,
      View source) {
    this.target = target;

    target.mLLMain = Utils.findRequiredViewAsType(source, R.id.item_qa_main_ll, "field 'mLLMain'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.item_qa_title_tv, "field 'mTvTitle'", TextView.class);
    target.mTvAddTime = Utils.findRequiredViewAsType(source, R.id.item_qa_add_time_tv, "field 'mTvAddTime'", TextView.class);
    target.mTvAnswerCount = Utils.findRequiredViewAsType(source, R.id.item_qa_answer_count_tv, "field 'mTvAnswerCount'", TextView.class);
    target.mTvAnswer = Utils.findRequiredViewAsType(source, R.id.item_answer_tv, "field 'mTvAnswer'", TextView.class);
    target.mTvAnswerAccept = Utils.findRequiredViewAsType(source, R.id.item_qa_accept_answer_count_tv, "field 'mTvAnswerAccept'", TextView.class);
  }

  @Override
  public void unbind() {
    QAAdapter.QAAdapterViewHolder target = this.target;
    // A null target means unbind has already run; throwing here makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLLMain = null;
    target.mTvTitle = null;
    target.mTvAddTime = null;
    target.mTvAnswerCount = null;
    target.mTvAnswer = null;
    target.mTvAnswerAccept = null;
  }
}
