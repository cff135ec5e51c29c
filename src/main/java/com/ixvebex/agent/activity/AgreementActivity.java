/*
 * Shows a contract page for the stored city in a progress web view. The pay button opens
 * PayDesportActivity with no extras.
 */
package com.ixvebex.agent.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.widget.ProgressWebView;
import com.ixvebex.agent.R;

public class AgreementActivity extends FCBBaseActivity {

    private ProgressWebView webView;
    private Button payButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        setTitleText("验真房源");

        LocalDataUtils userInfo = LocalDataUtils.getInstance(UserInfo.class);

        // 显示WebView界面的条款详情
        webView = (ProgressWebView) findViewById(R.id.pwv_tools);
        payButton = (Button) findViewById(R.id.btn_pay);

        // Every page request from this web view carries this fixed user agent string in place of
        // the default.
        webView.getSettings().setUserAgentString("EXAMPLE_AGENT_ANDROID");

        // The stored city id is put into the page name with %d. For example, city 3 gives
        // agencyBondContract3.html, and a city that was never stored gives whatever getInt returns
        // by default.
        String url = String.format("http://member.agency.example/agencyBondContract%d.html", userInfo
                .getInt(this, "city"));


        if (TextUtils.isEmpty(url)) {
            webView.loadUrl("http://www.agency.example");
        } else {
            webView.loadUrl(url);
        }

        payButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                launchActivity(AgreementActivity.this, PayDesportActivity.class, null);
            }
        });
    }
}
