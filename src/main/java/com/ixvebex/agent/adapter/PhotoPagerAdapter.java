/*
 * Pages through image URLs, showing each one in a zoomable PhotoView created in code and loaded by
 * Glide over the default gallery placeholder. Each view is added to the container and returned as
 * its page key, so isViewFromObject compares by identity.
 */
package com.ixvebex.agent.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.ixvebex.agent.R;
import com.github.chrisbanes.photoview.PhotoView;

import java.util.List;

/**
 * 图片浏览适配器
 */
public class PhotoPagerAdapter extends PagerAdapter {
    private Context context;
    // 数据源
    private List<String> images;

    public PhotoPagerAdapter(Context context, List<String> images) {
        this.context = context;
        this.images = images;
    }

    @Override
    public int getCount() {
        // A null list counts as having no pages.
        return images == null ? 0 : images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        PhotoView imageView = new PhotoView(context);

        RequestOptions requestOptions = new RequestOptions()
                .placeholder(R.drawable.bg_gallery_default);

        String url = images.get(position);
        Glide.with(context).load(url).apply(requestOptions).into(imageView);

        container.addView(imageView);

        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }


    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE marks every page as stale on notifyDataSetChanged, so all pages are
        // rebuilt from the current list.
        return POSITION_NONE;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }
}
