/*
 * Shows an article in a progress web view and lets the user share it. The article data arrives as
 * a parcelable extra. Its URL is loaded, or, when the extra is missing, the share bar is hidden.
 * The share button opens a bottom sheet whose callbacks share to WeChat Moments or chats, or copy
 * the share URL, each built from the same article fields.
 */
package com.ixvebex.agent.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.lib.widget.ProgressWebView;
import com.blankj.utilcode.util.ToastUtils;
import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.AdvertorialData;
import com.ixvebex.agent.bean.ShareData;
import com.ixvebex.agent.fragment.ShareBottomListFrag;
import com.ixvebex.agent.util.ShareHelper;
import com.ixvebex.agent.util.ShareRequests;

/**
 * 文章webview
 */
public class ArticleWebActivity extends FCBBaseActivity {

    @BindView(R.id.article_share_tv)
    TextView tvShare;
    @BindView(R.id.article_web_wv)
    ProgressWebView webView;

    /**
     * Null when the screen was opened without the "advertorial_data" extra; the share actions
     * dereference it, and onCreate hides the share bar in that case.
     */
    private AdvertorialData advertorial;


    /**
     * Only ever set to 2, just before a Moments share is reported.
     */
    private int shareType;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_web);
        bindViews();

        setTitleText("资讯详情");
        advertorial = getIntent().getParcelableExtra("advertorial_data");
        if(advertorial!=null){
            webView.loadUrl(advertorial.getmUrl());
        }else{
            findViewById(R.id.article_share_ll).setVisibility(View.GONE);
        }


    }

    /**
     * The id check limits the share dialog to the share text view.
     */
    @OnClick(R.id.article_share_tv)
    @Override
    public void onViewClick(View view) {
        if(view.getId()==R.id.article_share_tv){
            showShareDialog();
        }
    }


    private void showShareDialog(){
        ShareBottomListFrag shareDialog= new ShareBottomListFrag();
        shareDialog.show(getSupportFragmentManager(),"frag");
        Bundle bundle= new Bundle();
        // Passes without_save_img = true to the sheet; the saveImage callback below does nothing.
        bundle.putBoolean("without_save_img",true);
        shareDialog.setArguments(bundle);

        shareDialog.setShareListener(new ShareBottomListFrag.ShareActionListener() {
            @Override
            public void shareToMoment() {

                ShareData shareData = new ShareData();
                shareData.setUrl(advertorial.getShareUrl());
                // Falls back to a fixed default picture when the article has no photo.
                shareData.setPicUrl(TextUtils.isEmpty( advertorial.getPhoto()) ? "https://images.example/property/v2/images/share-news-re.jpg":
                        advertorial.getPhoto());
                shareData.setTitle(advertorial.getTitle());
                shareData.setContent(advertorial.getDescription());

                ShareHelper.shareToWechatMoments(shareData, new ShareHelper.ShareCallback() {
                    @Override
                    public void onSuccess() {


                        shareType = 2;

                        // Reports the share only while popularize is not 1. After a successful
                        // report it is set to 1, so later Moments shares on this screen skip the
                        // report.
                        if(advertorial.getPopularize()!=1){
                            ShareRequests.uploadShare(ArticleWebActivity.this, 5, shareType, advertorial.getNewsId(), advertorial.getTitle(), advertorial.getShareUrl(), new ShareRequests.Callback2() {
                                @Override
                                public void onSuccess() {
                                    // addEnergy runs only after uploadShare succeeds, and its null
                                    // callback means its result is ignored.
                                    ShareRequests.addEnergy(ArticleWebActivity.this, advertorial.getNewsId(), advertorial.getTitle(), 5, null);
                                    advertorial.setPopularize(1);
                                }

                                @Override
                                public void onFailure() {

                                }
                            });
                        }


                    }

                    @Override
                    public void onFailure() {

                    }
                });
            }

            @Override
            public void shareToWechat() {
                // Same share data as the Moments share; a WeChat share is not reported and its
                // outcome is ignored.
                ShareData shareData = new ShareData();
                shareData.setUrl(advertorial.getShareUrl());
                shareData.setPicUrl(TextUtils.isEmpty( advertorial.getPhoto()) ? "https://images.example/property/v2/images/share-news-re.jpg":
                        advertorial.getPhoto());
                shareData.setTitle(advertorial.getTitle());
                shareData.setContent(advertorial.getDescription());
                ShareHelper.shareToWechat(shareData, new ShareHelper.ShareCallback() {
                    @Override
                    public void onSuccess() {

                    }

                    @Override
                    public void onFailure() {

                    }
                });
            }

            @Override
            public void saveImage() {

            }

            @Override
            public void copyLink() {
                // Copies the share URL, not the URL loaded in the web view, as plain text.
                ClipboardManager cm = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                ClipData mClipData = ClipData.newPlainText("文案", advertorial.getShareUrl());
                cm.setPrimaryClip(mClipData);
                ToastUtils.showShort("链接已复制，去粘贴分享");
            }


        });
    }


}
