/*
 * Implements Matisse's ImageEngine with Glide, so Matisse draws its grid thumbnails and full
 * images through Glide requests built from the given context, size and target view. Thumbnails are
 * decoded as still bitmaps, sized to a resize-by-resize square and center-cropped. Full images
 * keep the requested width and height, load at high priority and are fitted inside the view.
 */
package com.ixvebex.agent.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Priority;
import com.zhihu.matisse.engine.ImageEngine;

public class GlideImageEngine implements ImageEngine {

    /**
     * Both size arguments get the same resize value. This chain is identical to loadGifThumbnail
     * with the same parameters.
     */
    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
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
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        // asBitmap decodes a single still frame, so an animated GIF appears without animation in
        // the grid.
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
     * Same as loadGifImage below except that loadGifImage calls asGif() before load(uri). Both pass
     * Priority.HIGH and call fitCenter().
     */
    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // Without asBitmap or asGif the request loads a Drawable. override caps the decoded size
        // at resizeX by resizeY before fitCenter scales the image into the view.
        Glide.with(context)
                .load(uri)
                .apply(new RequestOptions()
                        .override(resizeX,resizeY)
                        .priority(Priority.HIGH)
                        .fitCenter()
                ).into(imageView);
    }

    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        // asGif requests a GifDrawable, so the image animates in the view.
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
