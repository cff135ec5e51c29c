/*
 * Shows a panorama page in a WebView. The URL and the share data come from the launch intent. The
 * page loads with JavaScript, DOM storage and zoom enabled, and its own title becomes the screen
 * title when loading finishes. A menu button opens a popup that can close the screen, reload the
 * launch URL or share the page.
 */
package com.ixvebex.agent.activity;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.ixvebex.agent.R;
import com.ixvebex.agent.bean.Share;
import com.ixvebex.agent.util.ShareHelper;
import com.ixvebex.agent.widget.PopupMenuHelper;

/**
 * 全景房源
 */
public class PanoramaHouseActivity extends FCBBaseActivity {

  private WebView webView;
  private TextView menuView;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_house_panorama);

    Intent intent = getIntent();
    final String url = intent.getStringExtra("extra_panorama_url");
    intent.getStringExtra("extra_panorama_house_title");
    // May be null. In that case the menu leaves sharing enabled, and the null is passed as is to
    // ShareHelper.
    final Share share = (Share) intent.getSerializableExtra("extra_house_share_data");

    webView = (WebView) findViewById(R.id.activity_house_panorama_web_view);
    menuView = (TextView) findViewById(R.id.txt_menu);
    menuView.setOnClickListener(new View.OnClickListener() {

      @Override
      public void onClick(View v) {
        // A new popup is built on each tap. Sharing is disabled only when share data exists and
        // both its title and url are empty.
        final PopupMenuHelper popupMenuHelper = new PopupMenuHelper(PanoramaHouseActivity.this, menuView);
        popupMenuHelper.initItems();
        popupMenuHelper.show();
        if(share != null) {
          if(TextUtils.isEmpty(share.getTitle()) && TextUtils.isEmpty(share.getUrl())) {
            popupMenuHelper.setShareEnabled(false);
          }
        }
        popupMenuHelper.setOnItemClickListener(new PopupMenuHelper.OnItemClickListener() {
          @Override
          public void onItemClick(int index) {
            // Index 0 closes the screen, 1 loads the launch URL again and reloads, and 2 shares
            // the page with no extra arguments.
            switch (index) {
              case 0:
                finish();
                break;
              case 1:
                webView.loadUrl(url);
                webView.reload();
                break;
              case 2:
                ShareHelper.shareWebPage(PanoramaHouseActivity.this, share, false, null, null);
                break;
            }
            popupMenuHelper.dismiss();
          }
        });
      }
    });

    webView.setWebViewClient(new WebViewClient() {
      @Override
      public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        // The default handling cancels loading of pages with invalid certificates.
        super.onReceivedSslError(view, handler, error);
      }

      @Override
      public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        // Uses the loaded document's title, so the header follows whatever page the WebView has
        // navigated to.
        setTitleText(view.getTitle());
      }
    });
    WebSettings settings = webView.getSettings();
    settings.setSupportZoom(true);
    settings.setBuiltInZoomControls(true);
    settings.setDomStorageEnabled(true);
    // Pinch zoom stays active while the on-screen zoom buttons are hidden.
    settings.setDisplayZoomControls(false);
    settings.setJavaScriptEnabled(true);
    settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);

    webView.loadUrl(url);
  }
}
