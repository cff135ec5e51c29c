/*
 * Exercises the VR panorama screens against the server the tests run against. It covers the list
 * pager, starting a VR album from a gallery image, and binding a saved VR to a sale listing before
 * unbinding and deleting it. It also covers pull-to-refresh, re-uploading photos whose upload
 * failed, and opening a VR's web page and share menu. Server records are created by posting to the
 * VR endpoints through VrTestSupport, and local pending uploads are created through
 * VRHouseLocalStore. The tests then click views, poll with waitFor and check both the UI and
 * server.store(). Each flow goes through openList first, because it waits until the list's first
 * load is done.
 */
package com.ixvebex.agent.vr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.lib.helper.data.ParamUtils;
import com.base.lib.helper.net.HttpClientManager;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.JsonObject;
import com.ixvebex.agent.AppTestSupport;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.PanoramaHouseActivity;
import com.ixvebex.agent.activity.SecondHouseUpdateActivity;
import com.ixvebex.agent.activity.VRHouseBindActivity;
import com.ixvebex.agent.activity.VRHouseListPagerActivity;
import com.ixvebex.agent.activity.VRHouseStartActivity;
import com.ixvebex.agent.api.AppConfig;
import com.ixvebex.agent.bean.VRHouseLocalInfoData;
import com.ixvebex.agent.bean.VRHouseLocalSubData;
import com.ixvebex.agent.bean.VRPicSortData;
import com.ixvebex.agent.util.VRHouseLocalStore;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

/** The VR entry and the list of my panoramas: start one from the gallery, open its page to share, bind one to a listing, delete it. */
public class VrListTest extends AppTestSupport.AgentTest {

    /**
     * Launches the list and waits for two things: the progress bar gone and the cached room and
     * size options non-empty. Later taps therefore do not race the first load.
     */
    private VRHouseListPagerActivity openList() throws InterruptedException {
        VRHouseListPagerActivity list = launch(VRHouseListPagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VRHouseListPagerActivity.class));
        AppTestSupport.waitFor(() -> list.findViewById(R.id.fragment_vr_house_progress_bar).getVisibility() == View.GONE
                && !SPUtils.getInstance("sp_name_vr_house").getString("vr_house_pixel_list").isEmpty()); // the room and size options
        return list;
    }

    private VRHouseStartActivity startFromTheAddMenu(VRHouseListPagerActivity list) {
        // The add button opens a PopupWindow, and the application shadow records it as the latest
        // popup, which is the menu.
        AppTestSupport.click(list.findViewById(R.id.activity_vr_list_pager_add_iv));
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.view_pop_add_vr_start_vr_ll).performClick();
        // Robolectric only records started intents. The intent is checked for the start screen's
        // class and then launched explicitly.
        Intent start = shadowOf(list).getNextStartedActivity();
        assertEquals(VRHouseStartActivity.class.getName(), start.getComponent().getClassName());
        return launch(VRHouseStartActivity.class, start);
    }

    @Test
    public void aTitledPanoramaFromTheGalleryStartsAnAlbumAndReturnsToTheList() throws Exception {
        VRHouseListPagerActivity list = openList();
        VRHouseStartActivity start = startFromTheAddMenu(list);
        ((EditText) start.findViewById(R.id.activity_vr_house_start_title_et)).setText("湖畔花园三室");
        // Tapping gallery starts an ACTION_GET_CONTENT pick. The picked file is handed back
        // through receiveResult, as if a picker had returned it.
        AppTestSupport.click(start.findViewById(R.id.activity_vr_house_start_gallery_tv));
        Intent pick = shadowOf(start).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File pano = VrTestSupport.panorama("living");
        // The image from VrTestSupport.panorama is accepted as a panorama, unlike the 640 by 480
        // picture in the next test.
        shadowOf(start).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pano)));

        // On an accepted pick, the start screen goes straight back to the list after saving one
        // local album with the typed title and the picked file as its first photo.
        Intent back = shadowOf(start).getNextStartedActivity();
        assertEquals(VRHouseListPagerActivity.class.getName(), back.getComponent().getClassName());
        List<VRHouseLocalInfoData> albums = VRHouseLocalStore.getLocalSources();
        assertEquals(1, albums.size());
        assertEquals("湖畔花园三室", albums.get(0).getTitle());
        assertEquals(pano.getPath(), albums.get(0).getSubDataList().get(0).getPhotoPath());
    }

    @Test
    public void aPictureThatIsNoPanoramaIsRefused() throws Exception {
        VRHouseStartActivity start = startFromTheAddMenu(openList());
        ((EditText) start.findViewById(R.id.activity_vr_house_start_title_et)).setText("湖畔花园三室");
        AppTestSupport.click(start.findViewById(R.id.activity_vr_house_start_gallery_tv));
        File photo = new File(start.getCacheDir(), "plain.png");
        // A 640 by 480 one-bit PNG is written to the cache directory; its resolution must make the
        // start screen refuse it.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(640, 480, java.awt.image.BufferedImage.TYPE_BYTE_BINARY), "png", photo);
        shadowOf(start).receiveResult(shadowOf(start).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Idling the main looper lets the toast posted after the check appear before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        // The toast reports that the resolution does not fit and asks for a picture from a
        // panorama camera.
        assertEquals("您选择的图片分辨率不符合要求，请选择全景相机拍摄的图片上传", AppTestSupport.toast());
        // After a refusal nothing is launched and no local album is stored; getLocalSources
        // answers null rather than an empty list here.
        assertNull(shadowOf(start).getNextStartedActivity());
        assertNull(VRHouseLocalStore.getLocalSources());
    }

    /** A saved VR with one panorama of its living room uploaded. */
    private static int savedVrWithOneRoom() throws Exception {
        // saveVr creates a VR for user 1001, and the new vrId is read from the data object of the
        // response.
        JsonObject saved = VrTestSupport.post(ParamUtils.getInstance().setURL("fcb/vr/saveVr.do").setParam("userId", 1001)
                .setParam("title", "湖畔花园三室").setParam("vrPicSource", 1).setParam("agencyId", 1).setParam("city", 1));
        int vrId = saved.getAsJsonObject("data").get("vrId").getAsInt();
        // One panorama is uploaded for picture sort 1, labelled as the living room, so the VR has
        // a photo to list and show.
        VrTestSupport.upload(ParamUtils.getInstance().setURL("fcb/vr/uploadVrPhoto.do").setParam("vrId", vrId)
                .setParam("vrPicSortId", 1).setParam("vrPicSort", "客厅").setParam("city", 1), VrTestSupport.panorama("room"));
        return vrId;
    }

    @Test
    public void aVrIsBoundToAListingThenDeleted() throws Exception {
        // The sale is published first so that the bind screen has exactly one listing to offer.
        int saleId = VrTestSupport.publishSale("湖畔花园");
        int vrId = savedVrWithOneRoom();

        VRHouseListPagerActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.fragment_vr_house_recycler_view);
        // Rows fill asynchronously; exactly one row means that only the VR saved above is listed.
        AppTestSupport.waitFor(() -> rows.getChildCount() == 1);
        assertEquals("湖畔花园三室", text(rows.getChildAt(0), R.id.item_vr_house_title_tv));
        // A newly saved VR starts unbound.
        assertEquals("未绑定", text(rows.getChildAt(0), R.id.item_vr_house_bind_state_tv));

        rows.getChildAt(0).findViewById(R.id.item_vr_house_bind_house_ll).performClick();
        Intent bindIntent = shadowOf(list).getNextStartedActivity();
        // The bind intent must carry this VR's id; 0 is the default returned if the extra is
        // missing.
        assertEquals(vrId, bindIntent.getIntExtra("extra_vr_id", 0));
        VRHouseBindActivity bind = launch(VRHouseBindActivity.class, bindIntent);
        RecyclerView houses = bind.findViewById(R.id.activity_vr_house_bind_recycler_view);
        AppTestSupport.waitFor(() -> houses.getChildCount() == 1);
        // The listing name is followed by its district in brackets.
        assertEquals("湖畔花园-[吴兴区]", text(houses.getChildAt(0), R.id.item_vr_house_bind_name_tv));
        houses.getChildAt(0).findViewById(R.id.item_vr_house_bind_action_tv).performClick();
        // Binding finishes the bind screen. After that, the server's VR record holds isBind 1 and
        // the sale's id as numberId.
        AppTestSupport.waitFor(bind::isFinishing);
        JsonObject vr = server.store().find("vrs", "vrId", vrId);
        assertEquals(1, vr.get("isBind").getAsInt());
        assertEquals(saleId, vr.get("numberId").getAsInt());
        // The list row is polled because it updates only after the bind completes.
        AppTestSupport.waitFor(() -> "已绑定".equals(text(rows.getChildAt(0), R.id.item_vr_house_bind_state_tv)));

        // The VR is removed again from the listing's edit form, which receives the sale id as a
        // string extra.
        SecondHouseUpdateActivity form = launch(SecondHouseUpdateActivity.class, new Intent().putExtra("saleId", "" + saleId));
        AppTestSupport.waitFor(() -> form.findViewById(R.id.view_vr_photo_edit_main_ll).isShown());
        form.findViewById(R.id.view_vr_photo_delete_iv).performClick();
        // Each delete asks for confirmation, and pressing the positive button confirms it.
        VrTestSupport.press(DialogInterface.BUTTON_POSITIVE);
        AppTestSupport.waitFor(() -> vr.get("isBind").getAsInt() == 0);
        // Unbinding from the form clears the link on both sides: the VR's isBind and the listing's
        // vrId both return to 0.
        assertEquals(0, server.store().find("secondHouses", "saleId", saleId).get("vrId").getAsInt());
        // Deleting from the list must remove both the row and the server's VR record.
        rows.getChildAt(0).findViewById(R.id.item_vr_house_delete_iv).performClick();
        VrTestSupport.press(DialogInterface.BUTTON_POSITIVE);
        AppTestSupport.waitFor(() -> rows.getChildCount() == 0);
        assertNull(server.store().find("vrs", "vrId", vrId));
    }

    @Test
    public void aPullDownListsANewVrAndEndsItsSpinner() throws Exception {
        VRHouseListPagerActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.fragment_vr_house_recycler_view);
        // The VR is saved after the list has loaded, so only the refresh below can show it.
        savedVrWithOneRoom();
        com.scwang.smartrefresh.layout.SmartRefreshLayout pull = list.findViewById(R.id.fragment_vr_house_smart_refresh_layout);
        pull.autoRefresh();
        // The first child of the refresh layout is taken as its header spinner, which must be
        // visible straight after autoRefresh.
        View spinner = pull.getChildAt(0);
        assertEquals(View.VISIBLE, spinner.getVisibility());
        // Both the new row and a hidden spinner are required, so a refresh that lists the row but
        // never ends still fails.
        AppTestSupport.waitFor(() -> rows.getChildCount() == 1 && spinner.getVisibility() == View.GONE);
    }

    /** The list, with a saved VR whose photos wait for an upload that failed: its row offers to upload them again. */
    private VRHouseListPagerActivity listWithAFailedUpload(File... files) throws Exception {
        // The VR exists on the server, while the local upload source below marks it needUpload
        // with the given files and empty sort data.
        JsonObject saved = VrTestSupport.post(ParamUtils.getInstance().setURL("fcb/vr/saveVr.do").setParam("userId", 1001)
                .setParam("title", "湖畔花园三室").setParam("vrPicSource", 1).setParam("agencyId", 1).setParam("city", 1));
        VRHouseLocalInfoData source = new VRHouseLocalInfoData();
        source.setVrId(saved.getAsJsonObject("data").get("vrId").getAsInt());
        source.setNeedUpload(true);
        List<VRHouseLocalSubData> photos = new java.util.ArrayList<>();
        for (File file : files) {
            VRHouseLocalSubData photo = new VRHouseLocalSubData();
            photo.setPhotoPath(file.getPath());
            photo.setPicSort(new VRPicSortData());
            photos.add(photo);
        }
        source.setSubDataList(photos);
        // The source is stored before the list opens, so the first load already shows the pending
        // upload.
        VRHouseLocalStore.addUploadSource(source);
        VRHouseListPagerActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.fragment_vr_house_recycler_view);
        // The row's re-upload control must be shown before any test taps it.
        AppTestSupport.waitFor(() -> rows.getChildCount() == 1 && rows.getChildAt(0).findViewById(R.id.item_vr_house_re_upload_ll).isShown());
        return list;
    }

    /** Taps the row's upload again (over mobile data, when asked). */
    private static void reUpload(RecyclerView rows) throws InterruptedException {
        rows.getChildAt(0).findViewById(R.id.item_vr_house_re_upload_tv).performClick();
        // Idling first lets a network-type dialog, if the app asks, be shown before the check
        // below.
        shadowOf(Looper.getMainLooper()).idle();
        if (ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()) {
            VrTestSupport.press(DialogInterface.BUTTON_NEGATIVE); // 用4G合成: the test's network is mobile data
        }
    }

    @Test
    public void aPhotoAcceptedAfterAnotherPhotoOfTheVrWasRefusedLeavesTheRowFailed() throws Exception {
        // The empty temporary file comes first and the server refuses it; the panorama after it is
        // accepted.
        RecyclerView rows = listWithAFailedUpload(File.createTempFile("empty", ".png"), VrTestSupport.panorama("room")) // the empty one is refused
                .findViewById(R.id.fragment_vr_house_recycler_view);
        // The OkHttp dispatcher of the app's shared client decides how many calls run at once.
        okhttp3.Dispatcher calls = HttpClientManager.getInstance().getClient().dispatcher();
        int most = calls.getMaxRequests();
        // With one request at a time, the uploads reach the server in list order.
        calls.setMaxRequests(1); // the photos answer in turn: the refused one first
        try {
            reUpload(rows);
            // The upload is done once the server holds exactly one photo for the VR and no call is
            // still running.
            AppTestSupport.waitFor(() -> server.store().where("vrs", "userId", 1001).get(0).getAsJsonArray("photos").size() == 1
                    && calls.runningCallsCount() == 0);
        } finally {
            // The dispatcher is shared by the whole app, so its limit is restored even if the wait
            // fails.
            calls.setMaxRequests(most);
        }
        // One refused photo is enough for the row to keep offering the re-upload, even though
        // another photo was accepted.
        AppTestSupport.waitFor(() -> rows.getChildAt(0).findViewById(R.id.item_vr_house_re_upload_ll).isShown());
    }

    @Test
    public void aVrWhoseUploadFailedOnTheNetworkLetsTheListBeLeft() throws Exception {
        VRHouseListPagerActivity list = listWithAFailedUpload(VrTestSupport.panorama("room"));
        // Port 1 on localhost normally refuses connections, so every request fails at the network
        // level.
        AppConfig.getInstance().setBaseUrl("http://127.0.0.1:1/"); // the network is gone
        reUpload(list.findViewById(R.id.fragment_vr_house_recycler_view));
        // The failure must be recorded on the local upload source as isUpdateFailed.
        AppTestSupport.waitFor(() -> VRHouseLocalStore.getUploadSources().get(0).isUpdateFailed());
        // The base URL is restored before leaving, so later steps and tests reach the server
        // again.
        AppConfig.getInstance().setBaseUrl(server.baseUrl());
        list.onBackPressed();
        // Back must finish the list even while a failed upload is still stored.
        assertTrue(list.isFinishing());
    }

    @Test
    public void aVrOpensItsPanoramaPageToShare() throws Exception {
        int vrId = savedVrWithOneRoom();
        VRHouseListPagerActivity list = openList();
        RecyclerView rows = list.findViewById(R.id.fragment_vr_house_recycler_view);
        AppTestSupport.waitFor(() -> rows.getChildCount() == 1);

        rows.getChildAt(0).findViewById(R.id.item_vr_house_iv).performClick();
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals(PanoramaHouseActivity.class.getName(), page.getComponent().getClassName());
        PanoramaHouseActivity panorama = launch(PanoramaHouseActivity.class, page);
        // The web view must have loaded the server's vr/show page for this VR id.
        String url = shadowOf((WebView) panorama.findViewById(R.id.activity_house_panorama_web_view)).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "vr/show/" + vrId, url);
        // The page itself is fetched, and it must contain the living-room label given to the
        // uploaded photo.
        try (InputStream in = new URL(url).openStream()) {
            assertTrue(new String(in.readAllBytes(), StandardCharsets.UTF_8).contains("客厅"));
        }

        panorama.findViewById(R.id.txt_menu).performClick();
        ViewGroup menu = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The share entry is the third child of the menu popup.
        assertEquals("分享", ((TextView) menu.getChildAt(2)).getText().toString());
        menu.getChildAt(2).performClick();
        // Idling lets the share dialog be shown before it is fetched.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog sheet = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(sheet.isShowing());
        assertEquals(3, sheet.getListView().getAdapter().getCount()); // WeChat, Moments, Weibo
    }

    /**
     * Reads the text of the TextView with the given id inside a list row.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
