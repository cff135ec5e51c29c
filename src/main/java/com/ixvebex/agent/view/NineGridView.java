/*
 * Shows up to nine comment pictures in a three-column grid that is as tall as all its rows, so a
 * list holding it scrolls instead of the grid. setAdapter wraps the given NineGridAdapter: it
 * reads the adapter's image list once, builds the cells from that list, and sends each tap back to
 * the adapter with the tapped position and the whole list.
 */
package com.ixvebex.agent.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixvebex.agent.adapter.NineGridAdapter;
import com.ixvebex.agent.bean.GridImageInfo;

import java.util.List;

/**
 * The picture grid of a comment, up to three columns, as tall as its rows so it sits in a list.
 */
public class NineGridView extends GridView {

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(3);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The size bits of a MeasureSpec hold 30 bits, so Integer.MAX_VALUE >> 2 is the largest
        // height that fits without touching the mode bits; with AT_MOST the grid measures every
        // row and takes their total height.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }

    /** Shows up to nine of the adapter's pictures in cells the adapter makes; a tap goes to the adapter. */
    public void setAdapter(final NineGridAdapter adapter) {
        // Only the list reference is kept here; if the adapter later returns a different list, the
        // grid keeps showing this one until setAdapter runs again.
        final List<GridImageInfo> images = adapter.getImageList();
        // Cell height is 96 dp in pixels, e.g. 192 px at density 2.0; the cell width comes from
        // the column.
        final int cell = (int) (96 * getResources().getDisplayMetrics().density);
        setAdapter(new BaseAdapter() {
            @Override
            public int getCount() {
                // A null list gives an empty grid, so getItem and getView are never asked for a
                // position; 12 pictures give 9 cells in three rows.
                return images == null ? 0 : Math.min(images.size(), 9);
            }

            @Override
            public Object getItem(int position) {
                return images.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled ImageView is reused; any other view is replaced with one the adapter
                // creates.
                ImageView view = convertView instanceof ImageView ? (ImageView) convertView : adapter.createImageView(getContext());
                view.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, cell));
                Glide.with(getContext()).load(images.get(position).getThumbnailUrl()).into(view);
                return view;
            }
        });
        // A cell's position equals its index in the full list, which is passed whole even when it
        // holds more than nine pictures.
        setOnItemClickListener((parent, view, position, id) -> adapter.onImageClick(getContext(), this, position, images));
    }
}
