package com.ixvebex.agent.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.c_2;
import com.bumptech.glide.d.f;
import com.bumptech.glide.g;
import com.zhihu.matisse.a.a_2;

public class GlideImageEngine implements a_2 {

    /**
     * Both size arguments get the same resize value. This chain is identical to b with the same
     * parameters.
     */
    @Override
    public void a(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        c_2.b(context)
                .f()
                .a(uri)
                .a(new f()
                        .a(resize,resize)
                        .a(placeholder)
                        .f())
                .a(imageView);
    }

    @Override
    public void b(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        c_2.b(context)
                .f()
                .a(uri)
                .a(new f()
                        .a(resize,resize)
                        .a(placeholder)
                        .f()
                ).a(imageView);
    }

    /**
     * Same as b below except that b calls g() before a(uri). Both pass g.HIGH and call h().
     */
    @Override
    public void a(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        c_2.b(context)
                .a(uri)
                .a(new f()
                        .a(resizeX,resizeY)
                        .a(g.HIGH)
                        .h()
                ).a(imageView);
    }

    @Override
    public void b(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        c_2.b(context)
                .g()
                .a(uri)
                .a(new f()
                        .a(resizeX,resizeY)
                        .a(g.HIGH)
                        .h()
                ).a(imageView);
    }
}
