/*
 * Exercises a listing's video: picked in the rent edit form's video dialog, opened on the sale
 * form, and uploaded through UploadQueue and VideoUploadTask against the stub server. setUp grants
 * the media permissions and reports an active Wi-Fi connection. keepVideoRights copies the
 * server's video rights into UserInfo local data, where the forms read them. clip writes a gallery
 * file and registers its duration and a frame with the shadow media retriever. Uploads run
 * asynchronously, so tests wait for a record in the store's "videos" collection or for the queue
 * to empty. The last test drives VideoUploader with a stub client to check credential renewal.
 */
package com.ixvebex.agent.listings;

import static org.junit.Assert.assertEquals;
import com.ixvebex.agent.AppTestSupport;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.alibaba.sdk.android.vod.upload.VODSVideoUploadCallback;
import com.alibaba.sdk.android.vod.upload.VODSVideoUploadClientImpl;
import com.alibaba.sdk.android.vod.upload.session.VodSessionCreateInfo;
import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.UserInfo;
import com.google.gson.JsonObject;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.RentHouseUpdateActivity;
import com.ixvebex.agent.activity.SecondHouseUpdateActivity;
import com.ixvebex.agent.bean.VideoUploadInfo;
import com.ixvebex.agent.task.VideoUploadTask;
import com.ixvebex.agent.upload.UploadQueue;
import com.ixvebex.agent.upload.VideoUploader;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.util.DataSource;

import stubs.server.Reply;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * A listing's video: picked in the video dialog of the edit form, queued and uploaded after the save; the video
 * dialog on a new home for sale.
 */
public class ListingsVideoTest extends AppTestSupport.AgentTest {

    @Before
    public void setUp() throws Exception {
        // Storage, camera and audio permissions are granted up front, so the video dialog and
        // gallery pick do not stop at a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // An active, connected Wi-Fi network is reported, so any code that checks the connection
        // before uploading sees one.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
    }

    /** Keeps the video rights as the home tab keeps them from the deploy and package replies. */
    private void keepVideoRights() throws Exception {
        Context c = RuntimeEnvironment.getApplication();
        LocalDataUtils d = LocalDataUtils.getInstance(UserInfo.class);
        // The deploy reply carries the agency-wide video flag, which is stored under
        // "agency_video".
        JsonObject deploy = AppTestSupport.post(server, me, "fcb/deploy/getDeploy.do", "{}").getAsJsonObject("data");
        d.putInt(c, "agency_video", deploy.get("agencyVideo").getAsInt());
        // The combo reply is asked for with the agent's own city. It supplies the upload right and
        // the daily and total video counts.
        JsonObject combo = AppTestSupport.post(server, me, "fcb/index/getUserComboInfo.do",
                "{\"userId\":1001,\"city\":" + me.get("city").getAsInt() + "}").getAsJsonObject("data");
        d.putInt(c, "upload_video", combo.get("uploadVideo").getAsInt());
        d.putInt(c, "up_video_count_today", combo.get("upVideoCountToday").getAsInt());
        d.putInt(c, "up_video_count", combo.get("upVideoCount").getAsInt());
    }

    /** A short landscape clip in the gallery, as the media retriever reads it. */
    private static File clip() throws Exception {
        File mp4 = new File(RuntimeEnvironment.getApplication().getCacheDir(), "tour.mp4");
        try (FileOutputStream out = new FileOutputStream(mp4)) {
            // The clip is 64 KiB of zero bytes. The size matters for the saved videoSize in
            // clipIsSavedUnderACommaLocale.
            out.write(new byte[64 * 1024]);
        }
        Context c = RuntimeEnvironment.getApplication();
        // A 15000 ms duration is registered for the file's data source, so the retriever reports a
        // 15-second clip.
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(c, Uri.fromFile(mp4)),
                MediaMetadataRetriever.METADATA_KEY_DURATION, "15000");
        // A 64x36 frame at time 1 gives the task a landscape thumbnail to take from the clip.
        ShadowMediaMetadataRetriever.addFrame(mp4.getAbsolutePath(), 1, Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888));
        return mp4;
    }

    private int lease() throws Exception {
        // The rent listing's price is 2500, which openForm waits for to know that the form has
        // loaded.
        JsonObject r = AppTestSupport.post(server, me, "fcb/rent/saveRentV2.do", "{\"houseSort\":1,\"floorId\":1,"
                + "\"floor\":\"碧水花园\",\"areaId\":\"101\",\"buildArea\":\"80\",\"price\":\"2500\",\"rentType\":1,"
                + "\"paymentMethodsId\":1,\"layerLow\":2,\"layerHigh\":2,\"layerSum\":6,\"room\":2,\"hall\":1,\"toilet\":1,"
                + "\"houseUseId\":1,\"houseUse\":\"普通住宅\",\"buildingTypeId\":1,\"decorationDegreeId\":1,"
                + "\"directionId\":1,\"title\":\"碧水花园 精装两房\"}");
        return r.getAsJsonObject("data").get("leaseId").getAsInt();
    }

    /** Queues the clip for the lease as the rent form does after its save. */
    private static void queueUpload(int leaseId, File mp4) {
        VideoUploadInfo info = new VideoUploadInfo();
        info.setHouseId(leaseId);
        info.setVideoFilePath(mp4.getAbsolutePath());
        info.setUserId(1001);
        // Type 2 is stored on the saved video, as pickedVideoIsUploadedForTheListing asserts.
        info.setType(2);
        // The task is told to check upload access, as it is when the rent form queues it.
        info.setNeedCheckUploadAccess(true);
        // The task is queued under the lease's id, and the queue runs it without any screen open.
        UploadQueue.getInstance().addTask(leaseId, new VideoUploadTask(RuntimeEnvironment.getApplication(), info));
    }

    private RentHouseUpdateActivity openForm(int leaseId) throws Exception {
        Bundle b = new Bundle();
        // The edit form reads leaseId as a String extra, not an int.
        b.putString("leaseId", String.valueOf(leaseId));
        RentHouseUpdateActivity a = AppTestSupport.open(RentHouseUpdateActivity.class, b);
        final EditText price = a.findViewById(R.id.edt_lease_price);
        AppTestSupport.waitFor(() -> "2500".equals(price.getText().toString()));
        return a;
    }

    @Test
    public void pickedVideoIsUploadedForTheListing() throws Exception {
        // The package and the kept rights must both be in place before the form opens. Otherwise
        // the video button shows the no-rights tip instead of the dialog.
        ListingsTestSupport.givePackage(server, 1001, "基础套餐");
        keepVideoRights();
        final int leaseId = lease();
        File mp4 = clip();
        final RentHouseUpdateActivity a = openForm(leaseId);
        a.findViewById(R.id.view_take_add_video_rl).performClick();
        ListingsTestSupport.settle();
        // The video dialog is found by its fragment tag once the looper has run.
        DialogFragment dialog = (DialogFragment) a.getSupportFragmentManager().findFragmentByTag("takeVideoEditDialogFragment");
        dialog.getView().findViewById(R.id.take_video_work_space_choose_video_rl).performClick();
        ListingsTestSupport.settle();
        // Choosing a video starts a gallery pick for a result. Its intent is answered with the
        // clip's file URI.
        Intent gallery = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(mp4)));
        ListingsTestSupport.settle();
        // The form saves the listing, finishes, and then queues the upload, so the video record
        // arrives later.
        a.findViewById(R.id.btn_publish).performClick();
        AppTestSupport.waitFor(a::isFinishing);
        AppTestSupport.waitFor(() -> server.store().where("videos", "houseId", leaseId).size() == 1);
        JsonObject video = server.store().where("videos", "houseId", leaseId).get(0);
        assertEquals(2, video.get("type").getAsInt());
        JsonObject house = server.store().find("rentHouses", "leaseId", leaseId);
        // The listing must point to the same videoKeyId as the saved video.
        assertEquals(video.get("videoKeyId").getAsString(), house.get("videoKeyId").getAsString());
        // The today count kept locally is expected to read 1 after this single upload.
        assertEquals(1, LocalDataUtils.getInstance(UserInfo.class).getInt(a, "up_video_count_today"));
    }

    @Test
    public void addVideoOnANewHomeForSaleOpensTheVideoDialog() throws Exception {
        ListingsTestSupport.givePackage(server, 1001, "基础套餐");
        keepVideoRights();
        // No extras opens the form for a new listing rather than an edit.
        SecondHouseUpdateActivity a = AppTestSupport.open(SecondHouseUpdateActivity.class, (Bundle) null);
        ListingsTestSupport.settle();
        a.findViewById(R.id.view_take_add_video_rl).performClick();
        ListingsTestSupport.settle();
        assertNotNull(a.getSupportFragmentManager().findFragmentByTag("takeVideoEditDialogFragment"));
    }

    @Test
    public void withoutAPackageNoVideoIsQueued() throws Exception {
        // Rights are kept but no package is given, so the agent has no running package.
        keepVideoRights();
        final int leaseId = lease();
        final RentHouseUpdateActivity a = openForm(leaseId);
        a.findViewById(R.id.view_take_add_video_rl).performClick();
        ListingsTestSupport.settle();
        android.app.Dialog tip = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The tip dialog's message is expected to be the text about having no upload rights, or
        // rights that have expired.
        assertEquals("视频无上传资格或资格已过期，无法上传",
                ((android.widget.TextView) tip.findViewById(android.R.id.message)).getText().toString());
        // The video dialog never opens, so nothing can be picked or queued.
        assertEquals(null, a.getSupportFragmentManager().findFragmentByTag("takeVideoEditDialogFragment"));
        List<JsonObject> videos = server.store().where("videos", "houseId", leaseId);
        assertFalse(videos.size() > 0);
    }

    /** A clip over the size limit, with a space in its name and no bitrate entry, is compressed and then saved. */
    @Test
    public void largeClipIsCompressedThenSaved() throws Exception {
        ListingsTestSupport.givePackage(server, 1001, "基础套餐");
        final int leaseId = lease();
        // The space in the file name must survive the compression step's use of the path.
        File mp4 = new File(RuntimeEnvironment.getApplication().getCacheDir(), "open house.mp4");
        try (RandomAccessFile f = new RandomAccessFile(mp4, "rw")) {
            // setLength makes a 27 MiB file without writing its bytes.
            f.setLength(27L * 1024 * 1024);
        }
        // Height and width are registered, but no bitrate entry, so the task must compress without
        // one.
        ShadowMediaMetadataRetriever.addMetadata(mp4.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "1080");
        ShadowMediaMetadataRetriever.addMetadata(mp4.getAbsolutePath(), MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "1920");
        // the path the task compresses the clip to
        String compressed = Environment.getExternalStorageDirectory().getAbsolutePath() + "/fccsUploadVideo/";
        // A frame is registered at the compression folder's path, so a thumbnail can be taken from
        // whatever the task writes there.
        ShadowMediaMetadataRetriever.addFrame(compressed, 1, Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888));
        queueUpload(leaseId, mp4);
        // A saved record shows that compression and upload both completed.
        AppTestSupport.waitFor(() -> server.store().where("videos", "houseId", leaseId).size() == 1);
    }

    /** Under a locale that writes decimals with a comma the uploaded clip is still saved, with its size. */
    @Test
    public void clipIsSavedUnderACommaLocale() throws Exception {
        Locale locale = Locale.getDefault();
        // Germany's locale writes decimals with a comma, for example 0,0625.
        Locale.setDefault(Locale.GERMANY);
        try {
            ListingsTestSupport.givePackage(server, 1001, "基础套餐");
            final int leaseId = lease();
            queueUpload(leaseId, clip());
            AppTestSupport.waitFor(() -> server.store().where("videos", "houseId", leaseId).size() == 1);
            // 65536 bytes divided by 1048576 gives 0.0625, so the size is kept in MiB. It is
            // compared with a tolerance of 0.001.
            assertEquals(0.0625, server.store().where("videos", "houseId", leaseId).get(0).get("videoSize").getAsDouble(), 0.001);
        } finally {
            // The default locale is restored even when the test fails, so later tests are
            // unaffected.
            Locale.setDefault(locale);
        }
    }

    /** A clip whose save the server refuses, or answers with a message, still lets the next queued clip upload. */
    @Test
    public void aClipWhoseSaveIsRefusedLetsTheNextQueuedClipUpload() throws Exception {
        ListingsTestSupport.givePackage(server, 1001, "基础套餐");
        final int first = lease();
        final int second = lease();
        // The counter is updated from the server's handler and read back on the test thread.
        final AtomicInteger saves = new AtomicInteger();
        server.on("video/saveVideo.do", r -> {
            saves.incrementAndGet();
            // The first lease's save fails outright. The second's succeeds with flag 0 and a
            // message.
            if (r.integer("houseId") == first) {
                return Reply.fail("视频保存失败");
            }
            JsonObject d = new JsonObject();
            d.addProperty("flag", 0);
            d.addProperty("msg", "今日上传次数已用完");
            return Reply.ok(d);
        });
        queueUpload(first, clip());
        queueUpload(second, clip());
        // The queue empties only once both tasks have finished, whatever their outcome.
        AppTestSupport.waitFor(() -> UploadQueue.getInstance().getTasks().isEmpty());
        // Two saves prove that the first refusal did not stop the second task.
        assertEquals(2, saves.get());
        // The message from the second save's reply is shown as a toast.
        assertEquals("今日上传次数已用完", AppTestSupport.toast());
    }

    /** When the upload's credentials expire, the upload goes on with fresh ones from the server. */
    @Test
    public void expiredCredentialsAreRenewedFromTheServer() throws Exception {
        ListingsTestSupport.givePackage(server, 1001, "基础套餐");
        final String[] renewed = new String[1];
        VODSVideoUploadClientImpl client = new VODSVideoUploadClientImpl(RuntimeEnvironment.getApplication()) {
            @Override
            public void uploadWithVideoAndImg(VodSessionCreateInfo info, VODSVideoUploadCallback callback) {
                callback.onSTSTokenExpried();
            }

            @Override
            public void refreshSTSToken(String accessKeyId, String accessKeySecret, String securityToken, String expriedTime) {
                // The key id that the uploader renews with is captured for the assertions.
                renewed[0] = accessKeyId;
            }
        };
        Map<String, String> auth = new HashMap<>();
        // The uploader starts with a key id marked as expired.
        auth.put("accessKeyId", "STS.expired");
        // Empty strings and a null last argument are passed. Only the credential map matters to
        // this test.
        VideoUploader.uploadVideo(RuntimeEnvironment.getApplication(), client, "", "", auth, null);
        // This is checked straight after the call, with no wait, so renewal is expected to happen
        // before uploadVideo returns.
        assertNotNull(renewed[0]);
        // The renewed key must be a fresh one from the server, not the expired key passed back
        // again.
        assertNotEquals("STS.expired", renewed[0]);
    }
}
