/*
 * Picks a camera preview or picture size from a list the caller supplies. The list is sorted by
 * width, smallest first. The first size that is wider than the threshold and whose width-to-height
 * ratio is within 0.20 of addAspectRatio is returned. If no size qualifies, the size with the
 * nearest ratio is returned, whatever its width. A single shared instance, created lazily, holds
 * the comparator that both choosers use.
 */
package com.ixvebex.agent.util;

import android.hardware.Camera;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraSizeChooser {
    private static final String label = "a";
    /**
     * Created on the first getInstance call and reused after that; the private constructor stops
     * other code from creating more.
     */
    private static CameraSizeChooser instance;
    private SizeComparator sizeComparator = new SizeComparator();

    public static CameraSizeChooser getInstance(){
        if (instance == null){
            instance = new CameraSizeChooser();
            return instance;
        }
        return instance;
    }

    private CameraSizeChooser(){

    }

    /**
     * 选择预览界面的大小
     * widthThreshold 预览界面的宽度阈值(预览界面的最小宽度)
     * */
    public Camera.Size getOptimalPreviewSize(List<Camera.Size> previewSizeList,
                                             int widthThreshold,
                                             float addAspectRatio){
        // Sorts the caller's own list, so the caller sees the new order afterwards. Example:
        // threshold 720, ratio 1.333, sizes 1280x960, 640x480, 1280x720 sort to 640x480, 1280x720,
        // 1280x960. The width 640 is not above 720. 1280x720 has ratio 1.778, which is 0.444 off.
        // So 1280x960, at 1.333, is returned.
        Collections.sort(previewSizeList,sizeComparator);

        int index = 0;
        for (Camera.Size previewSize : previewSizeList){
            // The test is strictly greater, so a width equal to the threshold does not qualify.
            if ((previewSize.width > widthThreshold)){
                // 通过计算出满足条件的图片宽高比中最小宽度的分辨率
                if (isWithinAspectTolerance(previewSize,addAspectRatio)){
                    break;
                }
            }
            index++;
        }

        // index reaches the list size only when the loop never broke out. An empty list also lands
        // here, and getClosestSize then throws IndexOutOfBoundsException on get(0).
        if (index == previewSizeList.size()){
            // index == previewSizeList.size()的情况表示没有同时满足宽度与宽高比条件的图片分辨率
            // 遍历所有的图片分辨率，选择宽高比最接近的图片分辨率
            return getClosestSize(previewSizeList,addAspectRatio);
        } else {
            // 满足条件，直接选择此时索引的图片分辨率
            return previewSizeList.get(index);
        }
    }

    /**
     * 选择拍摄图片的尺寸
     * widthThreshold 预览界面的宽度阈值(预览界面的最小宽度)
     * */
    public Camera.Size getOptimalPictureSize(List<Camera.Size> pictureSizeList,
                                             int widthThreshold,
                                             float addAspectRatio){
        Collections.sort(pictureSizeList,sizeComparator);

        int index = 0;
        for (Camera.Size pictureSize : pictureSizeList){
            if ((pictureSize.width > widthThreshold)){
                if (isWithinAspectTolerance(pictureSize,addAspectRatio)){
                    break;
                }
            }
            index++;
        }

        if (index == pictureSizeList.size()){
            return getClosestSize(pictureSizeList,addAspectRatio);
        } else {
            return pictureSizeList.get(index);
        }
    }

    /**
     * 计算图片分辨率宽高比与目标宽高比的差值，选择差值最小(接近)的图片分辨率
     * */
    private Camera.Size getClosestSize(List<Camera.Size> sizeList,float addAspectRatio){
        int closestWith = 0;
        float aspectRatio;
        // The starting gap of 100 lets any ratio closer than 100 replace index 0. Because the test
        // is strict, the earliest of several sizes with equal gaps wins, which after sorting is
        // the narrowest.
        float defaultTolerant = 100;
        int size = sizeList.size();
        Camera.Size cameraSize;

        for (int i = 0; i < size; i++){
            cameraSize = sizeList.get(i);
            aspectRatio = (float) cameraSize.width / cameraSize.height;
            float choose = addAspectRatio - aspectRatio;
            if (Math.abs(choose) < defaultTolerant){
                defaultTolerant = Math.abs(choose);
                closestWith = i;
            }
        }
        return sizeList.get(closestWith);
    }

    /**
     * 判断图片分辨率宽高比与目标宽高比是否相接近
     * */
    private boolean isWithinAspectTolerance(Camera.Size size,float addAspectRatio) {
        float aspectRatio = (float) size.width / size.height;
        float choose = addAspectRatio - aspectRatio;
        // The bound is inclusive. With a target of 1.5, 720x480 (ratio 1.5) passes, while 1280x720
        // (ratio 1.778, gap 0.278) fails.
        if (Math.abs(choose) <= 0.20) {
            return true;
        }
        return false;
    }

    /**
     * 图片分辨率按宽度升序排列
     * */
    private class SizeComparator implements Comparator {
        @Override
        public int compare(Object lhs,Object rhs){
            // The raw Comparator passes Objects, so this casts them to Camera.Size and delegates
            // to the typed overload; any other element type throws ClassCastException.
            return compare((Camera.Size)lhs,(Camera.Size) rhs);
        }

        public int compare(Camera.Size lhs,Camera.Size rhs){
            if (lhs.width == rhs.width){
                return 0;
            } else if (lhs.width > rhs.width){
                return 1;
            } else {
                return -1;
            }
        }
    }
}
