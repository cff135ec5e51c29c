/*
 * A RecyclerView adapter that shows chat search results, one row per record, with an avatar, a
 * name, the message text and a time. It can highlight the search keyword in green. Rows are
 * inflated from one layout and bound by position from the records list. setRecords swaps the list
 * and refreshes the rows. setKeyword does not refresh, so a new keyword only shows on rows bound
 * after it is set. Taps go to an optional ItemClickListener together with the record and the
 * position captured at bind time.
 */
package com.ixvebex.agent.chatmessager.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvebex.agent.R;
import com.ixvebex.agent.chatmessager.bean.ChatRecordListData;

import io.rong.imkit.widget.AsyncImageView;

import java.util.ArrayList;
import java.util.List;

public class IMSearchHistoryListAdapter extends RecyclerView.Adapter{
    /**
     * May be null if the constructor got null; getItemCount then reports zero rows.
     */
    private List<ChatRecordListData> records;
    private ItemClickListener listener;
    private LayoutInflater inflater;
    private Context context;
    /**
     * Null or empty means no highlighting; it is read only while a row is being bound.
     */
    private String keyword;
    public interface ItemClickListener {
        void onItemClick(ChatRecordListData data, int position);
    }

    public IMSearchHistoryListAdapter(Context context, List<ChatRecordListData> records) {
        this.context = context;
        this.records = records;
        inflater = LayoutInflater.from(context);
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHistoryViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        // The cast holds because every holder comes from createHistoryViewHolder.
        bindHistoryItem((IMSearchHistoryListAdapter.SearchHistoryListViewHolder) viewHolder, i);
    }



    @Override
    public int getItemCount() {
        return records != null ? records.size() : 0;
    }

    public SearchHistoryListViewHolder createHistoryViewHolder(ViewGroup parent, int type) {
        View view = inflater.inflate(R.layout.im_search_history_item, parent, false);
        return new SearchHistoryListViewHolder(view);
    }

    public void bindHistoryItem(SearchHistoryListViewHolder holder, int position) {
        final ChatRecordListData record = records.get(position);
        // The title view is hidden on every row, whatever the record holds.
        holder.mTv_Title.setVisibility(View.GONE);
        holder.mNameV.setText(record.getName());
        // A non-empty secondary content is shown as it is and takes precedence over the message
        // text, so no keyword highlight is applied to it.
        if(!TextUtils.isEmpty(record.getContentVice())){
            holder.mRecordV.setText(record.getContentVice());
        }else{
            String content = record.getContentTextMsg();
            // Only the first match is colored: with the keyword "ab" and the text "xabyab",
            // indexOf gives 1 and the span covers characters 1 to 3, so the second "ab" stays
            // plain.
            if (!TextUtils.isEmpty(keyword) && content.contains(keyword)){
                int index = content.indexOf(keyword);
                SpannableString spannableString = new SpannableString(content);
                ForegroundColorSpan colorSpan = new ForegroundColorSpan(context.getResources().getColor(R.color.green));
                spannableString.setSpan(colorSpan, index, index+keyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
                holder.mRecordV.setText(spannableString);
            }else {
                holder.mRecordV.setText(content);
            }
        }

        holder.mImgV.setAvatar(record.getMyFace(), R.drawable.rc_default_portrait);
        holder.mImgV.setVisibility(View.VISIBLE);
        holder.mTimeV.setText(record.getDateTime());
        // The listener is read when the click happens, so a listener set after binding still
        // receives it. The position is the one captured when the row was bound.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(record, position);
                }
            }
        });
    }

    static class SearchHistoryListViewHolder extends RecyclerView.ViewHolder{
        @BindView(R.id.im_search_history_item_img)
        AsyncImageView mImgV;
        @BindView(R.id.im_search_history_item_name)
        TextView mNameV;
        @BindView(R.id.im_search_history_item_record)
        TextView mRecordV;
        @BindView(R.id.im_search_history_item_time)
        TextView mTimeV;
        @BindView(R.id.im_search_history_item_title_tv)
        TextView mTv_Title;
        @BindView(R.id.im_search_history_item_user_type_tv)
        TextView mTv_UserType;

        public SearchHistoryListViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setRecords(List<ChatRecordListData> records) {
        // A null list is replaced by an empty one, so records is non-null after this call.
        if (records == null){
            this.records = new ArrayList<>();
        }else {
            this.records = records;
        }
        notifyDataSetChanged();
    }

    public void clearRecords(){
        // Empties the list object in place, so the list the caller passed in is emptied too.
        records.clear();
        notifyDataSetChanged();
    }
}
