/*
 * Shows a web page full screen in a ProgressWebView, loading the "url" intent extra or a fixed
 * default address when that extra is missing or empty, and closes itself when the skip image is
 * tapped.
 */
package com.base.lib.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.base.lib.widget.ProgressWebView;
import com.base.library.R;

/**
 * 全屏展示网页的页面，可点击跳过关闭
 */

public class AppOpsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fullscreen window flag hides the status bar while this page is shown.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_app_ops);
        String url = getIntent().getStringExtra("url");
        ProgressWebView webView = (ProgressWebView) findViewById(R.id.activity_ops_webview);
        // TextUtils.isEmpty covers both a missing extra (null) and an empty string, so either case
        // falls back to the default page.
        if (TextUtils.isEmpty(url)) {
            webView.loadUrl("http://www.portal.example");
        } else {
            webView.loadUrl(url);
        }
        ImageView skipTv = (ImageView) findViewById(R.id.activity_ops_skip_iv);
        skipTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping just finishes this activity and returns to whichever screen started it.
                finish();
            }
        });
    }
}
