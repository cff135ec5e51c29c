/*
 * Shows search results as one list with two sections: matching contacts (ChatUserLinkData) and
 * chat histories (ChatHistoryCountData). The item count is the sum of both list sizes, and
 * onBindViewHolder maps each adapter position to one section, showing a heading only on that
 * section's first row. setData replaces both lists and redraws. A tap goes to the user listener or
 * the record listener, depending on the row's section.
 */
package com.ixvebex.agent.chatmessager.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvebex.agent.R;
import com.ixvebex.agent.chatmessager.bean.ChatHistoryCountData;
import com.ixvebex.agent.chatmessager.bean.ChatUserLinkData;

import io.rong.imkit.widget.AsyncImageView;

import java.util.ArrayList;
import java.util.List;

public class ImSearchAdapter extends RecyclerView.Adapter<ImSearchAdapter.SearchHistoryViewHolder> {

    /**
     * Both lists belong to the adapter; setData copies into them, so later changes to the caller's
     * lists do not affect what is shown.
     */
    private List<ChatUserLinkData>       userLinks;
    private List<ChatHistoryCountData>   histories;
    private Context                      context;
    private LayoutInflater               inflater;
    private OnUserClickListener          userClickListener;
    private OnRecordClickListener        recordClickListener;

    public ImSearchAdapter(Context context) {
        this.context = context;
        userLinks = new ArrayList<>();
        histories = new ArrayList<>();
        inflater = LayoutInflater.from(context);
    }

    public void setOnUserClickListener(OnUserClickListener listener) {
        this.userClickListener = listener;
    }

    public void setOnRecordClickListener(OnRecordClickListener listener) {
        this.recordClickListener = listener;
    }

    @Override public SearchHistoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.im_search_history_item, parent, false);
        return new SearchHistoryViewHolder(view);
    }

    // Contacts are listed first, followed by chat history records
    @Override public void onBindViewHolder(final SearchHistoryViewHolder holder, final int position) {
        // Positions below the number of contacts are contact rows; every later position falls
        // through to the record branch.
        if (userLinks.size() > position) {
            holder.mTv_Title.setText("联系人");
            // Holders are reused across both sections, so each branch sets the visibility of the
            // title, record and badge views itself instead of relying on the layout's defaults.
            holder.mRecordV.setVisibility(View.GONE);
            holder.mTv_UserType.setVisibility(View.VISIBLE);
            final ChatUserLinkData userLink = userLinks.get(position);
            if (position == 0) {
                holder.mTv_Title.setVisibility(View.VISIBLE);
            } else {
                holder.mTv_Title.setVisibility(View.GONE);
            }
            // User type codes 1 and 2 get green badges and 9 gets a blue one, each with its own
            // label; any other code hides the badge made visible just above.
            int userType = userLink.getUserType();
            if (userType == 1) {
                holder.mTv_UserType.setText("个人");
                holder.mTv_UserType.setTextColor(ContextCompat.getColor(context, R.color.rc_text_color_green));
                holder.mTv_UserType.setBackgroundResource(R.drawable.text_green_bg);
            } else if (userType == 2) {
                holder.mTv_UserType.setText("经纪人");
                holder.mTv_UserType.setTextColor(ContextCompat.getColor(context, R.color.rc_text_color_green));
                holder.mTv_UserType.setBackgroundResource(R.drawable.text_green_bg);
            } else if (userType == 9) {
                holder.mTv_UserType.setText("置业顾问");
                holder.mTv_UserType.setTextColor(ContextCompat.getColor(context, R.color.rc_text_color_blue));
                holder.mTv_UserType.setBackgroundResource(R.drawable.text_blue_bg);
            } else {
                holder.mTv_UserType.setVisibility(View.GONE);
            }

            // Prefers the memo name, then the name, then the username. When all three are empty,
            // no text is set and the view keeps the text it already had.
            if (!TextUtils.isEmpty(userLink.getMemoName())) {
                holder.mNameV.setText(userLink.getMemoName());
            } else if (!TextUtils.isEmpty(userLink.getName())) {
                holder.mNameV.setText(userLink.getName());
            } else if (!TextUtils.isEmpty(userLink.getUsername())) {
                holder.mNameV.setText(userLink.getUsername());
            }
            holder.mImgV.setAvatar(userLink.getMyFace(), R.drawable.rc_default_portrait);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    if (userClickListener != null) {
                        // For a contact row, the adapter position equals its index in the contact
                        // list.
                        userClickListener.onUserClick(userLink, position);
                    }
                }
            });
        } else {
            holder.mTv_Title.setText("聊天记录");
            holder.mTv_UserType.setVisibility(View.GONE);
            holder.mRecordV.setVisibility(View.VISIBLE);
            // Subtracts the contact count to index the record list. With 2 contacts and 3 records
            // the count is 5, and position 3 becomes record index 1.
            final int recordIndex = position - userLinks.size();
            final ChatHistoryCountData history = histories.get(recordIndex);
            if (recordIndex == 0) {
                holder.mTv_Title.setVisibility(View.VISIBLE);
            } else {
                holder.mTv_Title.setVisibility(View.GONE);
            }
            holder.mNameV.setText(history.getName());

            holder.mRecordV.setText("有" + history.getCount() + "条相关记录");

            holder.mImgV.setAvatar(history.getMyFace(), R.drawable.rc_default_portrait);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    if (recordClickListener != null) {
                        // Passes the index within the record list, not the adapter position,
                        // unlike the contact callback.
                        recordClickListener.onRecordClick(history, recordIndex);
                    }
                }
            });
        }
    }

    @Override public int getItemCount() {
        return userLinks.size() + histories.size();
    }

    /**
     * Both arguments must be non-null because addAll rejects null. Clearing first makes the call
     * replace the data instead of appending to it.
     */
    public void setData(List<ChatUserLinkData> userLinks, List<ChatHistoryCountData> histories) {
        this.userLinks.clear();
        this.histories.clear();
        this.userLinks.addAll(userLinks);
        this.histories.addAll(histories);
        notifyDataSetChanged();
    }

    public void clear() {
        userLinks.clear();
        histories.clear();
        notifyDataSetChanged();
    }


    static class SearchHistoryViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.im_search_history_item_img) AsyncImageView mImgV;
        @BindView(R.id.im_search_history_item_name) TextView        mNameV;
        @BindView(R.id.im_search_history_item_record) TextView        mRecordV;
        @BindView(R.id.im_search_history_item_time) TextView        mTimeV;
        @BindView(R.id.im_search_history_item_title_tv) TextView        mTv_Title;
        @BindView(R.id.im_search_history_item_user_type_tv) TextView        mTv_UserType;

        public SearchHistoryViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }


    public interface OnUserClickListener {
        void onUserClick(ChatUserLinkData user, int position);
    }

    public interface OnRecordClickListener {
        void onRecordClick(ChatHistoryCountData record, int position);
    }
}
