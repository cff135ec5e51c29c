/*
 * Supplies one zoomable page per image URL to a ViewPager. Each page inflates item_gallery and
 * loads its image with Glide over a loading placeholder. Pages are added to and removed from the
 * pager directly, and the inflated view itself serves as the page key, so isViewFromObject
 * compares by identity. Returning POSITION_NONE makes every page rebuild on notifyDataSetChanged,
 * so edits to the shared list appear.
 */
package com.ixvebex.agent.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.ixvebex.agent.R;
import com.ixvebex.agent.core.FCBApplication;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

/**
 * 图片浏览适配器
 */
public class GalleryPagerAdapter extends PagerAdapter {

    private Context context;

    // 数据源
    private List<String> images;

    private LayoutInflater inflater;

    /**
     * The list is held by reference, so the caller's later edits change the pages once the adapter
     * is notified.
     */
    public GalleryPagerAdapter(Context context, List<String> images) {
        this.images = images;
        inflater = LayoutInflater.from(context);
        this.context = context;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @SuppressLint("InflateParams")
    @Override
    public Object instantiateItem(View container, int position) {
        View photoView = inflater.inflate(R.layout.item_gallery, null);

        PhotoView imageView = photoView
                .findViewById(R.id.pv_gallery);

        // Falls back to the application context when none was passed, so Glide still has a context
        // to bind to.
        if (context == null) {
            context = FCBApplication.getContext();
        }

        Glide.with(context).load(images.get(position)).placeholder(R.drawable.bg_list_loading).into(imageView);

        ((ViewPager) container).addView(photoView);

        return photoView;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        return arg0 == arg1;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    /**
     * The empty body ignores any saved pager state, so pages are always rebuilt from the list.
     */
    @Override
    public void restoreState(Parcelable arg0, ClassLoader arg1) {
    }
}
