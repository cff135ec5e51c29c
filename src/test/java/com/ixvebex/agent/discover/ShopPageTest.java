/*
 * Checks the agent's shop screen and the poster it shares. setUp writes the shop address into
 * local user data before each test, because no intent extra carries it. The shop screen must load
 * that address into its WebView. Its share button must start the shop-poster screen, whose card
 * becomes visible and then shows the agent's phone number.
 */
package com.ixvebex.agent.discover;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.UserInfo;
import com.ixvebex.agent.AppTestSupport;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.ShareShopPosterNewActivity;
import com.ixvebex.agent.activity.ShopManageActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The agent's shop page and its poster card. */
public class ShopPageTest extends AppTestSupport.AgentTest {

    @Before
    public void setUp() throws Exception {
        // LoginActivity keeps the shop address the login answered
        LocalDataUtils.getInstance(UserInfo.class).putString(RuntimeEnvironment.getApplication(), "wdUrl", server.baseUrl() + "shop/1001");
    }

    @Test
    public void theShopPageOpensAndItsPosterShowsTheAgentsCard() throws Exception {
        ShopManageActivity a = Robolectric.buildActivity(ShopManageActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ShopManageActivity.class)).setup().get();
        WebView web = a.findViewById(R.id.pwv_tools);
        // The last URL given to the WebView must be exactly the one written in setUp.
        assertEquals(server.baseUrl() + "shop/1001", shadowOf(web).getLastLoadedUrl());
        a.findViewById(R.id.img_share).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(ShareShopPosterNewActivity.class.getName(), next.getComponent().getClassName());

        ShareShopPosterNewActivity poster = Robolectric.buildActivity(ShareShopPosterNewActivity.class, next).setup().get();
        View card = poster.findViewById(R.id.share_shop_poster_content_rl);
        // The card's visibility is awaited first, and the phone number only after it, since both
        // depend on loaded data.
        AppTestSupport.waitFor(() -> card.getVisibility() == View.VISIBLE);
        AppTestSupport.waitFor(() -> DiscoverTestSupport.shows(card, "13800000001"));
    }
}
