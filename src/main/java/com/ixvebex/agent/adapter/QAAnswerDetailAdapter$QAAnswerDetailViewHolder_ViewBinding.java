/*
 * Fills the five view fields of a QAAnswerDetailAdapter row holder, from the avatar image to the
 * answer text, by id lookup in the row view, and nulls them in unbind. The holder reference is
 * cleared before the fields, so any later unbind call throws instead of running again.
 */
package com.ixvebex.agent.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.ixvebex.agent.R;
import com.ixvebex.agent.view.ExpandableTextView;

import de.hdodenhof.circleimageview.CircleImageView;

public class QAAnswerDetailAdapter$QAAnswerDetailViewHolder_ViewBinding implements Unbinder {
  private QAAnswerDetailAdapter.QAAnswerDetailViewHolder target;

  public QAAnswerDetailAdapter$QAAnswerDetailViewHolder_ViewBinding(
      QAAnswerDetailAdapter.QAAnswerDetailViewHolder target, View source) {
    this.target = target;

    target.mIvHeadPhoto = Utils.findRequiredViewAsType(source, R.id.item_qa_detail_answer_head_photo_iv, "field 'mIvHeadPhoto'", CircleImageView.class);
    target.mTvAdviserName = Utils.findRequiredViewAsType(source, R.id.item_qa_detail_answer_adviser_name_tv, "field 'mTvAdviserName'", TextView.class);
    target.mTvAddTime = Utils.findRequiredViewAsType(source, R.id.item_qa_detail_add_time_tv, "field 'mTvAddTime'", TextView.class);
    // The answer body is looked up as ExpandableTextView, so the layout must declare that type at
    // this id or the lookup fails.
    target.mTvAnswerContent = Utils.findRequiredViewAsType(source, R.id.item_qa_detail_answer_content_tv, "field 'mTvAnswerContent'", ExpandableTextView.class);
    target.mTvAskUserType = Utils.findRequiredViewAsType(source, R.id.item_qa_detail_ask_user_type_tv, "field 'mTvAskUserType'", TextView.class);
  }

  @Override
  public void unbind() {
    QAAnswerDetailAdapter.QAAnswerDetailViewHolder target = this.target;
    // A null target shows bindings were already cleared by an earlier unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvHeadPhoto = null;
    target.mTvAdviserName = null;
    target.mTvAddTime = null;
    target.mTvAnswerContent = null;
    target.mTvAskUserType = null;
  }
}
