/*
 * Connects ArticleWebActivity's share text view and web view from a source view, sends share
 * clicks through a debouncing listener to onViewClick, and undoes it all in unbind.
 */
package com.ixvebex.agent.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.base.lib.widget.ProgressWebView;
import com.ixvebex.agent.R;

public class ArticleWebActivity_ViewBinding implements Unbinder {
    private ArticleWebActivity target;

    private View shareView;

    public ArticleWebActivity_ViewBinding(final ArticleWebActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.article_share_tv, "field 'tvShare' and method 'onViewClick'");
        target.tvShare = Utils.castView(view, R.id.article_share_tv, "field 'tvShare'", TextView.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClick(clicked);
            }
        });
        target.webView = Utils.findRequiredViewAsType(source, R.id.article_web_wv, "field 'webView'", ProgressWebView.class);
    }

    @Override
    public void unbind() {
        ArticleWebActivity target = this.target;
        // A second unbind throws, because the first one clears target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvShare = null;
        target.webView = null;

        // The listener is removed from the kept share view so it no longer calls the cleared
        // target.
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
