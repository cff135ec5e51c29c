/*
 * Shows a list of quick reply texts, one row each, and reports a tapped row's QuickReplyData and
 * position to the OnReplyClickListener. The list is held by reference; setReplies swaps it,
 * turning null into an empty list, and redraws every row. Rows find their text view with
 * findViewById instead of bindings.
 */
package com.ixvebex.agent.chatmessager.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvebex.agent.R;
import com.ixvebex.agent.chatmessager.bean.QuickReplyData;

import java.util.ArrayList;
import java.util.List;

public class QuickReplyAdapter extends RecyclerView.Adapter<QuickReplyAdapter.QuickReplyViewHolder> {

    private Context               context;
    private List<QuickReplyData>  replies;
    private OnReplyClickListener  listener;

    public QuickReplyAdapter(Context context, List<QuickReplyData> replies) {
        this.context = context;
        this.replies = replies;
    }

    public void setOnReplyClickListener(OnReplyClickListener listener) {
        this.listener = listener;
    }

    @Override public QuickReplyAdapter.QuickReplyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_item_im_quick_reply, parent, false);
        return new QuickReplyViewHolder(view);
    }

    @Override public void onBindViewHolder(QuickReplyViewHolder holder, final int position) {
        final QuickReplyData reply = replies.get(position);
        holder.replyText.setText(reply.getReply());
        // The listener is replaced on every bind so that a recycled row reports its current reply,
        // not the one it showed before.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                if (listener != null) {
                    listener.onReplyClick(reply, position);
                }
            }
        });
    }

    @Override public int getItemCount() {
        // A null list passed to the constructor counts as empty, so the list shows no rows.
        if (replies == null) { return 0; }
        return replies.size();
    }

    public void setReplies(List<QuickReplyData> replies) {
        if (replies == null) {
            this.replies = new ArrayList<>();
        } else {
            this.replies = replies;
        }
        notifyDataSetChanged();
    }

    class QuickReplyViewHolder extends RecyclerView.ViewHolder {

        TextView replyText;

        private QuickReplyViewHolder(View view) {
            super(view);
            // The cast requires the view at this id in the row layout to be a TextView; otherwise
            // construction fails with a ClassCastException.
            replyText = (TextView) view.findViewById(R.id.item_im_quick_reply_tv);
        }
    }

    public interface OnReplyClickListener {
        void onReplyClick(QuickReplyData reply, int position);
    }
}
