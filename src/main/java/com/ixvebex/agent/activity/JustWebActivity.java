/*
 * Shows one web page in a ProgressWebView. The URL comes from "extra_load_url", and the title
 * starts from "extra_title" and is replaced by the page title when the page reports a non-empty
 * one. JavaScript, DOM storage, zoom without on-screen controls, file access and multiple windows
 * are enabled, and a fixed user-agent string is set. Links open inside the same view, and both the
 * system back key and the title back button step back through web history before closing.
 */
package com.ixvebex.agent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.base.lib.widget.ProgressWebView;
import com.ixvebex.agent.R;

/**
 * 简单的加载网页的页面
 */

public class JustWebActivity extends FCBBaseActivity {
    /*{----------view----------*/
    @BindView(R.id.title_tv)
    TextView mTvTitle;
    /**
     * Bound to back_btn; its clicks reach onViewClick through the binding class.
     */
    @BindView(R.id.back_btn)
    Button mBtnLeftBack;
    /**
     * Holds the page and its history, which the back handling consults.
     */
    @BindView(R.id.activity_about_vr_progress_web_view)
    ProgressWebView progressWebView;
    /*}----------view----------*/


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_vr);
        bindViews();

        initBackButton();

        Intent intent = getIntent();
        String title = intent.getStringExtra("extra_title");
        String url = intent.getStringExtra("extra_load_url");
        // A null or empty extra leaves the title blank until the page reports one.
        if (TextUtils.isEmpty(title)) {
            mTvTitle.setText("");
        } else {
            mTvTitle.setText(title);
        }

        WebSettings webSettings = progressWebView.getSettings();

        webSettings.setSupportZoom(true);
        // Pinch zoom works while setDisplayZoomControls(false) keeps the zoom buttons hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setJavaScriptEnabled(true);

        webSettings.setAllowFileAccess(true);
        webSettings.setLoadsImagesAutomatically(true);

        webSettings.setSupportMultipleWindows(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // Replaces the default WebView user agent, so servers receive this fixed string.
        webSettings.setUserAgentString("FCCS_FCB_ANDROID");

        progressWebView.loadUrl(url);

        progressWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading every link in this same view and returning true keeps navigation inside
                // the activity.
                view.loadUrl(url);
                return true;
            }
        });
        progressWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                // The page title overrides the intent title only when it is non-empty.
                if (!TextUtils.isEmpty(title)) {
                    mTvTitle.setText(title);
                }
            }
        });
    }

    /**
     * 左上的返回按钮
     */
    public void initBackButton() {
        // Shows the title back button with the back arrow drawable on its left.
        mBtnLeftBack.setVisibility(View.VISIBLE);
        mBtnLeftBack.setCompoundDrawablesWithIntrinsicBounds(R.drawable.img_back, 0, 0, 0);
    }

    @Override
    public void onBackPressed() {
        // Steps back through web history first; the activity only closes when there is none left.
        if (progressWebView.canGoBack()) {
            progressWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @OnClick({R.id.back_btn})
    @Override
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.back_btn:
                // Matches onBackPressed, but closes with finish when there is no history left.
                if (progressWebView.canGoBack()) {
                    progressWebView.goBack();
                } else {
                    finish();
                }
                break;
        }
    }
}
