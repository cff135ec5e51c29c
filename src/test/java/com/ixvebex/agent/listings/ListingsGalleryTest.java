/*
 * Covers two image viewers. The first test saves a sale with two indoor pictures, opens its detail
 * screen, clicks the first banner page and checks the gallery's "current/total" counter as pages
 * change. The other two open ImagePreviewActivity on two paths at the second one, confirm deletes
 * through the dialog, finish, and read the deleted paths from the result intent.
 */
package com.ixvebex.agent.listings;

import static org.junit.Assert.assertEquals;
import com.ixvebex.agent.AppTestSupport;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.GalleryActivity;
import com.ixvebex.agent.activity.ImagePreviewActivity;
import com.ixvebex.agent.activity.SecondDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The image viewers: a listing's pictures from its detail banner, and the preview that deletes a picture. */
public class ListingsGalleryTest extends AppTestSupport.AgentTest {

    @Test
    public void bannerPictureOpensTheGallery() throws Exception {
        String base = server.baseUrl();
        // The indoorPicN fields become the banner's pages, here two pictures served from the
        // server's base URL.
        JsonObject r = AppTestSupport.post(server, me, "fcb/second/saveSecondV2.do", "{\"city\":1,\"houseSort\":1,"
                + "\"floorId\":1,\"floor\":\"碧水花园\",\"areaId\":\"101\",\"buildArea\":\"100\",\"housePrice\":\"120\","
                + "\"layerLow\":\"3\",\"layerHigh\":\"3\",\"layerSum\":\"6\",\"room\":3,\"hall\":2,\"toilet\":1,"
                + "\"decorationDegreeId\":3,\"title\":\"碧水花园好房\",\"indoorPicId0\":0,\"indoorPic0\":\"" + base
                + "img/room.jpg\",\"indoorPicId1\":0,\"indoorPic1\":\"" + base + "img/hall.jpg\"}");
        int saleId = r.getAsJsonObject("data").get("saleId").getAsInt();
        final SecondDetailActivity a = ListingsTestSupport.openSaleDetail(saleId, "碧水花园好房");
        ListingsTestSupport.settle();
        ViewPager banner = a.findViewById(R.id.banner_image_viewpager);
        // Measuring and laying out the ViewPager creates its page views, so child 0 exists to be
        // clicked.
        banner.measure(0, 0);
        banner.layout(0, 0, 1080, 600);
        banner.getChildAt(0).performClick();
        Intent started = shadowOf(a).getNextStartedActivity();
        assertEquals(GalleryActivity.class.getName(), started.getComponent().getClassName());
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class, started).setup().get();
        TextView counter = gallery.findViewById(R.id.txt_current);
        // The counter is the 1-based position over the total, so moving to item 1 shows "2/2".
        assertEquals("1/2", counter.getText().toString());
        ((ViewPager) gallery.findViewById(R.id.hvp_gallery)).setCurrentItem(1);
        assertEquals("2/2", counter.getText().toString());
    }

    @Test
    public void previewDeletesTheShownPicture() throws Exception {
        ImagePreviewActivity a = previewOfTwoAtTheSecond();
        confirmDelete(a);
        a.finish();
        // Finishing reports RESULT_OK together with the list of deleted paths.
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        @SuppressWarnings("unchecked")
        List<String> deleted = (List<String>) shadowOf(a).getResultIntent().getSerializableExtra("EXTRA_DEL_IMG_LIST");
        assertEquals(1, deleted.size());
        // The preview starts at position 1, so the picture deleted is the second path.
        assertEquals("/sdcard/b.jpg", deleted.get(0));
    }

    @Test
    public void previewDeletesEveryPicture() throws Exception {
        ImagePreviewActivity a = previewOfTwoAtTheSecond();
        // Three confirms on two pictures: the list holds exactly two paths, the second deleted
        // before the first, and the extra round adds nothing.
        for (int i = 0; i < 3; i++) {
            confirmDelete(a);
        }
        a.finish();
        @SuppressWarnings("unchecked")
        List<String> deleted = (List<String>) shadowOf(a).getResultIntent().getSerializableExtra("EXTRA_DEL_IMG_LIST");
        assertEquals(2, deleted.size());
        assertEquals("/sdcard/b.jpg", deleted.get(0));
        assertEquals("/sdcard/a.jpg", deleted.get(1));
    }

    private static ImagePreviewActivity previewOfTwoAtTheSecond() {
        ArrayList<String> pics = new ArrayList<>();
        pics.add("/sdcard/a.jpg");
        pics.add("/sdcard/b.jpg");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePreviewActivity.class)
                .putExtra("extra_image_list", pics).putExtra("extra_position", 1).putExtra("EXTRA_SHOW_DEL_BTN", true);
        return Robolectric.buildActivity(ImagePreviewActivity.class, intent).setup().get();
    }

    private static void confirmDelete(ImagePreviewActivity a) throws Exception {
        a.findViewById(R.id.image_preview_del_iv).performClick();
        // Settles so the confirm dialog is shown before it is fetched as the latest dialog.
        ListingsTestSupport.settle();
        androidx.appcompat.app.AlertDialog ask = (androidx.appcompat.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        // Settles again so the removal and the move to another picture apply before the next
        // round.
        ListingsTestSupport.settle();
    }
}
