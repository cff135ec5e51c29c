package com.zhihu.matisse.internal.entity;

import android.net.Uri;

/**
 * Stand-in for Matisse Item: one picked media item.
 */
public class Item {

    public final String mimeType;
    public final Uri uri;

    public Item(String mimeType, Uri uri) {
        this.mimeType = mimeType;
        this.uri = uri;
    }

    public Uri getContentUri() {
        return uri;
    }
}
