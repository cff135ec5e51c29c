/*
 * Loads a fixed rule page into a progress web view under an empty title.
 */
package com.ixvebex.agent.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.base.lib.widget.ProgressWebView;
import com.ixvebex.agent.R;

public class RealShotNoticeActivity extends FCBBaseActivity {

    private ProgressWebView mWebView;

    private String ruleUrl = "http://member.example/agencyRealShotRule.html";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_real_shot_notice);

        mWebView = (ProgressWebView)findViewById(R.id.real_shot_notice_web_view);

        setTitleText("");

        // ruleUrl is set in its declaration, so the else branch runs. The empty branch loads an
        // empty string instead.
        if(TextUtils.isEmpty(ruleUrl)){
            mWebView.loadUrl("");
        }else{
            mWebView.loadUrl(ruleUrl);
        }

    }
}
