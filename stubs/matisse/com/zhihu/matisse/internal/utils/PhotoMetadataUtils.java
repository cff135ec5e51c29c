package com.zhihu.matisse.internal.utils;

import android.content.ContentResolver;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.net.Uri;

import java.io.InputStream;

/**
 * Stand-in for Matisse PhotoMetadataUtils: reads an image's size without decoding its pixels.
 */
public final class PhotoMetadataUtils {

    private PhotoMetadataUtils() {
    }

    public static Point getBitmapBound(ContentResolver resolver, Uri uri) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        InputStream is = null;
        try {
            if ("file".equals(uri.getScheme()) || uri.getScheme() == null) {
                BitmapFactory.decodeFile(uri.getPath(), options);
            } else {
                is = resolver.openInputStream(uri);
                BitmapFactory.decodeStream(is, null, options);
            }
            return new Point(options.outWidth, options.outHeight);
        } catch (Exception e) {
            return new Point(0, 0);
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception ignored) {
                }
            }
        }
    }
}
