/*
 * Shows a list of FloorCommentInfo as rows with an issue picture, floor, area name and a comment
 * count whose number is tinted green. A tap on the row goes to the IndexListener, and a tap on the
 * comment button goes to the OnCommentClickListener. Both receive the bind-time position and both
 * are optional. setInfos replaces the list and redraws it, and RecyclerView's create and bind
 * calls delegate to createItemViewHolder and bindItem.
 */
package com.ixvebex.agent.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.comment.FloorCommentInfo;
import com.ixvebex.agent.listener.IndexListener;

import java.util.List;

public class FloorCommentInfoAdapter extends RecyclerView.Adapter  {

    /**
     * The list is kept by reference as passed to setInfos. It is null before that call, and
     * getItemCount treats null as empty.
     */
    private List<FloorCommentInfo> infos;
    private IndexListener          positionListener;
    private OnCommentClickListener commentListener;

    private Context context;

    public FloorCommentInfoAdapter(Context context) {
        this.context = context;
    }

    public void setPositionListener(IndexListener listener) {
        this.positionListener = listener;
    }

    public void setCommentListener(OnCommentClickListener listener) {
        this.commentListener = listener;
    }

    public static interface OnCommentClickListener {
        void onCommentClick(int position);
    }

    public FloorCommentInfoViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_comment_floor, parent, false);
        return new FloorCommentInfoViewHolder(view);
    }

    public void bindItem(FloorCommentInfoViewHolder holder, final int position) {
        FloorCommentInfo info = infos.get(position);
        // A new RequestOptions is built on every bind, so the default gallery placeholder shows
        // while the picture loads.
        com.bumptech.glide.Glide.with(context).load(info.getIssuePic()).apply(new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.bg_gallery_default)).into(holder.mIvImg);
        holder.mTvFloor.setText(info.getFloor());
        holder.mTvAreaName.setText(info.getAreaName());
        SpannableString ss = new SpannableString("已有" + info.getCommentCount() + "评论");
        ForegroundColorSpan fcsRed = new ForegroundColorSpan(context.getResources().getColor(R.color.green));
        // The span starts after the two-character prefix and ends after the count. For 15 the text
        // is 已有15评论, and characters 2 to 4, the digits, turn green.
        int startLocation = "已有".length();
        ss.setSpan(fcsRed, startLocation, ("已有" + info.getCommentCount()).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.mTvCommentCount.setText(ss);
        // Both click listeners are set on every bind, replacing those left from the holder's
        // previous item. Each one captures this bind's position.
        holder.itemView.setOnClickListener(view -> dispatchItemClick(position, view));
        holder.mTvComment.setOnClickListener(view -> dispatchCommentClick(position, view));
    }

    /**
     * Forwards the row position to the IndexListener when one is set. Otherwise the tap does
     * nothing.
     */
    private void dispatchItemClick(int position, View view) {
        if (positionListener != null) {
            positionListener.onIndexChanged(position);
        }
    }

    /**
     * Forwards the row position to the OnCommentClickListener when one is set. Otherwise the tap
     * does nothing.
     */
    private void dispatchCommentClick(int position, View view) {
        if (commentListener != null) {
            commentListener.onCommentClick(position);
        }
    }

    /**
     * The views are looked up once by ButterKnife.bind in the constructor and reused for every
     * item the holder shows.
     */
    static class FloorCommentInfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_comment_floor_img_iv)
        ImageView mIvImg;
        @BindView(R.id.item_comment_floor_floor_tv)
        TextView mTvFloor;
        @BindView(R.id.item_comment_floor_areaname_tv)
        TextView mTvAreaName;
        @BindView(R.id.item_comment_floor_comment_count_tv)
        TextView mTvCommentCount;
        @BindView(R.id.item_comment_floor_comment_tv)
        TextView mTvComment;

        FloorCommentInfoViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public void setInfos(List<FloorCommentInfo> infos) {
        this.infos = infos;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (infos == null) {
            return 0;
        }
        return infos.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The cast is sound because onCreateViewHolder returns only FloorCommentInfoViewHolder.
        bindItem((FloorCommentInfoViewHolder) holder, position);
    }

}
