/*
 * Lays out share targets as icon-and-title cells, giving the outer cells rounded backgrounds so
 * the row matches a sheet with rounded top corners. Backgrounds are set on every bind because
 * holders are recycled between positions.
 */
package com.ixvebex.agent.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.recycler.BaseListAdapter;
import com.ixvebex.agent.adapter.recycler.BaseViewHolder;
import com.ixvebex.agent.bean.ShareBottomItem;

public class ShareBottomAdapter extends BaseListAdapter<ShareBottomItem> {

    public ShareBottomAdapter(Context context, int layoutResId) {
        super(context, layoutResId);
    }

    @Override
    public void bindItem(BaseViewHolder holder, ShareBottomItem data, int position) {
        ImageView iconImg = (ImageView) holder.findView(R.id.item_share_img);
        iconImg.setImageResource(data.getImgId());

        TextView nameTv = (TextView) holder.findView(R.id.item_share_text);
        nameTv.setText(data.getShareTitle());

        // The first cell gets the rounded top-left corner and the last gets the rounded top-right
        // one; with five items, position 4 gets the right corner. With a single item, position 0
        // matches the first branch and gets only the left corner.
        if (position == 0) {
            holder.itemView.setBackgroundResource(R.drawable.shape_solid_top_left_white_radius8);
        } else if (position == getItemCount() - 1) {
            holder.itemView.setBackgroundResource(R.drawable.shape_solid_top_right_white_radius8);
        } else {
            holder.itemView.setBackgroundResource(R.color.white);
        }
    }
}
