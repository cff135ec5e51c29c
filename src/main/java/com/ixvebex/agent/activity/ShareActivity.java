/*
 * Shows the scan-to-share page with a share button in the title bar. Tapping the button builds a
 * Share describing the agent app's promotion page (title, link, text, picture) and passes it to
 * ShareHelper.shareWebPage.
 */
package com.ixvebex.agent.activity;

import android.os.Bundle;
import android.view.View;

import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.Share;
import com.ixvebex.agent.util.ShareHelper;

public class ShareActivity extends FCBBaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share);
        setTitleText("扫码分享");
        setRightButton(R.drawable.img_share, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A fresh Share is built on every tap, so the same fixed title, link, text and
                // image go out each time.
                Share share = new Share();
                share.setTitle("安居经纪人-新房分销，轻松赚高佣，7天结佣，安全无忧");
                share.setUrl("http://app.housing.example/apppg/100002.shtml");
                share.setContent("安居经纪人-新房分销，轻松赚高佣，7天结佣，安全无忧");
                share.setPicUrl("http://m.housing.example/images/app/fc_agent.png");
                ShareHelper.shareWebPage(ShareActivity.this, share, false, null, null);
            }
        });
    }

}
