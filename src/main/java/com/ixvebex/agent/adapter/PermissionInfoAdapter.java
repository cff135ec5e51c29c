/*
 * Shows permission explanations in a RecyclerView, one item_permission_info row per
 * PermissionInfoData. setPermissionInfoList stores the list and refreshes the whole view; before
 * that call the count is zero. Each row copies an icon, a title and a content text straight from
 * its data entry.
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

import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.PermissionInfoData;

import java.util.List;

public class PermissionInfoAdapter extends RecyclerView.Adapter {
    private Context context;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses one layout, whatever the view type.
        return inflateViewHolder(parent,viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only returns PermissionInfoViewHolder.
        bindViewHolder((PermissionInfoViewHolder)holder, position);
    }

    private List<PermissionInfoData> permissionInfoList;

    public PermissionInfoAdapter(Context context) {
        this.context = context;
    }

    public PermissionInfoViewHolder inflateViewHolder(ViewGroup parent, int position) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_permission_info, parent, false);
        return new PermissionInfoViewHolder(view);
    }

    public void bindViewHolder(PermissionInfoViewHolder holder, int position) {
        PermissionInfoData data = permissionInfoList.get(position);
        // getDrawableId yields a Drawable object, as setImageDrawable requires, not a resource id.
        holder.mIvImg.setImageDrawable(data.getDrawableId());
        holder.mTvTitle.setText(data.getTitle());
        holder.mTvContent.setText(data.getContent());
    }

    public void setPermissionInfoList(List<PermissionInfoData> permissionInfoList) {
        this.permissionInfoList = permissionInfoList;
        // The list is kept by reference, and every row is redrawn from it.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list before the first setPermissionInfoList call counts as empty.
        if (permissionInfoList == null) {
            return 0;
        } else {
            return permissionInfoList.size();
        }
    }

    static class PermissionInfoViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.item_permission_img_iv)
        ImageView mIvImg;
        @BindView(R.id.item_permission_title_tv)
        TextView mTvTitle;
        @BindView(R.id.item_permission_content_tv)
        TextView mTvContent;

        PermissionInfoViewHolder(View itemView) {
            super(itemView);
            // Assigns the three @BindView fields from itemView before any bind uses them.
            ButterKnife.bind(this, itemView);
        }

    }
}
