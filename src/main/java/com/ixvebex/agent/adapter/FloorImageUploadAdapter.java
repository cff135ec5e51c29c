/*
 * Feeds a grid of uploaded comment images followed by one trailing add cell, so the count is the
 * list size plus one, or just one when no list is set. The host supplies the list through
 * setImages and reacts through two listeners: the item listener receives the tapped image's index,
 * and the add listener is asked for more images. maxCount caps how many images the add cell will
 * request. The list belongs to the caller and is shown as given, with no copy or sorting.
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
import com.ixvebex.agent.bean.UploadImage;
import com.ixvebex.agent.listener.IndexListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 楼盘详情楼盘评论上传图片
 */

public class FloorImageUploadAdapter extends RecyclerView.Adapter<FloorImageUploadAdapter.FloorImageUploadViewHolder> {

    private Context context;
    /**
     * 点击监听
     */
    private IndexListener itemClickListener;
    /**
     * 添加监听
     */
    private OnAddClickListener addClickListener;
    /**
     * 图片集合
     */
    private List<UploadImage> images = new ArrayList<>();
    /**
     * 最大长度
     */
    private int maxCount = 9;

    /**
     * 加载图片
     */
    private com.bumptech.glide.request.RequestOptions requestOptions;
    /**
     * 构造器
     *
     * @param context 上下文
     */
    public FloorImageUploadAdapter(Context context) {
        this.context = context;
        // The placeholder shows while an image loads or fails, and this one options object is
        // reused for every image cell.
        requestOptions = new com.bumptech.glide.request.RequestOptions().placeholder(R.drawable.ic_upload_fail);
    }

    /**
     * 设置点击监听
     *
     * @param itemClickListener 点击监听
     */
    public void setItemClickListener(IndexListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 设置添加监听
     *
     * @param addClickListener 添加监听
     */
    public void setAddClickListener(OnAddClickListener addClickListener) {
        this.addClickListener = addClickListener;
    }


    @Override
    public FloorImageUploadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.item_floor_comment_img_upload, parent, false);
        return new FloorImageUploadViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FloorImageUploadViewHolder holder, final int position) {
        // A position equal to the list size is the trailing add cell; with 3 images, positions 0
        // to 2 show images and position 3 shows the add icon.
        if (position == images.size()) {
            com.bumptech.glide.Glide.with(context).load(R.drawable.ic_add_img).into(holder.mIvImg);
            holder.mIvImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The cap is checked at tap time, so it follows the list length at that
                    // moment; with maxCount 9 and 9 images the tap only shows the limit toast, and
                    // the toast also shows whenever no add listener is set.
                    if (addClickListener != null && images.size() < maxCount) {
                        addClickListener.onAddClick();
                    } else {
                        com.blankj.utilcode.util.ToastUtils.showShort("评论图片数量已达上限");
                    }
                }
            });
        } else {
            UploadImage image = images.get(position);
            com.bumptech.glide.Glide.with(context).load(image.getPic()).apply(requestOptions).into(holder.mIvImg);
            holder.mIvImg.setOnClickListener(null);
            holder.mIvImg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (null != itemClickListener) {
                        // Reports the index this holder was bound with, which lines up with the
                        // image list because setImages rebinds every cell.
                        itemClickListener.onIndexChanged(position);
                    }
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // With no list only the add cell is counted, so the grid still offers a way to add the
        // first image.
        if (images == null) {
            return 1;
        } else {
            return images.size() + 1;
        }
    }

    /**
     * 设置图片集合
     *
     * @param images 图片集合
     */
    public void setImages(List<UploadImage> images) {
        // The caller's list is kept by reference, so later changes to it appear only after another
        // notify call.
        this.images = images;
        notifyDataSetChanged();
    }

    /**
     * 设置图片最大张数
     *
     * @param maxCount 图片最大张数
     */
    public void setMaxCount(int maxCount) {
        // No rebind is needed, because the cap is read only inside the add cell's click handler,
        // on the next tap.
        this.maxCount = maxCount;
    }


    /**
     * 楼盘详情楼盘评论上传图片ViewHolder
     */
    static class FloorImageUploadViewHolder extends RecyclerView.ViewHolder {
        // 图片
        @BindView(R.id.item_image_upload_iv)
        ImageView mIvImg;

        FloorImageUploadViewHolder(View view) {
            super(view);
            // Fills mIvImg from the inflated layout, so the field is set before onBindViewHolder
            // uses it.
            ButterKnife.bind(this, view);
        }
    }

    /**
     * 添加监听
     */
    public interface OnAddClickListener {
        void onAddClick();
    }

}
