/*
 * Checks that the notice and apply screens open from the photo screen and the sale update form,
 * and that they show what the server supplies. The apply URL and the salesman's phone are fetched
 * from the server first and handed in as the app would: the URL as an extra, the phone in local
 * user data. follow checks that a started intent targets the expected screen, then builds that
 * screen from the same intent, so the new screen reads the caller's extras.
 */
package com.ixvebex.agent.listings;

import static org.junit.Assert.assertEquals;
import com.ixvebex.agent.AppTestSupport;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.TextView;

import com.base.lib.helper.data.LocalDataUtils;
import com.base.lib.helper.data.UserInfo;
import com.google.gson.JsonObject;
import com.ixvebex.agent.R;
import com.ixvebex.agent.activity.PhotoActivity;
import com.ixvebex.agent.activity.RealShotHouseNoticeActivity;
import com.ixvebex.agent.activity.SecondHouseUpdateActivity;
import com.ixvebex.agent.activity.ToolsActivity;
import com.ixvebex.agent.activity.VideoHouseNoticeActivity;
import com.ixvebex.agent.bean.IndoorPic;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

/** The real-shot notices and apply page from the photo screen, and the video notice from the sale form. */
public class ListingsNoticesTest extends AppTestSupport.AgentTest {

    /**
     * Asserts the target class before building, so a wrong destination fails with a clear message
     * and not with a cast error. setup() drives the screen through creation and resume using the
     * given intent.
     */
    @SuppressWarnings("unchecked")
    private static <T extends android.app.Activity> T follow(Intent started, Class<T> cls) {
        assertEquals(cls.getName(), started.getComponent().getClassName());
        return (T) Robolectric.buildActivity(cls, started).setup().get();
    }

    @Test
    public void realShotApplyPageAndNoticeOpenFromThePhotos() throws Exception {
        // The sale form passes the apply page that the house options name; the home tab keeps the salesman's phone.
        String applyUrl = AppTestSupport.post(server, me, "fcb/public/houseOption.do", "{\"city\":1}")
                .getAsJsonObject("data").get("realShotApplyUrl").getAsString();
        String phone = AppTestSupport.post(server, me, "fcb/deploy/getDeploy.do", "{}")
                .getAsJsonObject("data").get("salesManPhone").getAsString();
        Context c = RuntimeEnvironment.getApplication();
        // Stored under "salesman_phone" in UserInfo local data, so the notice shown later has this
        // number to display.
        LocalDataUtils.getInstance(UserInfo.class).putString(c, "salesman_phone", phone);
        Bundle b = new Bundle();
        // Empty photo lists plus the house sort, the apply URL, the type, and source type 116, all
        // passed as the photo screen expects to read them.
        b.putParcelableArrayList("INDOOR", new ArrayList<IndoorPic>());
        b.putParcelableArrayList("FRAME", new ArrayList<IndoorPic>());
        b.putInt("HOUSESORT", 1);
        b.putString("APPLYURL", applyUrl);
        b.putInt("type", 1);
        b.putInt("EXTRA_PHOTO_SOURCE_TYPE", 116);
        PhotoActivity photos = AppTestSupport.open(PhotoActivity.class, b);
        // Lets the photo screen's startup work finish before its links are clicked.
        ListingsTestSupport.settle();

        photos.findViewById(R.id.photo_real_shot_what_is_tv).performClick();
        // The "what is" link opens the tools web screen.
        ToolsActivity web = follow(shadowOf(photos).getNextStartedActivity(), ToolsActivity.class);
        WebView view = web.findViewById(R.id.pwv_tools);
        // The web view loads the server's URL unchanged, showing the extra passes through the
        // photo screen intact.
        assertEquals(applyUrl, shadowOf(view).getLastLoadedUrl());
        // Fetches the apply page over HTTP to confirm the server really serves it. The try block
        // closes the stream once the 200 status is checked.
        HttpURLConnection page = (HttpURLConnection) new URL(applyUrl).openConnection();
        try (InputStream in = page.getInputStream()) {
            assertEquals(200, page.getResponseCode());
        }

        photos.findViewById(R.id.photo_real_shot_notice_tv).performClick();
        RealShotHouseNoticeActivity notice = follow(shadowOf(photos).getNextStartedActivity(), RealShotHouseNoticeActivity.class);
        // The number displayed equals the value the server returned and the test stored above.
        assertEquals("400-000-0000", ((TextView) notice.findViewById(R.id.real_shot_house_notice_sales_man_phone_tv)).getText().toString());
        notice.findViewById(R.id.real_shot_house_notice_close_iv).performClick();
        assertTrue(notice.isFinishing());
    }

    @Test
    public void videoNoticeOpensFromTheSaleForm() throws Exception {
        // Seeds the sale directly through the save endpoint, so the update form has an existing
        // listing to load by id.
        JsonObject r = AppTestSupport.post(server, me, "fcb/second/saveSecondV2.do", "{\"houseSort\":1,\"floorId\":1,"
                + "\"floor\":\"碧水花园\",\"areaId\":\"101\",\"buildArea\":\"100\",\"housePrice\":\"120\",\"layerLow\":3,"
                + "\"layerHigh\":3,\"layerSum\":6,\"room\":3,\"hall\":2,\"toilet\":1,\"houseUseId\":1,\"buildingTypeId\":1,"
                + "\"decorationDegreeId\":1,\"directionId\":1,\"title\":\"碧水花园 南北通透三房\"}");
        int saleId = r.getAsJsonObject("data").get("saleId").getAsInt();
        Bundle b = new Bundle();
        // This screen takes the sale id as a String, not an int.
        b.putString("saleId", String.valueOf(saleId));
        b.putInt("type", 1);
        SecondHouseUpdateActivity form = AppTestSupport.open(SecondHouseUpdateActivity.class, b);
        ListingsTestSupport.settle();
        // The video tips link on the update form opens the video notice, which closes from its
        // close icon.
        form.findViewById(R.id.second_house_take_video_tips_tv).performClick();
        VideoHouseNoticeActivity notice = follow(shadowOf(form).getNextStartedActivity(), VideoHouseNoticeActivity.class);
        notice.findViewById(R.id.video_house_notice_close_iv).performClick();
        assertTrue(notice.isFinishing());
    }
}
