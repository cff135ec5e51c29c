/*
 * Opens one fixed web page in a ProgressWebView under the reporting-flow title, setting a custom
 * user agent before loading.
 */
package com.ixvebex.agent.activity;

import android.os.Bundle;

import com.base.lib.widget.ProgressWebView;
import com.ixvebex.agent.R;

/**
 * 报备流程
 */
public class FlowActivity extends FCBBaseActivity {
    private ProgressWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools);
        setTitleText("报备流程");
        webView = (ProgressWebView) findViewById(R.id.pwv_tools);
        // Set before loadUrl so the first request already sends this value, which replaces the
        // default user agent string.
        webView.getSettings().setUserAgentString("AGENT_APP_ANDROID");
        webView.loadUrl("http://m.agency-portal.example/app/fyt/sign/index.html");
    }
}
