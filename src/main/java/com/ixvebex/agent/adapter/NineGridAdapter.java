/*
 * Base adapter for a nine-image grid. It holds the context and the image list and builds each cell
 * as a center-cropped image view. Tap handling is left to subclasses, whose onImageClick override
 * replaces the empty default.
 */
package com.ixvebex.agent.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.ixvebex.agent.bean.GridImageInfo;
import com.ixvebex.agent.view.NineGridView;

import java.io.Serializable;
import java.util.List;

public abstract class NineGridAdapter implements Serializable {

    protected Context context;
    private List<GridImageInfo> imageList;

    public NineGridAdapter(Context context, List<GridImageInfo> imageList) {
        this.context = context;
        this.imageList = imageList;
    }

    /**
     * 生成控件的逻辑
     */
    public ImageView createImageView(Context context) {
        // CENTER_CROP fills the cell and trims any overflow, so images of any aspect ratio fit a
        // uniform grid.
        ImageView imageView = new NineGridViewWrapper(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    /**
     * 图片点击事件逻辑
     */
    public void onImageClick(Context context, NineGridView nineGridView, int index, List<GridImageInfo> gridImageInfo){

    }

    public List<GridImageInfo> getImageList() {
        return imageList;
    }
}
