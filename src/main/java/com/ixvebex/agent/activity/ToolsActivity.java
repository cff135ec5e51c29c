/*
 * Shows the web page named by the URL extra in a progress web view titled 实拍房源, sending a fixed
 * user-agent string.
 */
package com.ixvebex.agent.activity;

import android.os.Bundle;

import com.base.lib.widget.ProgressWebView;
import com.ixvebex.agent.R;

/**
 * 实拍房源web
 */
public class ToolsActivity extends FCBBaseActivity {
    private String url = "";
    private ProgressWebView webView;
    private Bundle extras = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools);
        setTitleText("实拍房源");
        extras = getIntent().getExtras();
        if (extras != null) {
            url = extras.getString("URL");
        }
        webView = (ProgressWebView) findViewById(R.id.pwv_tools);
        // setUserAgentString replaces the whole default agent, so the page sees only this fixed
        // value.
        webView.getSettings().setUserAgentString("FCCS_FCB_ANDROID");
        webView.loadUrl(url);
    }
}
