/*
 * Lists the answers to one question, each row showing the answerer's avatar and name, an optional
 * user-type label, the posted date and answer text that can expand and collapse. setAnswers swaps
 * in the list and redraws all rows. The answer text needs the real width of its view, so a bind
 * before that width is known posts a measurement that stores it and redraws. The adapter also
 * listens for expand and collapse events and records each row's state by position, so a rebound
 * row reopens in the state it was left in.
 */
package com.ixvebex.agent.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.UserInfo;
import com.blankj.utilcode.util.TimeUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.qa.AnswerBO;
import com.ixvebex.agent.bean.qa.User;
import com.ixvebex.agent.view.ExpandableTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

public class QAAnswerDetailAdapter extends RecyclerView.Adapter<QAAnswerDetailAdapter.QAAnswerDetailViewHolder> implements ExpandableTextView.ExpandStateListener {

    private Context context;
    private List<AnswerBO> answers;
    private int userId;
    /**
     * Width in pixels of the answer text view. 0 means not yet measured; once set, it is never
     * changed again.
     */
    private int answerWidth;
    /**
     * Expand state per row position, written by onExpand and onCollapse and read on bind. A
     * position with no entry is treated as state 0.
     */
    private SparseArray<Integer> expandStates = new SparseArray<>();

    public QAAnswerDetailAdapter(Context context) {
        this.context = context;
        userId = LocalDataUtils.getInstance(UserInfo.class).getInt(context, "userId");
    }

    @Override public QAAnswerDetailViewHolder onCreateViewHolder(ViewGroup vParent, int vType) {
        final View viewInflate = LayoutInflater.from(context).inflate(R.layout.item_ask_detail_answer, vParent, false);
        return new QAAnswerDetailViewHolder(viewInflate);
    }

    @Override public void onBindViewHolder(QAAnswerDetailViewHolder viewHolder, final int position) {
        AnswerBO answerBO = answers.get(position);
        String askUserName = answerBO.getAskUserName();
        User users = answerBO.getUsers();
        if (users != null) {
            // The face image is used unless it is null or empty, in which case the photo is used
            // instead.
            String photo = TextUtils.isEmpty(users.getMyFace()) ? users.getPhoto() : users.getMyFace();
            // Loading into the holder's image view replaces any earlier request for a recycled
            // row, and the default avatar shows as a placeholder until the image arrives.
            Glide.with(context)
                    .load(photo)
                    .apply(RequestOptions
                            .circleCropTransform()
                            .placeholder(R.drawable.ic_house_poster_avatar_default))
                    .into(viewHolder.mIvHeadPhoto);
            // The displayed name falls back from the user's name, to the asker name, to a fixed
            // default text.
            String name = users.getName();
            if (!TextUtils.isEmpty(name)) {
                viewHolder.mTvAdviserName.setText(name);
            } else if (!TextUtils.isEmpty(askUserName)) {
                viewHolder.mTvAdviserName.setText(askUserName);
            } else {
                viewHolder.mTvAdviserName.setText("Acme网友");
            }
        } else {
            // Clearing the request first stops a pending load from a previous binding from
            // overwriting the default avatar that is set next.
            Glide.with(context).clear(viewHolder.mIvHeadPhoto);
            viewHolder.mIvHeadPhoto.setImageResource(R.drawable.ic_house_poster_avatar_default);
            if (TextUtils.isEmpty(askUserName)) {
                viewHolder.mTvAdviserName.setText("Acme网友");
            } else {
                viewHolder.mTvAdviserName.setText(askUserName);
            }
        }
        String askUserTypeName = answerBO.getAskUserTypeName();
        // The label is set to GONE explicitly, since a recycled row could still show the label of
        // an earlier answer.
        if (TextUtils.isEmpty(askUserTypeName)) {
            viewHolder.mTvAskUserType.setVisibility(View.GONE);
        } else {
            viewHolder.mTvAskUserType.setVisibility(View.VISIBLE);
            viewHolder.mTvAskUserType.setText(askUserTypeName);
        }
        viewHolder.mTvAddTime.setText(TimeUtils.date2String(answerBO.getAddTime(), new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())));
        // The width is unknown until layout, so it is read in a posted task. Rows bound before
        // then pass 0 as the width and are bound again once measureWidth has stored the value.
        if (answerWidth == 0) {
            viewHolder.mTvAnswerContent.post(() -> measureWidth(viewHolder));
        }
        // The position tag is how onExpand and onCollapse find out which row changed.
        viewHolder.mTvAnswerContent.setTag(position);
        viewHolder.mTvAnswerContent.setExpandListener(this);
        Integer expandState = expandStates.get(position);
        // A row with no stored state starts at 0.
        viewHolder.mTvAnswerContent.setExpandableText(answerBO.getAnswer(), answerWidth, expandState == null ? 0 : expandState);
    }

    private void measureWidth(final QAAnswerDetailAdapter.QAAnswerDetailViewHolder viewHolder) {
        // This runs after layout. The width check skips a view not yet laid out, and the
        // answerWidth check means only the first task that sees a real width stores it and
        // redraws, while later posted tasks do nothing.
        if (answerWidth == 0 && viewHolder.mTvAnswerContent.getWidth() > 0) {
            answerWidth = viewHolder.mTvAnswerContent.getWidth();
            notifyDataSetChanged();
        }
    }

    @Override public int getItemCount() {
        return answers == null ? 0 : answers.size();
    }

    public void setAnswers(List<AnswerBO> answers) {
        this.answers = answers;
        notifyDataSetChanged();
    }

    /**
     * Both callbacks store the view's current state under its row position. A view without an
     * Integer tag is ignored.
     */
    @Override public void onExpand(ExpandableTextView vView) {
        Object tag = vView.getTag();
        if (tag != null && tag instanceof Integer) {
            expandStates.put((Integer) tag, vView.getExpandState());
        }
    }

    @Override public void onCollapse(ExpandableTextView vView) {
        Object tag = vView.getTag();
        if (tag != null && tag instanceof Integer) {
            expandStates.put((Integer) tag, vView.getExpandState());
        }
    }

    static class QAAnswerDetailViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_qa_detail_answer_head_photo_iv) CircleImageView mIvHeadPhoto;
        @BindView(R.id.item_qa_detail_answer_adviser_name_tv) TextView mTvAdviserName;
        @BindView(R.id.item_qa_detail_ask_user_type_tv) TextView mTvAskUserType;
        @BindView(R.id.item_qa_detail_add_time_tv) TextView mTvAddTime;
        @BindView(R.id.item_qa_detail_answer_content_tv) ExpandableTextView mTvAnswerContent;

        QAAnswerDetailViewHolder(View vRoot) {
            super(vRoot);
            ButterKnife.bind(this, vRoot);
        }
    }
}
