/*
 * Binds CommonItem entries to rows with a title and an image loaded through Glide.
 */
package com.ixvebex.agent.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.recycler.BaseListAdapter;
import com.ixvebex.agent.adapter.recycler.BaseViewHolder;
import com.ixvebex.agent.bean.CommonItem;

public class DiscoverAdapter extends BaseListAdapter<CommonItem> {
    private Context context;
    public DiscoverAdapter(Context context, int layoutId) {
        super(context, layoutId);
        this.context = context;
    }

    @Override
    public void bindItem(BaseViewHolder holder, CommonItem data, int position) {
        TextView itemTitle = (TextView) holder.findView(R.id.item_discover_title_tv);
        ImageView itemImage = (ImageView) holder.findView(R.id.item_discover_img_iv);

        itemTitle.setText(data.getTitle());
        // getImg() is parsed with Integer.valueOf, so it must hold a number, which Glide loads as
        // a resource id. A non-numeric string throws NumberFormatException here.
        Glide.with(context)
                .load(Integer.valueOf(data.getImg()))
                .into(itemImage);
    }
}
