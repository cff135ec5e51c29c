/*
 * Builds MessageDetailActivity with a JPush extra payload and checks which WebView load it makes.
 * The payload's type field chooses between loading content as HTML data (type 0) and loading
 * content as a URL (type 1). Each call to open builds a fresh activity, so the two checks don't
 * share a web view.
 */
package com.ixvebex.agent.im;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.MessageDetailActivity;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A pushed message's page, opened with the push payload as the receiver and the message list pass it. */
@RunWith(RobolectricTestRunner.class)
public class MessageDetailTest {

    private WebView open(String payload) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MessageDetailActivity.class);
        intent.putExtra(JPushInterface.EXTRA_EXTRA, payload);
        // Returns the web view of a fully set-up activity, whose shadow records the last load call
        // for the asserts.
        return Robolectric.buildActivity(MessageDetailActivity.class, intent).setup().get().findViewById(R.id.pwv_tools);
    }

    @Test
    public void showsTheMessageTextOrItsPage() {
        WebView text = open("{\"forward\":0,\"type\":0,\"content\":\"<p>春节放假通知</p>\"}");
        assertEquals("<p>春节放假通知</p>", shadowOf(text).getLastLoadDataWithBaseURL().data);
        // With type 1 the content is passed to loadUrl unchanged rather than wrapped as data.
        WebView page = open("{\"forward\":0,\"type\":1,\"content\":\"http://127.0.0.1/h5/notice\"}");
        assertEquals("http://127.0.0.1/h5/notice", shadowOf(page).getLastLoadedUrl());
    }
}
