/*
 * Shows a list of questions in a RecyclerView, one row per QAAskData, with title, reply count,
 * accepted-answer count and posted date. Callers pass the data through setAskList, which replaces
 * the list reference and redraws every row. Two optional listeners can be registered: one for taps
 * on the whole row and one for taps on the answer view, each receiving the row position. Each row
 * is inflated from one layout, and its child views are looked up once per holder through
 * ButterKnife.
 */
package com.ixvebex.agent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.TimeUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.qa.QAAskData;
import com.ixvebex.agent.listener.IndexListener;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class QAAdapter extends RecyclerView.Adapter<QAAdapter.QAAdapterViewHolder> {

    /**
     * Used only to get the LayoutInflater when new rows are created.
     */
    private Context context;
    /**
     * Held by reference, not copied; it stays null until setAskList is called, and getItemCount
     * treats null as an empty list.
     */
    private List<QAAskData> askList;
    private IndexListener itemClickListener;
    private OnAnswerClickListener answerClickListener;

    public QAAdapter(Context context) {
        this.context = context;
    }

    public void setItemClickListener(IndexListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setAnswerClickListener(OnAnswerClickListener answerClickListener) {
        this.answerClickListener = answerClickListener;
    }

    @Override public QAAdapter.QAAdapterViewHolder onCreateViewHolder(ViewGroup vParent, int vType) {
        final View viewInflate = LayoutInflater.from(context).inflate(R.layout.item_qa, vParent, false);
        return new QAAdapter.QAAdapterViewHolder(viewInflate);
    }

    @Override public void onBindViewHolder(QAAdapter.QAAdapterViewHolder viewHolder, final int position) {
        // askList cannot be null here, because getItemCount returns 0 while it is null and no row
        // is bound.
        QAAskData askData = askList.get(position);

        viewHolder.mTvTitle.setText(askData.getAsk());
        viewHolder.mTvAnswerCount.setText(String.format("%d回复", askData.getAnswerCount()));
        int userAnswerCount = askData.getUserAnswerCount();
        viewHolder.mTvAnswerAccept.setText(String.format("我有%d次回答被采纳", userAnswerCount));
        // A new formatter is built on each bind with the device's default locale, and the pattern
        // gives a year-month-day string with zero-padded month and day.
        viewHolder.mTvAddTime.setText(TimeUtils.date2String(askData.getAddTime(), new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())));
        // The click listener is set again on every bind, so a recycled view reports the position
        // it was last bound to. The listener field is read only at tap time, so a listener set
        // after binding still takes effect.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onIndexChanged(position);
                }
            }
        });
        // This is the same pattern as the row click, but it fires only for the answer view and
        // goes to the separate answer listener.
        viewHolder.mTvAnswer.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                if (answerClickListener != null) {
                    answerClickListener.onAnswerClick(position);
                }
            }
        });
    }


    @Override public int getItemCount() {
        return askList == null ? 0 : askList.size();
    }

    public void setAskList(List<QAAskData> askList) {
        this.askList = askList;
        // A full refresh, because the new list may differ in both size and content from the old
        // one.
        notifyDataSetChanged();
    }

    static class QAAdapterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_qa_main_ll) LinearLayout mLLMain;
        @BindView(R.id.item_qa_title_tv) TextView mTvTitle;
        @BindView(R.id.item_qa_add_time_tv) TextView mTvAddTime;
        @BindView(R.id.item_qa_answer_count_tv) TextView mTvAnswerCount;
        @BindView(R.id.item_answer_tv) TextView mTvAnswer;
        @BindView(R.id.item_qa_accept_answer_count_tv) TextView mTvAnswerAccept;

        public QAAdapterViewHolder(View vRoot) {
            super(vRoot);
            ButterKnife.bind(this, vRoot);
        }
    }

    public interface OnAnswerClickListener {
        void onAnswerClick(int vIndex);
    }
}
