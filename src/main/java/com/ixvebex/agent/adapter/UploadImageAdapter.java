/*
 * Shows a grid of picked image URLs followed by one add cell. getCount() is one more than the list
 * size, and isAddItem() marks the position equal to that size as the add cell, which shows an add
 * placeholder and no delete icon. Taps go to the SelectionListener set through setListener: the
 * add cell calls onSelectionCleared(), and an image cell calls onSelected with its position.
 */
package com.ixvebex.agent.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.base.lib.util.DensityUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.diff.SelectionListener;
import com.ixvebex.agent.util.ImageHelper;
import com.ixvebex.agent.widget.roundedimageview.RoundedImageView;

import java.util.List;

public class UploadImageAdapter extends BaseAdapter {

    private Context context = null;
    private List<String> images = null;
    private SelectionListener listener;

    public UploadImageAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    // One extra cell for the add button.
    @Override
    public int getCount() {
        return images.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return images.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setListener(SelectionListener listener) {
        this.listener = listener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;

        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_image_upload, null);
            viewHolder.image = (RoundedImageView) convertView.findViewById(R.id.img_item);
            viewHolder.deleteButton = (ImageView) convertView.findViewById(R.id.img_delete);
            // The cell side is the screen width less 16dp margins on both sides and three 8dp
            // gaps, split over four columns. For example, a 1080px screen with 96px of margins and
            // three 24px gaps gives (1080 - 96 - 72) / 4 = 228px.
            int imageWidth = (DensityUtils.getScreenWidth(context) - DensityUtils.dpToPx(context, 16 * 2) - DensityUtils.dpToPx(context, 8) * 3) / 4;
            // Applied only when the cell is inflated; recycled cells keep the square size.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(imageWidth, imageWidth);
            viewHolder.image.setLayoutParams(layoutParams);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (images != null) {
            if (isAddItem(position)) {
                viewHolder.deleteButton.setVisibility(View.INVISIBLE);
                // Loads an empty URL so only the add placeholder is shown.
                ImageHelper.getInstance(context).setPlaceholderRes(R.drawable.img_house_add).loadWithOptions("", viewHolder.image);
                // Click listeners are replaced on every bind because a recycled cell can switch
                // between being the add cell and an image cell.
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (listener != null) {
                            listener.onSelectionCleared();
                        }
                    }
                });
            } else {
                String url = images.get(position);
                // The loading drawable is also shown if the image fails to load.
                ImageHelper.getInstance(context).setPlaceholderRes(R.drawable.bg_list_loading).setErrorRes(R.drawable.bg_list_loading).loadWithOptions(url, viewHolder.image);
                viewHolder.deleteButton.setVisibility(View.VISIBLE);
                convertView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onSelected(position);
                        }
                    }
                });
            }
        }

        return convertView;
    }

    // The position right after the last image is the add button.
    private boolean isAddItem(int position) {
        if (images != null) {
            // True only for the position equal to the list size, the cell after the last image;
            // with a null list every position counts as the add cell.
            return position == images.size() ? true : false;
        }

        return true;
    }

    private class ViewHolder {
        RoundedImageView image;
        ImageView deleteButton;
    }
}
