/*
 * Shows an ad detail page in a web view and turns two kinds of link from it into app actions. The
 * ImageInfo extra supplies the page URL, an optional Share and a callback URL; city and user id
 * from local storage, plus a getFromUser string when hasPhoneStatePermission is set, form
 * urlParams, which is appended to each page this screen loads. tel: links open through an
 * ACTION_VIEW intent, and links containing share.do open a share whose listener posts to the
 * callback URL and, on ret 1, loads the returned callBackUrl. After each page finishes, the title
 * follows the page, and ads that support sharing get a share button without that post.
 */
package com.ixvebex.agent.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.base.lib.base.BaseParser;
import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.JsonUtils;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.helper.notice.LoadingDialogHelper;
import com.base.lib.util.DensityUtils;
import com.base.lib.widget.ProgressWebView;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.ImageInfo;
import com.ixvebex.agent.bean.Share;
import com.ixvebex.agent.listener.ClickListener;
import com.ixvebex.agent.net.ApiRequests;
import com.ixvebex.agent.util.ShareHelper;

/**
 * Description: 宣传图详情
 *
 */
public class AdDetailActivity extends FCBBaseActivity {

    private TextView titleView;
    private ProgressWebView webView;
    /**
     * Read from the intent in onCreate; the screen closes when it is absent, so later code treats
     * it as set.
     */
    private ImageInfo imageInfo = null;
    /**
     * Query pairs, each starting with "&", added to each URL this screen loads.
     */
    private String urlParams = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad_detail);
        imageInfo = (ImageInfo) getIntent().getSerializableExtra("ImageInfo");
        // Finishing and returning here keeps the rest of onCreate, and every listener below, from
        // running without imageInfo.
        if (null == imageInfo) {
            finish();
            return;
        }
        titleView = findViewById(R.id.txt_title);
        titleView.setText("活动详情");
        initTitleBar();

        // The listener reads webView only when clicked, after the field is assigned below.
        setRightButton(R.drawable.img_refresh, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                webView.reload();
            }
        });

        webView = findViewById(R.id.pwv_ad);
        webView.getSettings().setUserAgentString("EXAMPLE_AGENT_ANDROID");

        final LocalDataUtils localData = LocalDataUtils.getInstance(UserInfo.class);
        // City 5 and userId 42 give "&city=5&userId=42", with the getFromUser string in front only
        // when hasPhoneStatePermission is set; since the pairs begin with "&" and are appended as
        // is, they extend a query only if the ad URL already has one.
        if (hasPhoneStatePermission) {
            urlParams = DensityUtils.getFromUser(AdDetailActivity.this)
                    + "&city=" + localData.getInt(AdDetailActivity.this, "city")
                    + "&userId=" + localData.getInt(AdDetailActivity.this, "userId");
        } else {
            urlParams = "&city=" + localData.getInt(AdDetailActivity.this, "city")
                    + "&userId=" + localData.getInt(AdDetailActivity.this, "userId");
        }

        webView.loadUrl(imageInfo.getUrl() + urlParams);

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String stringUrl) {
                super.shouldOverrideUrlLoading(view, stringUrl);
                // 拨打电话，直接跳转
                if (stringUrl.startsWith("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(stringUrl));
                    startActivity(intent);
                    return true;
                } else if (stringUrl.indexOf("share.do") > 0) { // webview截取固定的url，然后分享
                    // Without a Share from the ad, one is built from the page title, the ad URL
                    // without urlParams and a fixed logo picture.
                    if (imageInfo.getShare() == null) {
                        Share share = new Share();
                        share.setTitle(view.getTitle());
                        share.setUrl(imageInfo.getUrl());
                        share.setPicUrl("http://m.agent.example/images/app/logo.png");
                        // This listener's onClick shows the loading dialog and posts userId,
                        // fromUser (empty without the phone permission), city and appId 3 to the
                        // ad's callback URL.
                        ShareHelper.shareWebPage(AdDetailActivity.this, share, false, new ClickListener() {//默认分享
                            @Override
                            public void onClick() {
                                LoadingDialogHelper.getInstance().show(AdDetailActivity.this);
                                // 分享回调
                                ParamUtils param = ParamUtils.getInstance()
                                        .setURL(imageInfo.getCallBackUrl())
                                        .setParam("userId", localData.getInt(AdDetailActivity.this, "userId"))
                                        .setParam("fromUser", hasPhoneStatePermission ? DensityUtils.getFromUser(AdDetailActivity.this) : "")
                                        .setParam("city", localData.getInt(AdDetailActivity.this, "city"))
                                        .setParam("appId", 3);

                                ApiRequests.postParam(AdDetailActivity.this, param, new ResponseCallback() {
                                    @Override
                                    public void onSuccess(Context context, String response) {
                                        BaseParser baseParser = JsonUtils.getBaseParser(response);
                                        // Ret 1 loads the callBackUrl field from the returned data
                                        // with urlParams added; any other ret shows the server's
                                        // message.
                                        if (baseParser.getRet() == 1) {
                                            webView.loadUrl(JsonUtils.getString(baseParser.getData(), "callBackUrl") + urlParams);
                                        } else {
                                            ToastUtils.showShort(baseParser.getMsg());
                                        }
                                    }

                                    @Override
                                    public void onFailure(Context context, Throwable t) {
                                        ToastUtils.showShort("服务器连接失败，请重试！");
                                    }
                                });

                            }
                        }, null);
                    } else {
                        // A Share given with the ad is used as is; the listener makes the same
                        // callback post as the branch above.
                        Share share = imageInfo.getShare();
                        ShareHelper.shareWebPage(AdDetailActivity.this, share, false, new ClickListener() {
                            @Override
                            public void onClick() {
                                LoadingDialogHelper.getInstance().show(AdDetailActivity.this);
                                // 分享回调
                                ParamUtils param = ParamUtils.getInstance()
                                        .setURL(imageInfo.getCallBackUrl())
                                        .setParam("userId", localData.getInt(AdDetailActivity.this, "userId"))
                                        .setParam("fromUser", hasPhoneStatePermission ? DensityUtils.getFromUser(AdDetailActivity.this) : "")
                                        .setParam("city", localData.getInt(AdDetailActivity.this, "city"))
                                        .setParam("appId", 3);

                                ApiRequests.postParam(AdDetailActivity.this, param, new ResponseCallback() {
                                    @Override
                                    public void onSuccess(Context context, String response) {
                                        BaseParser baseParser = JsonUtils.getBaseParser(response);
                                        if (baseParser.getRet() == 1) {
                                            webView.loadUrl(JsonUtils.getString(baseParser.getData(), "callBackUrl") + urlParams);
                                        } else {
                                            ToastUtils.showShort(baseParser.getMsg());
                                        }
                                    }

                                    @Override
                                    public void onFailure(Context context, Throwable t) {
                                        ToastUtils.showShort("服务器连接失败，请重试！");
                                    }
                                });
                            }
                        }, null);
                    }
                    return true;
                }
                // 不响应
                return false;
            }

            @Override
            public void onPageFinished(final WebView view, String url) {
                super.onPageFinished(view, url);
                titleView.setText(view.getTitle());
                if (imageInfo.isSupportShare()) {
                    setRightLButton(R.drawable.img_share, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (imageInfo.getShare() == null) {
                                Share share = new Share();
                                share.setTitle(view.getTitle());
                                share.setUrl(imageInfo.getUrl());
                                share.setPicUrl("http://m.agent.example/images/app/logo.png");
                                // This button passes null for the listener, so it makes no
                                // callback post.
                                ShareHelper.shareWebPage(AdDetailActivity.this, share, false, null, null);
                            } else {
                                Share share = imageInfo.getShare();
                                ShareHelper.shareWebPage(AdDetailActivity.this, share, false, null, null);
                            }
                        }
                    });
                }
            }
        });
    }
}
