/*
 * Loads network images into ImageViews through xUtils and uses the current network type to decide
 * whether to fetch the image or show the error drawable. setPlaceholders must run before
 * loadImage, because it builds the shared ImageOptions that loadImage requires. Both methods
 * return the singleton, so calls can be chained. clearCache empties the xUtils memory and file
 * image caches.
 */
package com.base.lib.helper.image;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.base.lib.config.ImageMode;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.net.NetworkUtils2;

import org.xutils.image.ImageOptions;
import org.xutils.x;

/**
 * 图片加载帮助类
 */

public class ImageLoadHelper {

    private static ImageLoadHelper instance;//本类实例
    private static final Object lock = new Object();//同步锁
    private ImageOptions imageOptions = null;//图片加载设置
    /**
     * The error drawable is kept separately so that loadImage can apply it directly when it
     * decides not to fetch at all.
     */
    private int errorResId;

    public static ImageLoadHelper getInstance(){
        if(instance==null){
            synchronized (lock){
                if(instance==null){
                    instance=new ImageLoadHelper();
                }
            }
        }
        return instance;
    }

    /**
     * 设置加载图片和加载错误默认显示
     */
    public ImageLoadHelper setPlaceholders(int loadingResId,int errorResId){
        // Zero is rejected as a resource ID, and both checks run before any field changes, so a
        // failed call leaves the earlier options in place.
        if(loadingResId==0){
            throw new IllegalArgumentException("You must set the correct loading image resouce ID !!!");
        }
        if(errorResId==0){
            throw new IllegalArgumentException("You must set the correct fail image resouce ID !!!");
        }
        this.errorResId=errorResId;
        imageOptions=new ImageOptions.Builder()
                .setLoadingDrawableId(loadingResId)
                .setFailureDrawableId(errorResId)
                .setUseMemCache(true).build();
        return this;
    }

    /**
     * 加载网络图片
     */
    public ImageLoadHelper loadImage(Context context, ImageView imageView, String url){
        if(imageOptions==null)
            throw new IllegalArgumentException("You must set ImageOptions first !!!");
        // "WIFI" always loads, "MOBILE" loads unless the only-Wi-Fi preference is set, and any
        // other or empty type shows the error drawable.
        if (!TextUtils.isEmpty(NetworkUtils2.getNetworkType(context))) {
            if (NetworkUtils2.getNetworkType(context).equals("WIFI")) {//如果wifi下
                x.image().bind(imageView, url, imageOptions);
            } else if(NetworkUtils2.getNetworkType(context).equals("MOBILE")){//如果是手机流量
                // The flag is read from a store named after ImageMode under the ONLY_WIFI key and
                // defaults to false, so mobile data loads images unless the switch was turned on.
                boolean loadToggle=LocalDataUtils.getInstance(ImageMode.class.getSimpleName()).getBooleanDefaulFalse(context, ImageMode.ONLY_WIFI);
                if(!loadToggle){
                    x.image().bind(imageView, url, imageOptions);
                }else{
                    // The error drawable goes on the background rather than the image source, so
                    // an image already bound to this view still draws over it.
                    imageView.setBackgroundResource(errorResId);
                }
            }else{
                imageView.setBackgroundResource(errorResId);
            }
        }else{
            imageView.setBackgroundResource(errorResId);
        }
        return this;
    }

    /**
     * 清空缓存
     */
    public void clearCache(){
        x.image().clearMemCache();
        x.image().clearCacheFiles();
    }
}
