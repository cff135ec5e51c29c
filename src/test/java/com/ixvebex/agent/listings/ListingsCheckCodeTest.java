/*
 * Draws a QR code into a bitmap, writes it to the cache directory as PNG and opens the check-code
 * screen from the shop-for-sale form. The picture is fed back as a gallery pick result, and the
 * test waits until the grid shows the server's link, then returns that link to the form. NATIVE
 * graphics mode gives real pixel buffers, so the written picture can be decoded again. An empty
 * confirm must first be refused with a toast.
 */
package com.ixvebex.agent.listings;

import static org.junit.Assert.assertEquals;
import com.ixvebex.agent.AppTestSupport;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.CheckQRCodeActivity;
import com.ixvebex.agent.activity.SecondShopPublishActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** The house check QR code a sale form asks for: its picture is read and the server's link goes back to the form. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ListingsCheckCodeTest extends AppTestSupport.AgentTest {

    @Test
    public void checkCodePictureIsReadAndLinked() throws Exception {
        // Granting storage and camera up front keeps the screen from stopping at permission
        // requests.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        // Each set module of the 300 by 300 matrix is painted opaque black, and every other pixel
        // opaque white.
        BitMatrix m = new QRCodeWriter().encode("HZ-VERIFY-20261215-0042", BarcodeFormat.QR_CODE, 300, 300);
        Bitmap bmp = Bitmap.createBitmap(300, 300, Bitmap.Config.ARGB_8888);
        for (int x = 0; x < 300; x++) {
            for (int y = 0; y < 300; y++) {
                bmp.setPixel(x, y, m.get(x, y) ? 0xff000000 : 0xffffffff);
            }
        }
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "check.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        SecondShopPublishActivity form = AppTestSupport.open(SecondShopPublishActivity.class, (android.os.Bundle) null);
        form.findViewById(R.id.check_qr_code_rl).performClick();
        Intent qrIntent = shadowOf(form).getNextStartedActivityForResult().intent;
        final CheckQRCodeActivity a = Robolectric.buildActivity(CheckQRCodeActivity.class, qrIntent).setup().get();
        a.findViewById(R.id.activity_check_qr_code_ok_btn).performClick();
        // Confirming with no code added shows this toast and leaves the screen open.
        assertEquals("当前未添加任何二维码", AppTestSupport.toast());

        final GridView grid = a.findViewById(R.id.activity_check_qr_code_scroll_grid_view);
        // While empty, the first grid cell is the add tile, and clicking it starts picking for a
        // result.
        grid.getAdapter().getView(0, null, grid).performClick();
        Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
        Intent picked = new Intent();
        // The picked file travels in ClipData, the shape a multi-select pick result takes.
        picked.setClipData(ClipData.newRawUri("", Uri.fromFile(png)));
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, picked);
        final ArrayList<String> codes = new ArrayList<>();
        // Decoding and upload finish off the main thread. Each poll idles the main looper so
        // posted updates land, and stops when item 0 is a link. Count above one allows for the add
        // tile that stays after the code.
        AppTestSupport.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            Object first = grid.getAdapter().getCount() > 1 ? grid.getAdapter().getItem(0) : null;
            return first instanceof String && ((String) first).startsWith("http");
        });
        a.findViewById(R.id.activity_check_qr_code_ok_btn).performClick();
        assertTrue(a.isFinishing());
        codes.addAll(shadowOf(a).getResultIntent().getStringArrayListExtra("checkQRCodeList"));
        assertEquals(1, codes.size());
        // The one returned link starts with the server's base URL and contains the encoded text.
        assertTrue(codes.get(0).startsWith(server.baseUrl()));
        assertTrue(codes.get(0).contains("HZ-VERIFY-20261215-0042"));

        // Results between separately built activities are delivered by hand. The form then marks
        // the code as uploaded.
        shadowOf(form).receiveResult(qrIntent, Activity.RESULT_OK, shadowOf(a).getResultIntent());
        assertEquals("已上传", ((TextView) form.findViewById(R.id.check_qr_code_status_tv)).getText().toString());
    }
}
