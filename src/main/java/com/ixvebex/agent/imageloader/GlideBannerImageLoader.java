/*
 * Supplies images to the youth banner library through Glide. displayImage casts the view to
 * ImageView, and loadImage loads the path as a String and center-crops it, showing the default
 * gallery drawable while loading and when loading fails.
 */
package com.ixvebex.agent.imageloader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.ixvebex.agent.R;
import com.ixvebex.agent.core.FCBApplication;
import com.youth.banner.loader.ImageLoader;

/**
 * Glide加载图片类
 */

public class GlideBannerImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, View imageView) {
        loadImage(context, path, (ImageView) imageView);
    }

    public void loadImage(Context context, Object path, ImageView imageView) {
        // Falls back to the application context when no context is given.
        Context appCtx = context == null ? FCBApplication.getContext() : context;
        Glide.with(appCtx)
                .load((String) path)
                .centerCrop()
                .error(R.drawable.bg_gallery_default)
                .placeholder(R.drawable.bg_gallery_default).into(imageView);
    }
}
