/*
 * Wraps ShareSDK so screens can share web pages, images and mini-program cards to WeChat chats,
 * WeChat Moments and Sina Weibo. shareWebPage opens the one-key share panel with a tracked URL and
 * per-platform text changes. The other methods fill a Platform.ShareParams and share straight to
 * one platform. Results arrive later through a PlatformActionListener: success and failure show a
 * toast and, where a ShareCallback is given, call it, while a cancel never reaches the callback.
 * Methods that take a Bitmap recycle it once the share completes, fails or is cancelled.
 */
package com.ixvebex.agent.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.onekeyshare.ShareContentCustomizeCallback;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.UserInfo;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.Share;
import com.ixvebex.agent.bean.ShareData;
import com.ixvebex.agent.listener.ClickListener;

import java.util.HashMap;

/**
 * 分享工具类
 */
public class ShareHelper {

    /**
     * Fired when the user taps the extra poster entry that shareWebPage can add to the panel;
     * shareWebPage null-checks it before calling.
     */
    public interface PosterClickListener {
        void onPosterClick();
    }


    /**
     * share must be non-null with a URL that Uri can parse. listener hears only success; errors
     * and cancels are reported by toast alone.
     */
    public static void shareWebPage(final Context context, final Share share, boolean isAddPosterButton, final ClickListener listener, final PosterClickListener posterClickListener) {
        OnekeyShare os = new OnekeyShare();
        os.setTitle(share.getTitle());
        int userId = LocalDataUtils.getInstance(UserInfo.class).getInt(context, "userId");
        Uri.Builder builder = Uri.parse(share.getUrl()).buildUpon();
        builder.appendQueryParameter("shareuserid", userId + "");
        builder.appendQueryParameter("sharefrom", "agent-Android");
        String shareUrl = builder.toString();
        os.setTitleUrl(shareUrl);
        os.setUrl(shareUrl);
        os.setSite("好房助手");
        os.setSiteUrl("http://www.agent.example");
        os.setText(share.getContent());
        os.setSilent(true);
        os.setDialogMode(false);
        os.setImageUrl(share.getPicUrl());
        // The poster entry appears only when isAddPosterButton is true, and its icon is decoded
        // from resources on each call.
        if (isAddPosterButton) {
            os.setCustomerLogo(BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_share_item_create_poster),
                    "生成海报", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (posterClickListener != null) {
                                posterClickListener.onPosterClick();
                            }
                        }
                    });
        }
        os.setCallback(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                if (listener != null) {
                    listener.onClick();
                }
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                // Errors are matched by simple class name, so the three WeChat missing or
                // not-supported exceptions all show the not-installed toast. Any other error shows
                // its class name and message in the toast.
                String className = throwable.getClass().getSimpleName();
                if ("WechatClientNotExistException".equals(className) ||
                        "WechatTimelineNotSupportedException".equals(className) ||
                        "WechatFavoriteNotSupportedException".equals(className)) {
                    ToastUtils.showShort("未安装微信客户端");
                } else {
                    ToastUtils.showShort("分享失败，请联系客服" + className + " ---- " + throwable.toString());
                }
            }

            @Override
            public void onCancel(Platform platform, int i) {
                ToastUtils.showShort("取消分享");
            }
        });
        os.setShareContentCustomizeCallback(new ShareContentCustomizeCallback() {
            @Override
            public void onShare(Platform platform, Platform.ShareParams paramsToShare) {
                // For Moments the content is joined into the title, and for Weibo the title is
                // joined into the text, both with a full-width colon. Other platforms keep the
                // values set on the OnekeyShare above.
                if (WechatMoments.NAME.equals(platform.getName())) { // 当分享到朋友圈时
                    paramsToShare.setTitle(share.getTitle() + "：" + share.getContent());
                } else if (SinaWeibo.NAME.equals(platform.getName())) {
                    paramsToShare.setText(share.getTitle() + "：" + share.getContent());
                }
            }
        });
        os.show(context);
    }

    /**
     * 分享链接到微信朋友圈
     */
    public static void shareToWechatMoments(final ShareData shareData, final ShareCallback shareCallback) {
        // shareCallback is called without a null check, so callers must pass one. A cancel is
        // ignored, so the callback may never run.
        final Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(shareData.getTitle());
        sp.setUrl(shareData.getUrl());
        sp.setText(shareData.getContent());
        sp.setImageUrl(shareData.getPicUrl());
        // The listener is attached before share is called so that the outcome reaches it. share
        // returns at once and the listener reports the result later.
        Platform weChat = ShareSDK.getPlatform(WechatMoments.NAME);
        weChat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                shareCallback.onSuccess();
                ToastUtils.showShort("分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                shareCallback.onFailure();
                ToastUtils.showShort("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        weChat.share(sp);
    }

    /**
     * 分享链接到微信
     */
    public static void shareToWechat(final ShareData shareData, final ShareCallback shareCallback) {
        // Same flow as shareToWechatMoments, but targets a WeChat chat through Wechat.NAME.
        final Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(Platform.SHARE_WEBPAGE);
        sp.setTitle(shareData.getTitle());
        sp.setUrl(shareData.getUrl());
        sp.setText(shareData.getContent());
        sp.setImageUrl(shareData.getPicUrl());
        Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
        weChat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                shareCallback.onSuccess();
                ToastUtils.showShort("分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                shareCallback.onFailure();
                ToastUtils.showShort("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        weChat.share(sp);
    }


    /**
     * 分享到微信好友，附带小程序路径
     */
    public static void shareImageToWechat(ShareData shareData, final ShareCallback callback) {
        // The share type is passed as the literal 11. Besides title, text and URL, the params also
        // carry the path from getWxPath for the Wechat platform.
        final Platform.ShareParams sp = new Platform.ShareParams();
        sp.setShareType(11);
        sp.setTitle(shareData.getTitle());
        // A remote image URL takes precedence. The bitmap from getShareBitmap is used only when
        // the URL is null or empty.
        if (TextUtils.isEmpty(shareData.getPicUrl())) {
            sp.setImageData(shareData.getShareBitmap());
        } else {
            sp.setImageUrl(shareData.getPicUrl());
        }
        sp.setText(shareData.getContent());
        sp.setUrl(shareData.getUrl());
        sp.setWxPath(shareData.getWxPath());
        // callback is dereferenced in both result methods without a check, so it must be non-null.
        Platform weChat = ShareSDK.getPlatform(Wechat.NAME);
        weChat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                callback.onSuccess();
                ToastUtils.showShort("分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                callback.onFailure();
                ToastUtils.showShort("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        weChat.share(sp);
    }

    /**
     * 根据图片路径 分享图片到微信朋友圈
     */
    public static void sharePathToWechatMoments(Context context, String filePath) {
        // Shares a local image file with empty text. The outcome is shown only by toast, since no
        // callback is taken.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText("");
        sp.setImagePath(filePath);
        sp.setShareType(Platform.SHARE_IMAGE);
        Platform weChatFriend = ShareSDK.getPlatform(WechatMoments.NAME);
        weChatFriend.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                ToastUtils.showShort("分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                ToastUtils.showShort("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        weChatFriend.share(sp);
    }

    /**
     * @Title: shareBitmapToWechat
     * @Description: 分享图片到微信朋友
     */
    public static void shareBitmapToWechat(final Bitmap bitmap, final ShareCallback callback) {
        // The bitmap is recycled in all three listener methods, so the caller must not draw or
        // reuse it after the share ends. callback must be non-null.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText("");
        sp.setImageData(bitmap);
        sp.setShareType(Platform.SHARE_IMAGE);
        Platform weChatFriend = ShareSDK.getPlatform(Wechat.NAME);
        weChatFriend.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                // Recycling comes before the callback, so the callback cannot use the bitmap
                // either.
                bitmap.recycle();
                callback.onSuccess();
                ToastUtils.showShort("分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                bitmap.recycle();
                callback.onFailure();
                ToastUtils.showShort("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                bitmap.recycle();
            }
        });
        weChatFriend.share(sp);
    }

    /**
     * @Title: shareBitmapToWechatMoments
     * @Description: 分享图片到微信朋友圈
     */
    public static void shareBitmapToWechatMoments(final Bitmap bitmap, final ShareCallback callback) {
        // Same flow and bitmap ownership as shareBitmapToWechat, but the image goes to Moments.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText("");
        sp.setImageData(bitmap);
        sp.setShareType(Platform.SHARE_IMAGE);
        Platform weChatFriend = ShareSDK.getPlatform(WechatMoments.NAME);
        weChatFriend.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                bitmap.recycle();
                callback.onSuccess();
                ToastUtils.showShort("分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                bitmap.recycle();
                callback.onFailure();
                ToastUtils.showShort("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
                bitmap.recycle();
            }
        });
        weChatFriend.share(sp);
    }

    /**
     * @Title: shareImagePathToWechatMoments
     * @Description: 根据图片路径 分享图片到微信朋友圈
     */
    public static void shareImagePathToWechatMoments(String filePath, final ShareCallback callback) {
        // Like sharePathToWechatMoments, but success and failure also go to a required callback; a
        // cancel does nothing.
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText("");
        sp.setImagePath(filePath);
        sp.setShareType(Platform.SHARE_IMAGE);
        Platform weChatFriend = ShareSDK.getPlatform(WechatMoments.NAME);
        weChatFriend.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
                callback.onSuccess();
                ToastUtils.showShort("分享成功");
            }

            @Override
            public void onError(Platform platform, int i, Throwable throwable) {
                callback.onFailure();
                ToastUtils.showShort("分享失败");
            }

            @Override
            public void onCancel(Platform platform, int i) {
            }
        });
        weChatFriend.share(sp);
    }

    /**
     * Result hook for the direct-share methods. onFailure runs after any SDK error, and neither
     * method runs on cancel.
     */
    public interface ShareCallback {
        void onSuccess();
        void onFailure();
    }
}
