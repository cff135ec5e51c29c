/*
 * Shows the contract terms in a ProgressWebView, loading a page chosen by the city number stored
 * in UserInfo and sending a fixed user-agent string.
 */
package com.ixvebex.agent.activity;

import android.os.Bundle;

import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.widget.ProgressWebView;
import com.ixvebex.agent.R;

public class ContractActivity extends FCBBaseActivity {

    private ProgressWebView webView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools);
        setTitleText("合同条款");

        webView = (ProgressWebView) findViewById(R.id.pwv_tools);
        webView.getSettings().setUserAgentString("AGENT_APP_ANDROID");
        LocalDataUtils userData = LocalDataUtils.getInstance(UserInfo.class);
        // The city number is appended to the page name, e.g. city 3 loads contract3.html.
        webView.loadUrl("http://member.agent.example/contract" + userData.getInt(this, "city") + ".html");
    }
}
