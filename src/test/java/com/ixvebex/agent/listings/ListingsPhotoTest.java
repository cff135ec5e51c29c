/*
 * Runs a gallery pick on the listing photo screen from start to end. A real JPEG is written to the
 * cache, and the needed permissions are granted. The screen is opened with empty photo lists and
 * its add tile is clicked. The test answers the gallery request with that file's URI. Once
 * confirmed, the returned INDOOR list must hold one picture whose address points at the server's
 * files area, which shows it was uploaded and not passed back as the local file.
 */
package com.ixvebex.agent.listings;

import static org.junit.Assert.assertEquals;
import com.ixvebex.agent.AppTestSupport;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.PhotoActivity;
import com.ixvebex.agent.bean.IndoorPic;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/** Adding a listing photo from the gallery: it is uploaded and handed back to the form. */
public class ListingsPhotoTest extends AppTestSupport.AgentTest {

    @Test
    public void galleryPhotoUploadedAndReturned() throws Exception {
        // A real 40x30 JPEG is written, so the URI handed back as the picked image points to a
        // readable picture.
        File jpg = new File(RuntimeEnvironment.getApplication().getCacheDir(), "room.jpg");
        android.graphics.Bitmap bmp = android.graphics.Bitmap.createBitmap(40, 30, android.graphics.Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(jpg)) {
            bmp.compress(android.graphics.Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The agent lets the app read pictures and use the camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA");
        Bundle b = new Bundle();
        b.putParcelableArrayList("INDOOR", new ArrayList<IndoorPic>());
        b.putParcelableArrayList("FRAME", new ArrayList<IndoorPic>());
        b.putInt("HOUSESORT", 1);
        b.putInt("type", 1);
        b.putInt("EXTRA_PHOTO_SOURCE_TYPE", 116);
        final PhotoActivity a = AppTestSupport.open(PhotoActivity.class, b);
        ListingsTestSupport.settle();
        final RecyclerView indoor = a.findViewById(R.id.activity_photo_indoor_recycler_view);
        // The RecyclerView is not in a laid-out window, so it has no child views until it is
        // measured and laid out by hand. Before any pick, its single item is the add tile clicked
        // next.
        indoor.measure(0, 0);
        indoor.layout(0, 0, 1080, 600);
        indoor.getChildAt(0).performClick();
        ShadowActivity.IntentForResult gallery = shadowOf(a).getNextStartedActivityForResult();
        Intent picked = new Intent();
        // The pick comes back as ClipData holding one raw file URI, which is how the screen
        // receives a gallery choice here.
        picked.setClipData(ClipData.newRawUri("", Uri.fromFile(jpg)));
        shadowOf(a).receiveResult(gallery.intent, Activity.RESULT_OK, picked);
        // Two items means the new photo plus the add tile, so the picture has been processed and
        // shown.
        AppTestSupport.waitFor(() -> indoor.getAdapter().getItemCount() == 2);
        a.findViewById(R.id.photo_confirm_btn).performClick();
        AppTestSupport.waitFor(a::isFinishing);
        ArrayList<IndoorPic> back = shadowOf(a).getResultIntent().getParcelableArrayListExtra("INDOOR");
        // Only one entry comes back because the add tile is not a photo.
        assertEquals(1, back.size());
        // The address starting with the server's files/ path proves the picture was uploaded and
        // is not the local file.
        assertTrue(back.get(0).getPic().startsWith(server.baseUrl() + "files/"));
    }
}
