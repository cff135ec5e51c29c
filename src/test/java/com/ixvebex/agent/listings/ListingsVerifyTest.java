/*
 * Tests the verification form ApplyTrueActivity for a freshly published sale.
 * formWithEntrustLetter publishes the listing, opens the form for it and adds the entrust letter.
 * Each test then either adds the title deed and submits, or submits without it. Pictures are small
 * JPEGs written to the cache dir and handed to the form through the image selector's result, and
 * the outcome is checked on the sale record in the StubServer's store.
 */
package com.ixvebex.agent.listings;

import static org.junit.Assert.assertEquals;
import com.ixvebex.agent.AppTestSupport;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.ApplyTrueActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Applying to have a sale listing verified with its entrust letter and title deed. */
public class ListingsVerifyTest extends AppTestSupport.AgentTest {
    /**
     * Set by formWithEntrustLetter and read by the tests to find the sale in the server's store.
     */
    private int saleId;

    /**
     * Writes a 40x30 JPEG at quality 90 under the cache dir with the given name and returns its
     * absolute path, which the selector result hands to the form.
     */
    private static String picture(String name) throws Exception {
        File jpg = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            bmp.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        return jpg.getAbsolutePath();
    }

    /** Taps the add cell of the grid and answers the image selector with one picture. */
    private static void addPicture(Activity a, int grid, String path) {
        GridView g = a.findViewById(grid);
        // Position 0 is tapped as the grid's add cell.
        g.performItemClick(null, 0, 0);
        // The tap starts the selector for result; its intent is answered directly with a one-path
        // list under the "select_result" key.
        Intent select = shadowOf(a).getNextStartedActivityForResult().intent;
        ArrayList<String> paths = new ArrayList<>();
        paths.add(path);
        shadowOf(a).receiveResult(select, Activity.RESULT_OK, new Intent().putStringArrayListExtra("select_result", paths));
    }

    /** A new sale's verification form with the entrust letter added. */
    private ApplyTrueActivity formWithEntrustLetter() throws Exception {
        saleId = ListingsTestSupport.publishSale(server, me, "碧水花园", "120");
        Bundle b = new Bundle();
        // saleId goes in as a string, not an int.
        b.putString("saleId", String.valueOf(saleId));
        b.putInt("ValidateState", 0);
        final ApplyTrueActivity a = AppTestSupport.open(ApplyTrueActivity.class, b);
        // Settling first lets the form's startup work finish before the grid is tapped.
        ListingsTestSupport.settle();
        addPicture(a, R.id.gv_entrust_images, picture("entrust.jpg"));
        final TextView entrust = a.findViewById(R.id.txt_entrust_current);
        // The entrust counter reading "1" shows that the picture was taken into the form.
        AppTestSupport.waitFor(() -> "1".equals(entrust.getText().toString()));
        return a;
    }

    @Test
    public void verificationAppliedWithBothPictures() throws Exception {
        final ApplyTrueActivity a = formWithEntrustLetter();
        addPicture(a, R.id.gv_realestate_images, picture("deed.jpg"));
        final TextView deed = a.findViewById(R.id.txt_real_estate_current);
        AppTestSupport.waitFor(() -> "1".equals(deed.getText().toString()));
        a.findViewById(R.id.btn_submit).performClick();
        // The activity finishing marks the submit as done, so the checks on the store run only
        // after it.
        AppTestSupport.waitFor(a::isFinishing);
        JsonObject h = server.store().find("secondHouses", "saleId", saleId);
        // validateState 2 is what a submitted application leaves on the sale.
        assertEquals(2, h.get("validateState").getAsInt());
        assertEquals(1, h.getAsJsonArray("entrustPicList").size());
        // The deed's stored URL begins with the server's files/ path, so the picture reached the
        // server as an upload rather than as a local path.
        assertTrue(h.getAsJsonArray("realEstatePicList").get(0).getAsJsonObject().get("pic").getAsString()
                .startsWith(server.baseUrl() + "files/"));
    }

    @Test
    public void withoutTheTitleDeedTheApplicationStaysOpen() throws Exception {
        final ApplyTrueActivity a = formWithEntrustLetter();
        a.findViewById(R.id.btn_submit).performClick();
        ListingsTestSupport.settle();
        // Without the deed, the form shows this toast and stays open.
        assertEquals("请上传委托书和房产证照片", AppTestSupport.toast());
        assertTrue(!a.isFinishing());
        // The sale must have no validateState, or one other than 2, because the record may never
        // have had the field.
        assertTrue(!server.store().find("secondHouses", "saleId", saleId).has("validateState")
                || server.store().find("secondHouses", "saleId", saleId).get("validateState").getAsInt() != 2);
    }
}
