/*
 * Shows a list of AnswerBO rows, each with the question, the answer text, a reply count, the
 * posted date and a status badge chosen from the answer's status code. setAnswers replaces the
 * list reference and redraws all rows. An optional IndexListener receives the row position when a
 * row is tapped. Rows are inflated from one layout, and their child views are found once per
 * holder through ButterKnife.
 */
package com.ixvebex.agent.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.TimeUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.qa.AnswerBO;
import com.ixvebex.agent.listener.IndexListener;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class QAMyAnswerAdapter extends RecyclerView.Adapter<QAMyAnswerAdapter.QAMyAnswerViewHolder> {

    private Context context;
    /**
     * Held by reference and null until setAnswers is called; getItemCount reports 0 while it is
     * null.
     */
    private List<AnswerBO> answers;
    private IndexListener itemClickListener;

    public QAMyAnswerAdapter(Context context) {
        this.context = context;
    }

    public void setItemClickListener(IndexListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override public QAMyAnswerAdapter.QAMyAnswerViewHolder onCreateViewHolder(ViewGroup vParent, int vType) {
        final View viewInflate = LayoutInflater.from(context).inflate(R.layout.item_qa_my_answer, vParent, false);
        return new QAMyAnswerAdapter.QAMyAnswerViewHolder(viewInflate);
    }

    @Override public void onBindViewHolder(QAMyAnswerAdapter.QAMyAnswerViewHolder viewHolder, final int position) {
        // The list is non-null here, since no row is bound while getItemCount returns 0.
        AnswerBO answerBO = answers.get(position);
        viewHolder.mTvAskTitle.setText(answerBO.getAsk());
        viewHolder.mTvAnswerTitle.setText(answerBO.getAnswer());
        viewHolder.mTvAnswerCount.setText(String.format("%d回复", answerBO.getAnswerCount()));
        // A fresh formatter per bind turns the add time into a zero-padded year-month-day string
        // in the default locale.
        viewHolder.mTvAddTime.setText(TimeUtils.date2String(answerBO.getAddTime(), new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())));
        // Status codes 0, 1 and 2 each get their own icon and text color along with the answer's
        // own status text. Any other value hides the whole badge group.
        int answerStatus = answerBO.getAnswerStatus();
        if (answerStatus == 0) {
            // Each shown branch sets VISIBLE again, because a recycled row may have had its group
            // hidden by the last branch.
            viewHolder.mLLCheckState.setVisibility(View.VISIBLE);
            viewHolder.mIvCheckState.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_qa_checking));
            viewHolder.mTvCheckState.setText(answerBO.getAnswerStatusStr());
            viewHolder.mTvCheckState.setTextColor(Color.parseColor("#ffdaae00"));
        } else if (answerStatus == 1) {
            viewHolder.mLLCheckState.setVisibility(View.VISIBLE);
            viewHolder.mIvCheckState.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_pass));
            viewHolder.mTvCheckState.setText(answerBO.getAnswerStatusStr());
            viewHolder.mTvCheckState.setTextColor(Color.parseColor("#ff34ad39"));
        } else if (answerStatus == 2) {
            viewHolder.mLLCheckState.setVisibility(View.VISIBLE);
            viewHolder.mIvCheckState.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_warn));
            viewHolder.mTvCheckState.setText(answerBO.getAnswerStatusStr());
            viewHolder.mTvCheckState.setTextColor(Color.parseColor("#ffe60012"));
        } else {
            // Only the group is hidden, so the icon and text inside keep stale values, but they
            // are not drawn.
            viewHolder.mLLCheckState.setVisibility(View.GONE);
        }
        // The listener is set again on every bind so the tap reports this row's position. The
        // listener field is checked at tap time, so a listener set later still works.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onIndexChanged(position);
                }
            }
        });
    }

    public void setAnswers(List<AnswerBO> answers) {
        this.answers = answers;
        // The list is kept without copying, so later edits to it appear only after another notify.
        notifyDataSetChanged();
    }

    @Override public int getItemCount() {
        return answers == null ? 0 : answers.size();
    }

    static class QAMyAnswerViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_qa_my_ask_title_tv) TextView mTvAskTitle;
        @BindView(R.id.item_qa_my_answer_title_tv) TextView mTvAnswerTitle;
        @BindView(R.id.item_qa_my_answer_count_tv) TextView mTvAnswerCount;
        @BindView(R.id.item_qa_my_add_time_tv) TextView mTvAddTime;
        @BindView(R.id.item_qa_my_answer_state_ll) LinearLayout mLLCheckState;
        @BindView(R.id.item_qa_my_answer_state_iv) ImageView mIvCheckState;
        @BindView(R.id.item_qa_my_answer_state_tv) TextView mTvCheckState;

        QAMyAnswerViewHolder(View vRoot) {
            super(vRoot);
            ButterKnife.bind(this, vRoot);
        }
    }

}
