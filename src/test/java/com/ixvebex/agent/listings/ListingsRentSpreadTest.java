package com.ixvebex.agent.listings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.RentSpreadActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.HttpURLConnection;
import java.net.URL;

import stubs.server.StubServer;

/** Promoting a rent listing: found by its estate, its M-site link copied to share. */
@RunWith(RobolectricTestRunner.class)
public class ListingsRentSpreadTest {
    private StubServer server;
    private JsonObject me;

    @Before
    public void setUp() throws Exception {
        server = ListingsTestSupport.startServer();
        me = ListingsTestSupport.login(server, 1001);
    }

    @After
    public void tearDown() {
        shadowOf(android.os.Looper.getMainLooper()).idle();
        server.stop();
    }

    @Test
    public void rentListingLinkIsCopiedForSharing() throws Exception {
        ListingsTestSupport.publishLease(server, me, "碧水花园", "2500");
        ListingsTestSupport.publishLease(server, me, "南浔古镇小区", "1800");
        RentSpreadActivity a = ListingsTestSupport.open(RentSpreadActivity.class, null);
        final RecyclerView rv = a.findViewById(R.id.activity_rent_spread_retail_recycler_view);
        ListingsTestSupport.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        ((EditText) a.findViewById(R.id.view_search_et)).setText("古镇");
        ListingsTestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 1);
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        assertEquals("南浔古镇小区[吴兴区]",
                ((TextView) rv.getChildAt(0).findViewById(R.id.item_second_spread_title_tv)).getText().toString());
        rv.getChildAt(0).findViewById(R.id.item_second_spread_spread_btn).performClick();
        ListingsTestSupport.settle();
        DialogFragment sheet = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("ShareBottomSheetFrag");
        sheet.getDialog().findViewById(R.id.dialog_share_link_ll).performClick();
        assertEquals("链接已复制，去粘贴分享", ListingsTestSupport.toast());
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        String link = cm.getPrimaryClip().getItemAt(0).getText().toString();
        HttpURLConnection page = (HttpURLConnection) new URL(link).openConnection();
        assertEquals(200, page.getResponseCode());
        page.disconnect();
    }
}
