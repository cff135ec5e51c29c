/*
 * Callback that receives one ImageView to load, with a SparseArray of ImageViews and the imgList
 * strings.
 */
package com.ixvebex.agent.view;

import android.util.SparseArray;
import android.widget.ImageView;

import java.util.List;

/**
 * Told when a picture of a comment's grid is to be loaded.
 */
public interface OnImageLoadListener {

    void onImageLoad(ImageView imageView, SparseArray<ImageView> images, List<String> imgList);
}
