/*
 * Inflates activity_tools, sets the page title and shows a fixed about page in a ProgressWebView
 * with a fixed user agent.
 */
package com.ixvebex.agent.activity;

import android.os.Bundle;

import com.base.lib.widget.ProgressWebView;
import com.ixvebex.agent.R;

/**
 * 关于我们
 */
public class AboutUsActivity extends FCBBaseActivity {

    private ProgressWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools);
        setTitleText("关于我们");
        webView = findViewById(R.id.pwv_tools);
        // Set before loadUrl so the first request already carries this user agent.
        webView.getSettings().setUserAgentString("EXAMPLE_AGENT_ANDROID");
        webView.loadUrl("http://m.agent.example/app/about.html");
    }
}
