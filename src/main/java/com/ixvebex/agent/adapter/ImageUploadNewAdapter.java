/*
 * Drives an editable picture grid: the caller's IndoorPic list is shown in order, followed by one
 * add cell, and pictures can be reordered through movePic. Taps go out through a
 * SelectionListener. The add cell calls onSelectionCleared, and a delete icon calls onSelected
 * with the picture's current adapter position. The adapter itself only reorders the shared list,
 * so adding or removing pictures is up to the caller, who must then notify the adapter.
 */
package com.ixvebex.agent.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.IndoorPic;
import com.ixvebex.agent.diff.SelectionListener;
import com.ixvebex.agent.util.ImageHelper;
import com.ixvebex.agent.widget.roundedimageview.RoundedImageView;

import java.util.List;

/**
 * 图片上传 适配器
 */

public class ImageUploadNewAdapter extends RecyclerView.Adapter<ImageUploadNewAdapter.ImageUploadViewHolder> {

    private Context context;
    /**
     * 添加、删除图片监听
     */
    private SelectionListener listener;
    /**
     * 图片数据源
     */
    private List<IndoorPic> pics;

    /**
     * 初始化 正常情况下传入图片集合
     *
     * @param context 上下文
     * @param pics    图片集合数据
     */
    public ImageUploadNewAdapter(Context context, List<IndoorPic> pics) {
        this.context = context;
        // The list is kept by reference, so movePic also reorders the caller's list.
        this.pics = pics;
    }

    /**
     * 设置监听
     *
     * @param listener 监听
     */
    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public ImageUploadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_image_upload, parent, false);
        return new ImageUploadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ImageUploadViewHolder holder, final int position) {
        // A position equal to the list size is the add cell; with 2 pictures, positions 0 and 1
        // show pictures and position 2 shows the add button.
        if (position == pics.size()) {
            // 添加布局
            holder.mIv_Delete.setVisibility(View.INVISIBLE);
            ImageHelper.getInstance(context).setPlaceholderRes(R.drawable.img_house_add).loadWithOptions("", holder.mRIv_Img);
            // 添加点击回调
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The add cell reuses onSelectionCleared as its add request.
                    if (listener != null) {
                        listener.onSelectionCleared();
                    }
                }
            });
        } else {
            IndoorPic pic = pics.get(position);
            ImageHelper.getInstance(context).setPlaceholderRes(R.drawable.bg_list_loading).setErrorRes(R.drawable.bg_list_loading).loadWithOptions(pic.getPic(), holder.mRIv_Img);
            // 删除布局
            holder.mIv_Delete.setVisibility(View.VISIBLE);
            holder.mIv_Delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the position at tap time, not at bind time, so after movePic the
                    // delete still targets the picture now in this cell. NO_POSITION means the
                    // holder no longer maps to an item, and the tap is ignored.
                    int currentPosition = holder.getAdapterPosition();
                    if (listener != null && currentPosition != RecyclerView.NO_POSITION) {
                        listener.onSelected(currentPosition);
                    }
                }
            });
            // 是否实拍
            if (pic.getLiveShooting() == 1) {
                holder.mIvRealShot.setVisibility(View.VISIBLE);
            } else {
                holder.mIvRealShot.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 区分添加布局与图片布局
     * 如果position等于集合大小，则返回2
     * 如果position不等于集合大小，则返回1
     *
     * @param position 位置
     * @return 布局类型
     */
    @Override
    public int getItemViewType(int position) {
        // Two view types keep add cell holders and picture holders in separate recycle pools. As a
        // result, the add cell's item view click listener is never carried over onto a picture
        // cell.
        if (position == pics.size()) {
            return 2;
        } else {
            return 1;
        }
    }


    @Override
    public int getItemCount() {
        // With no list only the add cell is counted.
        if (pics == null) {
            return 1;
        } else {
            return pics.size() + 1;
        }
    }

    /**
     * 移动图片位置
     *
     * @param fromPosition 移动前位置
     * @param toPosition   移动后位置
     */
    public void movePic(int fromPosition, int toPosition) {
        // Removing and then inserting shifts the items between the two positions by one. Moving 0
        // to 2 in [A, B, C] gives [B, C, A], which is the single move that notifyItemMoved
        // announces. Both positions must be picture positions, below the list size.
        IndoorPic pic = pics.get(fromPosition);
        pics.remove(fromPosition);
        pics.add(toPosition, pic);

        notifyItemMoved(fromPosition, toPosition);
    }

    /**
     * ImageUpload ViewHolder
     */
    static class ImageUploadViewHolder extends RecyclerView.ViewHolder {
        // 删除图标
        @BindView(R.id.img_delete)
        ImageView mIv_Delete;
        // 图片
        @BindView(R.id.img_item)
        RoundedImageView mRIv_Img;
        // 实拍
        @BindView(R.id.real_shot_img_iv)
        ImageView mIvRealShot;

        ImageUploadViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
