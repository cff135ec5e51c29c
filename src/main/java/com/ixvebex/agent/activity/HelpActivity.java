/*
 * Help manual screen. It reuses the tools layout, replaces the web view's user agent string with
 * the app's own identifier, and loads a fixed help page into a progress web view.
 */
package com.ixvebex.agent.activity;

import android.os.Bundle;

import com.base.lib.widget.ProgressWebView;
import com.ixvebex.agent.R;

/**
 * @description: 帮助手册
 */
public class HelpActivity extends FCBBaseActivity {

    private ProgressWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools);
        setTitleText("帮助手册");

        webView = (ProgressWebView) findViewById(R.id.pwv_tools);
        webView.getSettings().setUserAgentString("AGENT_APP_ANDROID");
        webView.loadUrl("http://m.agent-portal.example/app/broker/v2.0/help.html");
    }
}
