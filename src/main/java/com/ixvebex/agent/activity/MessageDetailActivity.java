/*
 * Opens a push message's detail in a web view, reading a JSON extra from the launching intent. A
 * type of 0 means the content field is HTML loaded as data; any other type means it is a URL to
 * load. If the intent or the extra is missing, only the empty titled screen is shown.
 */
package com.ixvebex.agent.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.base.lib.widget.ProgressWebView;
import com.ixvebex.agent.R;

public class MessageDetailActivity extends FCBBaseActivity {
   private ProgressWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tools);
        setTitleText("消息详情");
        if(getIntent()==null){
            return;
        }
        String jsonString = getIntent().getStringExtra("cn.jpush.android.EXTRA");
        if (TextUtils.isEmpty(jsonString)) {
            return;
        }
        // The web view is looked up only once the payload exists, so in the early-return cases
        // webView stays null.
        webView = (ProgressWebView) findViewById(R.id.pwv_tools);
        webView.getSettings().setUserAgentString("FCCS_FCB_ANDROID");
        JSONObject json=JSON.parseObject(jsonString);
        // getIntValue yields 0 when "type" is absent, so a payload without a type is rendered as
        // inline HTML.
        if(json.getIntValue("type")==0){
            // A null base URL means relative links inside the HTML have nothing to resolve
            // against.
            webView.loadDataWithBaseURL(null, json.getString("content"), "text/html", "UTF-8", null);
        }else{
            webView.loadUrl(json.getString("content"));
        }
    }
}
