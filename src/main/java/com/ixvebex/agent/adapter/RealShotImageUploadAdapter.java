/*
 * Feeds a RecyclerView grid of pictures followed by one trailing add cell, so the item count is
 * the list size plus one and the add cell sits at index pics.size(). Each picture row is bound in
 * one of two states: failed, with a retry action, or normal, with a delete action and a live-shot
 * marker. Taps are passed to the retry listener or the selection listener, which callers set
 * through the two setters. The list is held by reference, so moveItem reorders the caller's own
 * list.
 */
package com.ixvebex.agent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.IndoorPic;
import com.ixvebex.agent.diff.SelectionListener;
import com.ixvebex.agent.util.ImageHelper;
import com.ixvebex.agent.widget.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 现场图上传列表适配器
 */
public class RealShotImageUploadAdapter extends RecyclerView.Adapter<RealShotImageUploadAdapter.ImageUploadViewHolder> {
    /**
     * Used only as the context for Glide and ImageHelper image loads.
     */
    private Context context;
    /**
     * Shared with the caller rather than copied, so changes made through moveItem show up in the
     * caller's list.
     */
    private List<IndoorPic> pics;
    /**
     * Gets onSelected with the row position when delete is tapped, and onSelectionCleared when the
     * add cell is tapped; when null, those taps do nothing.
     */
    private SelectionListener actionListener;
    /**
     * Gets the picture of a failed row when its retry text is tapped; when null, the tap is
     * ignored.
     */
    private RetryUploadListener retryListener;


    public RealShotImageUploadAdapter(Context context, List<IndoorPic> pics) {
        this.context = context;
        this.pics = pics;
    }

    public void setRetryUploadListener(RetryUploadListener listener) {
        this.retryListener = listener;
    }

    public void setActionListener(SelectionListener listener) {
        this.actionListener = listener;
    }

    @Override
    public ImageUploadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_upload, parent, false);
        return new ImageUploadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ImageUploadViewHolder holder, int position) {
        // With 3 pictures, positions 0 to 2 are pictures and position 3 is the add cell, so
        // pics.get is never given an out-of-range index.
        if (position == pics.size()) {
            // last cell is the "add image" button
            holder.mIv_Delete.setVisibility(View.INVISIBLE);
            // An empty source leaves only the add placeholder drawable showing in the image slot.
            ImageHelper.getInstance(context).setPlaceholderRes(R.drawable.img_house_add).loadWithOptions("", holder.mRIv_Img);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (actionListener != null) {
                        actionListener.onSelectionCleared();
                    }
                }
            });
        } else {
            final IndoorPic pic = pics.get(position);
            // Failed rows show the local file, reveal the retry text, and hide both the delete
            // icon and the live-shot marker.
            if (pic.isUploadFailed()) {
                holder.mTvContinueUpload.setVisibility(View.VISIBLE);
                holder.mIv_Delete.setVisibility(View.INVISIBLE);
                holder.mIvRealShot.setVisibility(View.GONE);
                // The error drawable matches the placeholder, so an unreadable local file still
                // shows the loading background.
                Glide.with(context).load(pic.getPicLocalFilePath())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.bg_list_loading)
                                .error(R.drawable.bg_list_loading))
                        .into(holder.mRIv_Img);
                holder.mTvContinueUpload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (retryListener != null) {
                            // Passing the captured picture rather than a position keeps the retry
                            // on the right item even if the list shifts before the tap.
                            retryListener.retryUpload(pic);
                        }
                    }
                });
            } else {
                holder.mTvContinueUpload.setVisibility(View.GONE);
                // Normal rows load from getPic() instead of the local file path.
                Glide.with(context).load(pic.getPic())
                        .apply(new RequestOptions()
                                .placeholder(R.drawable.bg_list_loading))
                        .into(holder.mRIv_Img);
                holder.mIv_Delete.setVisibility(View.VISIBLE);
                holder.mIv_Delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Reading the position at tap time instead of using the bind-time position
                        // keeps it right after moves; NO_POSITION drops the tap.
                        int current = holder.getAdapterPosition();
                        if (actionListener != null && current != RecyclerView.NO_POSITION) {
                            // The row's current adapter position is what gets reported.
                            actionListener.onSelected(current);
                        }
                    }
                });

                // The marker shows only for a value of exactly 1 and is hidden for any other
                // value.
                if (pic.getLiveShooting() == 1) {
                    holder.mIvRealShot.setVisibility(View.VISIBLE);
                } else {
                    holder.mIvRealShot.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Type 2 marks the add cell and 1 a picture row, but onCreateViewHolder ignores the type
        // and inflates the same layout for both.
        return position == pics.size() ? 2 : 1;
    }

    @Override
    public int getItemCount() {
        // A null list still produces the add cell on its own.
        if (pics == null) return 1;
        return pics.size() + 1;
    }


    static class ImageUploadViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.img_item)
        RoundedImageView mRIv_Img;
        @BindView(R.id.img_delete)
        ImageView mIv_Delete;
        @BindView(R.id.item_continue_upload_tv)
        TextView mTvContinueUpload;
        @BindView(R.id.real_shot_img_iv)
        ImageView mIvRealShot;

        ImageUploadViewHolder(View view) {
            super(view);
            // Fills the annotated fields through the generated binding class, so they are non-null
            // once construction finishes.
            ButterKnife.bind(this, view);
        }
    }


    /**
     * Removes the item and then inserts it at toPosition, indexed after the removal, so moving 0
     * to 2 turns [A,B,C] into [B,C,A]; the RecyclerView is then told about the move.
     */
    public void moveItem(int fromPosition, int toPosition) {
        IndoorPic indoorPic = pics.get(fromPosition);
        pics.remove(fromPosition);
        pics.add(toPosition, indoorPic);
        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * Called from a click on a failed row's retry text, with that row's picture.
     */
    public interface RetryUploadListener {
        void retryUpload(IndoorPic pic);
    }
}
