package com.ixvebex.agent.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Priority;
import com.zhihu.matisse.a.a_2;

public class GlideImageEngine implements a_2 {

    /**
     * Both size arguments get the same resize value. This chain is identical to b with the same
     * parameters.
     */
    @Override
    public void a(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(new RequestOptions()
                        .override(resize,resize)
                        .placeholder(placeholder)
                        .centerCrop())
                .into(imageView);
    }

    @Override
    public void b(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        Glide.with(context)
                .asBitmap()
                .load(uri)
                .apply(new RequestOptions()
                        .override(resize,resize)
                        .placeholder(placeholder)
                        .centerCrop()
                ).into(imageView);
    }

    /**
     * Same as b below except that b calls g() before a(uri). Both pass g.HIGH and call h().
     */
    @Override
    public void a(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        Glide.with(context)
                .load(uri)
                .apply(new RequestOptions()
                        .override(resizeX,resizeY)
                        .priority(Priority.HIGH)
                        .fitCenter()
                ).into(imageView);
    }

    @Override
    public void b(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        Glide.with(context)
                .asGif()
                .load(uri)
                .apply(new RequestOptions()
                        .override(resizeX,resizeY)
                        .priority(Priority.HIGH)
                        .fitCenter()
                ).into(imageView);
    }
}
