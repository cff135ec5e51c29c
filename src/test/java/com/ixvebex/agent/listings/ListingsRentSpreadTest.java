/*
 * Promotes a rent listing from the rent spread screen. Two leases are seeded, and the list is
 * filtered by typing part of one estate name. The test then shares the remaining row through the
 * share sheet's copy-link option. It checks the toast, reads the copied link from the clipboard,
 * and requests that link to make sure the server serves the page.
 */
package com.ixvebex.agent.listings;

import static org.junit.Assert.assertEquals;
import com.ixvebex.agent.AppTestSupport;

import android.content.ClipboardManager;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.RentSpreadActivity;

import org.junit.Test;

import java.net.HttpURLConnection;
import java.net.URL;

/** Promoting a rent listing: found by its estate, its M-site link copied to share. */
public class ListingsRentSpreadTest extends AppTestSupport.AgentTest {

    @Test
    public void rentListingLinkIsCopiedForSharing() throws Exception {
        ListingsTestSupport.publishLease(server, me, "碧水花园", "2500");
        ListingsTestSupport.publishLease(server, me, "南浔古镇小区", "1800");
        RentSpreadActivity a = AppTestSupport.open(RentSpreadActivity.class, (android.os.Bundle) null);
        final RecyclerView rv = a.findViewById(R.id.activity_rent_spread_retail_recycler_view);
        // Both seeded leases must be listed before filtering, so the drop to one below is caused
        // by the search.
        AppTestSupport.waitFor(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() == 2);
        ((EditText) a.findViewById(R.id.view_search_et)).setText("古镇");
        AppTestSupport.waitFor(() -> rv.getAdapter().getItemCount() == 1);
        // The RecyclerView is measured and laid out by hand so that row 0 exists as a child view
        // to read and click.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        // The row title is the estate name followed by its district in brackets.
        assertEquals("南浔古镇小区[吴兴区]",
                ((TextView) rv.getChildAt(0).findViewById(R.id.item_second_spread_title_tv)).getText().toString());
        rv.getChildAt(0).findViewById(R.id.item_second_spread_spread_btn).performClick();
        ListingsTestSupport.settle();
        DialogFragment sheet = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("ShareBottomSheetFrag");
        // The share sheet is a DialogFragment, so its options are found through its dialog and not
        // through the activity's views.
        sheet.getDialog().findViewById(R.id.dialog_share_link_ll).performClick();
        assertEquals("链接已复制，去粘贴分享", AppTestSupport.toast());
        ClipboardManager cm = (ClipboardManager) a.getSystemService(Context.CLIPBOARD_SERVICE);
        // The link is read from the clipboard's primary clip, the same place the copy action
        // writes to.
        String link = cm.getPrimaryClip().getItemAt(0).getText().toString();
        // A 200 response shows the copied link points to a page the server really serves.
        HttpURLConnection page = (HttpURLConnection) new URL(link).openConnection();
        assertEquals(200, page.getResponseCode());
        page.disconnect();
    }
}
