// Stand-in for ShareSDK OnekeyShare: the share board, as a plain dialog listing Wechat,
// WechatMoments, SinaWeibo and the custom entries; a platform is shared to as its Platform does.
package cn.sharesdk.onekeyshare;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import java.util.ArrayList;
import java.util.List;

public class OnekeyShare {
    private final Platform.ShareParams params = new Platform.ShareParams();
    private final List<String> customLabels = new ArrayList<>();
    private final List<View.OnClickListener> customListeners = new ArrayList<>();
    private PlatformActionListener callback;
    private ShareContentCustomizeCallback customizeCallback;

    public void setTitle(String title) {
        params.setTitle(title);
    }

    /**
     * Ignored in this stub, as are setSite and setSiteUrl below, where the real OnekeyShare
     * carries these values into the share.
     */
    public void setTitleUrl(String titleUrl) {
    }

    public void setText(String text) {
        params.setText(text);
    }

    public void setUrl(String url) {
        params.setUrl(url);
    }

    public void setSite(String site) {
    }

    public void setSiteUrl(String siteUrl) {
    }

    public void setImageUrl(String imageUrl) {
        params.setImageUrl(imageUrl);
    }

    /**
     * Ignored here: the board is always a plain list dialog, unlike the real OnekeyShare, where
     * these switch its mode.
     */
    public void setSilent(boolean silent) {
    }

    public void setDialogMode(boolean dialogMode) {
    }

    /**
     * The logo bitmap is dropped and only the label is listed, unlike the real board, which shows
     * the logo.
     */
    public void setCustomerLogo(Bitmap logo, String label, View.OnClickListener listener) {
        customLabels.add(label);
        customListeners.add(listener);
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    public void setShareContentCustomizeCallback(ShareContentCustomizeCallback callback) {
        this.customizeCallback = callback;
    }

    public void show(Context context) {
        final String[] platforms = {Wechat.NAME, WechatMoments.NAME, SinaWeibo.NAME};
        final List<String> items = new ArrayList<>();
        for (String name : platforms) {
            items.add(name);
        }
        items.addAll(customLabels);
        new AlertDialog.Builder(context).setItems(items.toArray(new String[0]), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which < platforms.length) {
                    Platform platform = ShareSDK.getPlatform(platforms[which]);
                    if (customizeCallback != null) {
                        customizeCallback.onShare(platform, params);
                    }
                    platform.setPlatformActionListener(callback);
                    platform.share(params);
                } else {
                    customListeners.get(which - platforms.length).onClick(null);
                }
            }
        }).show();
    }
}
