/*
 * Opens a full-screen preview when a grid image is tapped. It collects each image's thumbnail URL
 * in order and starts ImagePreviewActivity at the tapped index with the delete button hidden. It
 * also reads the status bar height once, at construction.
 */
package com.ixvebex.agent.adapter;

import android.content.Context;
import android.content.Intent;

import com.ixvebex.agent.activity.ImagePreviewActivity;
import com.ixvebex.agent.bean.GridImageInfo;
import com.ixvebex.agent.view.NineGridView;

import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

public class ImagePreviewGridAdapter extends NineGridAdapter {

    private int statusBarHeight;

    public ImagePreviewGridAdapter(Context context, List<GridImageInfo> imageList) {
        super(context, imageList);
        statusBarHeight = getStatusBarHeight(context);
    }

    @Override
    public void onImageClick(Context context, NineGridView nineGridView, int index, List<GridImageInfo> gridImageInfo) {
        // Positions in this list match the grid's order, so the tapped index picks the same image
        // in the preview.
        List<String> imageList = new ArrayList<>();
        for (GridImageInfo info : gridImageInfo) {
            imageList.add(info.getThumbnailUrl());
        }
        Intent intent = new Intent(context, ImagePreviewActivity.class);
        intent.putExtra("extra_image_list", (Serializable) imageList);
        intent.putExtra("extra_position", index);
        intent.putExtra("EXTRA_SHOW_DEL_BTN", false);
        context.startActivity(intent);
    }

    /**
     * 获取状态栏的高度
     */
    public int getStatusBarHeight(Context context) {
        int resourceId = 0;
        // Stays -1 if any step throws, for example when the internal class or field is not found,
        // so callers get -1 rather than an exception.
        int h = -1;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object obj = clazz.newInstance();
            Field f = clazz.getField("status_bar_height");
            // The field holds a resource id, and toString plus parseInt turn it into an int for
            // getDimensionPixelSize.
            resourceId = Integer.parseInt(f.get(obj).toString());
            h = context.getResources().getDimensionPixelSize(resourceId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return h;
    }
}
