/*
 * Feeds a grid of uploaded room pictures followed by one extra add tile. getCount reports the
 * picture count plus one, and isFooterView marks the last position as the add tile. Taps go to the
 * ImageCallback: the add tile calls onAdd, and a picture tile calls onDel with its position. Tiles
 * are sized once at inflation so that four fit in a row.
 */
package com.ixvebex.agent.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.base.lib.utils.CommonUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.IndoorPic;
import com.ixvebex.agent.callback.ImageCallback;
import com.ixvebex.agent.util.ImageHelper;
import com.ixvebex.agent.widget.roundedimageview.RoundedImageView;

import java.util.List;

public class ImageUploadAdapter extends BaseAdapter {

    private Context context;
    private List<IndoorPic> list;

    /**
     * Optional; taps do nothing until setImageCallback is called.
     */
    private ImageCallback callback;
    public ImageUploadAdapter(Context context, List<IndoorPic> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // For example, 2 pictures give 3 positions: 0 and 1 for pictures and 2 for the add tile.
        // The list must be non-null here.
        return list.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        // The add tile has no backing item, so null is returned for it.
        return isFooterView(position) ? null : list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setImageCallback(ImageCallback imageCallback) {
        this.callback = imageCallback;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ImageUploadViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ImageUploadViewHolder();
            convertView = View.inflate(context, R.layout.item_image_upload, null);
            viewHolder.photoImage = (RoundedImageView) convertView.findViewById(R.id.img_item);
            viewHolder.deleteButton = (ImageView) convertView.findViewById(R.id.img_delete);
            // four square items per row
            int itemWidth = (CommonUtils.getScreenWidth(context) - CommonUtils.dip2px(context, 32.0F)
                    - CommonUtils.dip2px(context, 8.0F) * 3) / 4;
            // The width subtracts 32 dp of margin and three 8 dp gaps, then splits the rest by
            // four. If the screen is 1080 px and dip2px returns 96 and 24, each side is (1080 - 96
            // - 72) / 4 = 228 px.
            viewHolder.photoImage.setLayoutParams(new RelativeLayout.LayoutParams(itemWidth, itemWidth));
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ImageUploadViewHolder) convertView.getTag();
        }

        if (list != null) {
            if (isFooterView(position)) {
                // INVISIBLE rather than GONE keeps the delete icon's space, so the add tile lays
                // out like picture tiles.
                viewHolder.deleteButton.setVisibility(View.INVISIBLE);
                ImageHelper
                        .getInstance(context)
                        .setPlaceholderRes(R.drawable.img_house_add)
                        .load("", viewHolder.photoImage);
                // Listeners are replaced on every bind, so a view recycled between the add tile
                // and a picture tile takes the action of its current role.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            callback.onAdd();
                        }
                    }
                });
            } else {
                IndoorPic indoor = list.get(position);
                ImageHelper.getInstance(context)
                        .setPlaceholderRes(R.drawable.bg_list_loading)
                        .setErrorRes(R.drawable.bg_list_loading)
                        .loadWithOptions(indoor.getPic(), viewHolder.photoImage);
                viewHolder.deleteButton.setVisibility(View.VISIBLE);
                // The whole tile triggers onDel, not just the delete icon, and the captured
                // position indexes list.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (callback != null) {
                            callback.onDel(position);
                        }
                    }
                });
            }
        }
        return convertView;
    }

    private boolean isFooterView(int position) {
        // A null list makes every position the add tile; otherwise only position list.size() is.
        return list == null || position == list.size();
    }

    public class ImageUploadViewHolder {
        RoundedImageView photoImage;
        ImageView deleteButton;
    }
}
