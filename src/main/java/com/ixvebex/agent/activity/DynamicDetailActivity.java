/*
 * Shows a web page in a progress web view under a fixed user agent, loading the "url" extra or a
 * built-in default page when that extra is missing or empty.
 */
package com.ixvebex.agent.activity;

import android.os.Bundle;
import android.text.TextUtils;

import com.base.lib.widget.ProgressWebView;
import com.ixvebex.agent.R;

/**
 * @Description 动态详情
 */
public class DynamicDetailActivity extends FCBBaseActivity {
	private ProgressWebView webView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tools);
		setTitleText("楼盘动态");
		webView = (ProgressWebView) findViewById(R.id.pwv_tools);
		// Replaces the whole default user-agent string with a fixed value sent with each page
		// request.
		webView.getSettings().setUserAgentString("FCCS_FCB_ANDROID");
		Bundle bundle = getIntent().getExtras();
		// A missing bundle is treated like a missing "url" extra.
		String url = bundle == null ? null : bundle.getString("url");
		if (TextUtils.isEmpty(url)) {
			webView.loadUrl("http://www.realestate.example");
		} else {
			webView.loadUrl(url);
		}
	}
}
