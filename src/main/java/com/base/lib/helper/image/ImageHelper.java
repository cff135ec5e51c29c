/*
 * Keeps one shared image-loading setup and binds URLs to ImageViews through xUtils, but only when
 * the network state allows it. getInstance returns the lazily created singleton. setImageOptions
 * must be called before bindImage, which otherwise throws, and it also records the failure
 * drawable used whenever loading is skipped. bindImage loads on Wi-Fi, and on mobile data only
 * when the ONLY_WIFI preference is false; otherwise it sets the failure drawable as the view's
 * background. clearCache empties both the memory and the disk image caches.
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

public class ImageHelper {

    private static ImageHelper imageHelper;
    private static final Object lock = new Object();

    /**
     * The outer null test skips locking once the instance exists; the inner test under the lock
     * stops two threads that both saw null from each creating one.
     */
    public static ImageHelper getInstance(){
        if(imageHelper == null){
            synchronized (lock){
                if(imageHelper == null){
                    imageHelper = new ImageHelper();
                }
            }
        }
        return imageHelper;
    }

    /**
     * Resource set as the background whenever bindImage decides not to load; it is assigned only
     * together with imageOptions.
     */
    private int failId;
    private ImageOptions imageOptions = null;

    /**
     * Zero is rejected for either ID because 0 is never a valid Android resource ID. Returns this
     * so the call can be chained straight into bindImage.
     */
    public ImageHelper setImageOptions(int ingId,int failId){
        if(ingId==0) throw new IllegalArgumentException("You must set the correct loading image resouce ID !!!");
        if(failId==0) throw new IllegalArgumentException("You must set the correct fail image resouce ID !!!");
        this.failId = failId;
        imageOptions = new ImageOptions
                .Builder()
                .setLoadingDrawableId(ingId)
                .setFailureDrawableId(failId)
                .setUseMemCache(true)
                .build();
        return this;
    }

    /**
     * 对图片进行绑定
     * @param context ImageView所在上下文
     * @param imageView 要绑定的图片资源
     * @param url 路径
     */
    public ImageHelper bindImage(Context context,ImageView imageView,String url){
        if(imageOptions == null)
            throw new IllegalArgumentException("You must set ImageOptions first !!!");
        if(!TextUtils.isEmpty(NetworkUtils2.getNetworkType(context))){
            if(NetworkUtils2.getNetworkType(context).equals("WIFI")){
                x.image().bind(imageView, url, imageOptions);
            }else if(NetworkUtils2.getNetworkType(context).equals("MOBILE") ){
                // Read from the store named after ImageMode; a missing key reads as false, so
                // mobile loading is allowed by default.
                boolean OnlyWifi = LocalDataUtils.getInstance(context,ImageMode.class.getSimpleName()).getBooleanDefaulFalse(ImageMode.ONLY_WIFI);
                if(!OnlyWifi)
                    x.image().bind(imageView, url, imageOptions);
                else
                    imageView.setBackgroundResource(failId);
            }else{
                imageView.setBackgroundResource(failId);
            }
        }else{
            imageView.setBackgroundResource(failId);
        }
        return this;
    }

    /**
     * 清除图片缓存
     */
    public void clearCache(){
        x.image().clearMemCache();
        x.image().clearCacheFiles();
    }
}
