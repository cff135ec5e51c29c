/*
 * Shoots a room with the 360 camera through the VR flow. OscCamera serves a small generated JPEG,
 * and the Wi-Fi connection info is set to the camera's network name. The first test walks through
 * the list, the start screen, the room grid and the shot preview, then takes, keeps and finishes.
 * It checks that the album saved in VRHouseLocalStore holds the camera's picture byte for byte.
 * The second test makes the camera fail the shot and checks that the preview lets the user try
 * again.
 */
package com.ixvebex.agent.vr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import com.blankj.utilcode.util.SPUtils;

import com.ixvebex.agent.AppTestSupport;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.VRHouseAddActivity;
import com.ixvebex.agent.activity.VRHouseListPagerActivity;
import com.ixvebex.agent.activity.VRHouseShotPreviewActivity;
import com.ixvebex.agent.activity.VRHouseStartActivity;
import com.ixvebex.agent.bean.VRHouseLocalInfoData;
import com.ixvebex.agent.util.VRHouseLocalStore;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.List;

import javax.imageio.ImageIO;

import stubs.insta360.OscCamera;

/**
 * Shooting a room with the 360 camera over its Wi-Fi (the camera stand-in on this machine): from the
 * VR list's add menu, a title, the camera, a room; the preview takes a picture, keeps it and files
 * it in the local album under the VR's title.
 */
public class VrShotTest extends AppTestSupport.AgentTest {
    /**
     * Serves the picture the app fetches on a shot and counts the shots.
     */
    private OscCamera camera;
    /**
     * Bytes of the JPEG the camera serves, the reference for the file the album ends up holding.
     */
    private byte[] picture;

    @Before
    public void setUp() throws Exception {
        File file = File.createTempFile("pano", ".jpg");
        // A 64 by 32 image with one pixel set is written as JPEG and read back once, so the later
        // comparison uses the exact file the camera serves.
        BufferedImage pano = new BufferedImage(64, 32, BufferedImage.TYPE_INT_RGB);
        pano.setRGB(3, 3, 0x33AA55);
        ImageIO.write(pano, "jpg", file);
        picture = Files.readAllBytes(file.toPath());
        camera = OscCamera.start().setPicture(file);
        WifiInfo info = ShadowWifiInfo.newInstance();
        // The SSID is given in double quotes, as Android reports the name of a UTF-8 network, so
        // the app reads it the way it would on a device.
        shadowOf(info).setSSID("\"ONE X 1A2B3C\"");
        WifiManager wifi = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(info);
    }

    @Test
    public void aShotIsTakenKeptAndFiledUnderTheVrTitle() throws Exception {
        VRHouseListPagerActivity list = launch(VRHouseListPagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VRHouseListPagerActivity.class));
        // This test waits for the room sort list rather than the size list, since the flow goes on
        // to pick a room.
        AppTestSupport.waitFor(() -> !SPUtils.getInstance("sp_name_vr_house").getString("vr_house_pic_sort_list").isEmpty());
        AppTestSupport.click(list.findViewById(R.id.activity_vr_list_pager_add_iv));
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.view_pop_add_vr_start_vr_ll).performClick();
        VRHouseStartActivity start = launch(VRHouseStartActivity.class, shadowOf(list).getNextStartedActivity());
        ((EditText) start.findViewById(R.id.activity_vr_house_start_title_et)).setText("湖畔花园三室");
        AppTestSupport.click(start.findViewById(R.id.activity_vr_house_start_connect_vr_camera_tv));
        VRHouseAddActivity add = launch(VRHouseAddActivity.class, shadowOf(start).getNextStartedActivity());
        GridView rooms = add.findViewById(R.id.activity_vr_add_grid_view);
        AppTestSupport.waitFor(() -> rooms.getChildCount() > 0);
        // Position 0 is the first room, which the album later files as 客厅.
        rooms.performItemClick(rooms.getChildAt(0), 0, 0);
        Intent intent = shadowOf(add).getNextStartedActivity();
        assertEquals(VRHouseShotPreviewActivity.class.getName(), intent.getComponent().getClassName());
        new File(VRHouseShotPreviewActivity.thumbnailPath).delete(); // the folder is fixed for the process
        Activity activity = launch(VRHouseShotPreviewActivity.class, intent);
        View progress = activity.findViewById(R.id.activity_vr_house_shot_preview_progress_bar);
        // The take button is only pressed once the preview's progress bar is gone.
        AppTestSupport.waitFor(() -> progress.getVisibility() == View.GONE);

        AppTestSupport.click(activity.findViewById(R.id.activity_vr_house_shot_preview_take_iv));
        View result = activity.findViewById(R.id.activity_vr_house_shot_preview_player_view_rl);
        AppTestSupport.waitFor(() -> result.getVisibility() == View.VISIBLE);
        // Both the result view and a fresh thumbnail file are awaited; by then the camera must
        // have served exactly one picture.
        AppTestSupport.waitFor(() -> new File(VRHouseShotPreviewActivity.thumbnailPath).exists());
        assertEquals(1, camera.pictureCount());

        AppTestSupport.click(activity.findViewById(R.id.activity_vr_house_shot_preview_save_tv));
        AppTestSupport.waitFor(() -> activity.findViewById(R.id.activity_vr_house_shot_preview_final_rl).getVisibility() == View.VISIBLE);
        AppTestSupport.click(activity.findViewById(R.id.activity_vr_house_shot_preview_final_finish_tv));

        // Finishing returns to the VR list; any permission screens started before it are skipped.
        Intent next = shadowOf(activity).getNextStartedActivity();
        while (next != null && next.getComponent().getClassName().contains(".permission.")) {
            next = shadowOf(activity).getNextStartedActivity(); // the permission bridge of AndPermission
        }
        assertEquals(VRHouseListPagerActivity.class.getName(), next.getComponent().getClassName());
        List<VRHouseLocalInfoData> album = VRHouseLocalStore.getLocalSources();
        assertEquals(1, album.size());
        assertEquals("湖畔花园三室", album.get(0).getTitle());
        assertEquals("客厅", album.get(0).getSubDataList().get(0).getPicSort().getVrPicSort());
        // The album's first photo is the camera's picture unchanged, byte for byte.
        assertArrayEquals(picture, Files.readAllBytes(new File(album.get(0).getSubDataList().get(0).getPhotoPath()).toPath()));
    }

    @Test
    public void aShotTheCameraFailsGivesTheTakeButtonBack() throws Exception {
        camera.setPicture(new File(picture.length + "-missing.jpg")); // the camera answers the shot with state "error"
        // The preview is launched directly with no extras, as only the failed shot is under test.
        Activity activity = launch(VRHouseShotPreviewActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), VRHouseShotPreviewActivity.class));
        View progress = activity.findViewById(R.id.activity_vr_house_shot_preview_progress_bar);
        AppTestSupport.waitFor(() -> progress.getVisibility() == View.GONE);

        View take = activity.findViewById(R.id.activity_vr_house_shot_preview_take_iv);
        AppTestSupport.click(take);
        // After the failure the take button is clickable again and the progress bar hidden, and
        // the failure is shown as a toast.
        AppTestSupport.waitFor(take::isClickable);
        assertEquals(View.GONE, progress.getVisibility());
        assertEquals("拍摄失败，请重试", AppTestSupport.toast());
    }
}
