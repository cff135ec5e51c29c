/*
 * Binds visitor rows for a list built on BaseListAdapter: a round photo with a placeholder, a
 * labeled name, a labeled last-visit time and a copy action. Taps on the copy action are forwarded
 * with the row position.
 */
package com.ixvebex.agent.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixvebex.agent.R;
import com.ixvebex.agent.adapter.recycler.BaseListAdapter;
import com.ixvebex.agent.adapter.recycler.BaseViewHolder;
import com.ixvebex.agent.bean.BrowserUserData;

public class BrowserVisitorAdapter extends BaseListAdapter<BrowserUserData> {

    public void setCopyListener(CopyClickListener copyListener) {
        this.copyListener = copyListener;
    }

    /**
     * Optional; when null, copy taps do nothing. It is read at click time, so it can be set after
     * rows are bound.
     */
    private CopyClickListener copyListener;

    public BrowserVisitorAdapter(Context context, int layoutId) {
        super(context, layoutId);
    }

    @Override
    public void bindItem(final BaseViewHolder holder, BrowserUserData data, final int position) {
        ImageView photoIv = (ImageView) holder.findView(R.id.item_browser_visitor_photo_iv);
        // circleCrop shapes the loaded photo into a circle, and the placeholder shows until
        // loading finishes.
        Glide.with(getContext()).load(data.getVisitorPhoto()).circleCrop()
                .apply(new RequestOptions().placeholder(R.drawable.ic_house_poster_head_portrait))
                .into(photoIv);

        TextView nameTv = (TextView) holder.findView(R.id.item_browser_visitor_name_tv);
        // The label prefix is followed by the raw value; String.format prints a null name as the
        // text "null".
        nameTv.setText(String.format("微信名：%s", data.getVisitorName()));

        TextView updateTimeTv = (TextView) holder.findView(R.id.item_browser_visitor_update_time_tv);
        updateTimeTv.setText(String.format("最近访问：%s", data.getUpdateTime()));

        TextView copyTv = (TextView) holder.findView(R.id.item_browser_visitor_copy_tv);
        copyTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reports the position captured at bind time, not the item, so the listener must
                // look up the data itself.
                if (copyListener != null) copyListener.onCopyClick(position);
            }
        });
    }

    public interface CopyClickListener {
        void onCopyClick(int position);
    }
}
