package com.ixvebex.agent.loader;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixvebex.agent.R;
import com.ixvebex.agent.core.FCBApplication;
import com.youth.banner.loader.ImageLoader;

/**
 * Banner 默认图片加载器
 */
public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, View imageView) {
        // A null context falls back to the application instance. The path must be a String and the
        // view an ImageView, or the casts throw.
        Glide.with(context == null ? FCBApplication.getInstance() : context).load((String) path).centerCrop().placeholder(R.drawable.bg_gallery_default).into((ImageView) imageView);
    }
}
