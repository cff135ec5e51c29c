/*
 * Drives one local album through its whole life on the second tab of the VR list. A photo is put
 * into VRHouseLocalStore and the list is opened on the album tab. The photo's room is picked from
 * the sort dialog, and a second photo comes back from a gallery pick and is deleted again. The
 * generate button then saves the VR on the server and uploads the kept photo. Each step acts on
 * the rows the RecyclerView has laid out and is checked both on screen and in VRHouseLocalStore;
 * the end state is checked on the server records, the first tab and the emptied album tab.
 */
package com.ixvebex.agent.vr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.ixvebex.agent.AppTestSupport;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.VRHouseListPagerActivity;
import com.ixvebex.agent.bean.VRHouseLocalSubData;
import com.ixvebex.agent.bean.VRPicSortData;
import com.ixvebex.agent.fragment.VRHouseAlbumFragment;
import com.ixvebex.agent.util.VRHouseLocalStore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.List;

/**
 * The local VR albums on the second tab of the VR list: name a photo's room, add a photo from the
 * gallery, remove one, then build the VR, whose photos the first tab uploads.
 */
public class VrAlbumTest extends AppTestSupport.AgentTest {
    /**
     * Waits until the options the list fetches are stored in shared preferences under
     * vr_house_pixel_list, then moves the pager to zero-based page 1, the album tab. Idling the
     * main looper lets the page change and fragment layout finish before the caller reads any
     * views.
     */
    private VRHouseListPagerActivity openList() throws InterruptedException {
        VRHouseListPagerActivity list = launch(VRHouseListPagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VRHouseListPagerActivity.class));
        AppTestSupport.waitFor(() -> !SPUtils.getInstance("sp_name_vr_house").getString("vr_house_pixel_list").isEmpty());
        list.setCurrentPage(1);
        shadowOf(Looper.getMainLooper()).idle();
        return list;
    }

    /**
     * Finds the album tab among the activity's fragments by type, because the dialogs it opens sit
     * in its child fragment manager and must be looked up there.
     */
    private static Fragment albumTab(VRHouseListPagerActivity list) {
        for (Fragment f : list.getSupportFragmentManager().getFragments()) {
            if (f instanceof VRHouseAlbumFragment) {
                return f;
            }
        }
        throw new AssertionError("no album tab");
    }

    /** The picture grid of the first album row: one cell a photo, then the add cell. */
    private static ViewGroup photos(RecyclerView albums) {
        return albums.getChildAt(0).findViewById(R.id.item_vr_house_album_vr_house_pic_list_layout);
    }

    /**
     * Room label text of cell i of a picture grid, counting from 0.
     */
    private static String room(ViewGroup photos, int i) {
        return ((TextView) photos.getChildAt(i).findViewById(R.id.item_vr_house_album_subitem_house_name_tv)).getText().toString();
    }

    @Test
    public void anAlbumIsNamedAddedToTrimmedAndBuiltIntoAnUploadedVr() throws Exception {
        File living = VrTestSupport.panorama("living");
        // The last argument, 2, is what the saved VR later carries as vrPicSource on the server.
        VRHouseLocalStore.addPhoto("湖畔花园三室", living.getPath(), new VRPicSortData(), 2); // as the gallery pick leaves it
        VRHouseListPagerActivity list = openList();
        RecyclerView albums = list.findViewById(R.id.fragment_vr_house_album_recycler_view);
        AppTestSupport.waitFor(() -> albums.getChildCount() == 1);
        assertEquals("湖畔花园三室", ((TextView) albums.getChildAt(0).findViewById(R.id.item_vr_house_album_title_tv)).getText().toString());
        assertEquals(2, photos(albums).getChildCount());
        // Before a room is picked the label reads 请选择房间; after the pick it reads the chosen sort's
        // name.
        assertEquals("请选择房间", room(photos(albums), 0));

        // name the room
        photos(albums).getChildAt(0).findViewById(R.id.item_vr_house_album_subitem_house_name_rl).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The sort dialog is found by its tag in the album tab's child fragments; its root view is
        // the grid of room sorts, whose first item is 客厅.
        DialogFragment sorts = (DialogFragment) albumTab(list).getChildFragmentManager().findFragmentByTag("vrHousePicSortDialogFragment");
        GridView grid = (GridView) sorts.getView();
        assertEquals("客厅", ((VRPicSortData) grid.getAdapter().getItem(0)).getVrPicSort());
        // Clicking position 0 with no view picks 客厅; the new label is awaited rather than asserted
        // at once.
        grid.performItemClick(null, 0, 0);
        AppTestSupport.waitFor(() -> "客厅".equals(room(photos(albums), 0)));

        // add a photo from the gallery
        photos(albums).getChildAt(1).findViewById(R.id.item_vr_house_album_add_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment ways = (DialogFragment) albumTab(list).getChildFragmentManager().findFragmentByTag("VRHouseChooseWayDialogFragment");
        ways.getView().findViewById(R.id.activity_vr_house_start_gallery_tv).performClick();
        // Robolectric only records the gallery pick and does not run it, so the test answers it
        // itself with the file URI of a panorama-sized picture.
        Intent pick = shadowOf(list).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File bedroom = VrTestSupport.panorama("bedroom");
        shadowOf(list).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(bedroom)));
        // Three cells now: two photos and the add cell. The new photo takes cell 0, so the label
        // there is the placeholder again, while 客厅 has moved to cell 1.
        AppTestSupport.waitFor(() -> photos(albums).getChildCount() == 3);
        assertEquals("请选择房间", room(photos(albums), 0));
        assertEquals(2, VRHouseLocalStore.getLocalSources().get(0).getSubDataList().size());

        // remove it again
        photos(albums).getChildAt(0).findViewById(R.id.item_vr_house_album_subitem_delete_iv).performClick();
        // Cell 0 is the bedroom photo just added; confirming its delete with the positive button
        // leaves only the living-room photo, back in cell 0.
        VrTestSupport.press(DialogInterface.BUTTON_POSITIVE);
        AppTestSupport.waitFor(() -> photos(albums).getChildCount() == 2);
        assertEquals("客厅", room(photos(albums), 0));
        List<VRHouseLocalSubData> kept = VRHouseLocalStore.getLocalSources().get(0).getSubDataList();
        assertEquals(1, kept.size());
        assertEquals(living.getPath(), kept.get(0).getPhotoPath());

        // build the VR: saved on the server, then its photo uploaded from the first tab
        albums.getChildAt(0).findViewById(R.id.item_vr_house_generate_tv).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is answered only when one is actually showing, so this step also passes when
        // generating asks nothing.
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            VrTestSupport.press(DialogInterface.BUTTON_NEGATIVE); // 用4G合成: the test's network is mobile data
        }
        // Saving the VR and uploading its photo finish at different times, so the wait needs both
        // the record for user 1001 and its one photo before either is read.
        AppTestSupport.waitFor(() -> server.store().where("vrs", "userId", 1001).size() == 1
                && server.store().where("vrs", "userId", 1001).get(0).getAsJsonArray("photos").size() == 1);
        JsonObject vr = server.store().where("vrs", "userId", 1001).get(0);
        assertEquals("湖畔花园三室", vr.get("title").getAsString());
        assertEquals(2, vr.get("vrPicSource").getAsInt());
        JsonArray uploaded = vr.getAsJsonArray("photos");
        assertEquals("客厅", uploaded.get(0).getAsJsonObject().get("vrPicSort").getAsString());

        // After generating, the pager is back on the first tab, index 0, where the new VR is
        // listed as 未绑定.
        assertEquals(0, list.<androidx.viewpager.widget.ViewPager>findViewById(R.id.activity_vr_list_pager_view_pager).getCurrentItem());
        RecyclerView made = list.findViewById(R.id.fragment_vr_house_recycler_view);
        AppTestSupport.waitFor(() -> made.getChildCount() == 1 && "未绑定".equals(
                ((TextView) made.getChildAt(0).findViewById(R.id.item_vr_house_bind_state_tv)).getText().toString()));
        assertEquals("湖畔花园三室", ((TextView) made.getChildAt(0).findViewById(R.id.item_vr_house_title_tv)).getText().toString());
        // The built album is gone from the album tab, whose empty view shows, and nothing is left
        // queued for upload.
        assertEquals(0, albums.getChildCount());
        assertEquals(View.VISIBLE, albumTab(list).getView().findViewById(R.id.view_empty_layout_main_ll).getVisibility());
        assertTrue(VRHouseLocalStore.getUploadSources().isEmpty());
    }
}
