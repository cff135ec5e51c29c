/*
 * Shows the store management page in a progress web view under a title bar. The page is the
 * address stored as wdUrl in user info, or a fixed default when none is stored. A share icon opens
 * the poster screen.
 */
package com.ixvebex.agent.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.UserInfo;
import com.base.lib.widget.ProgressWebView;
import com.ixvebex.agent.R;

public class ShopManageActivity extends FCBBaseActivity {

    private ProgressWebView pwContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools);
        setTitleText("店铺管理");
        LocalDataUtils localDataUtils = LocalDataUtils.getInstance(UserInfo.class);

        localDataUtils.getString(this, "TITLE");
        localDataUtils.getString(this, "wdUrl");
        localDataUtils.getString(this, "CONTENT");
        localDataUtils.getString(this, "photo");

        findViewById(R.id.img_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ShopManageActivity.this, ShareShopPosterNewActivity.class);
                // The poster screen opens with no transition animation.
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        });

        pwContent = (ProgressWebView) findViewById(R.id.pwv_tools);
        // Replaces the whole user agent string rather than appending to it.
        pwContent.getSettings().setUserAgentString("AGENT_APP_ANDROID");

        String url = localDataUtils.getString(this, "wdUrl");
        // An empty stored address and a missing one both fall back to the default page.
        if (TextUtils.isEmpty(url)) {
            pwContent.loadUrl("http://www.agent.example");
        } else {
            pwContent.loadUrl(url);
        }
    }

}
