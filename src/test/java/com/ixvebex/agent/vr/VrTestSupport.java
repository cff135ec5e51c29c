/*
 * Helpers the VR tests share. post and upload send a request through ApiRequests the way the app
 * does, block until the callback has filled a reply holder, then parse the reply as JSON. panorama
 * and publishSale build the data the flows need, and press answers the dialog on screen.
 */
package com.ixvebex.agent.vr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.os.Looper;

import com.base.lib.callback.ResponseCallback;
import com.base.lib.helper.data.ParamUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.ixvebex.agent.AppTestSupport;
import com.ixvebex.agent.net.ApiRequests;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.concurrent.atomic.AtomicReference;

import javax.imageio.ImageIO;

/** The VR part's own calls as the app makes them (the rest is in AppTestSupport). */
final class VrTestSupport {
    private VrTestSupport() {
    }

    /** POSTs as the app does and answers the reply envelope. */
    static JsonObject post(ParamUtils params) throws InterruptedException {
        // The callback may run on another thread, and a lambda can only capture effectively final
        // locals, so the reply goes through an AtomicReference; null means no answer yet.
        AtomicReference<String> reply = new AtomicReference<>();
        ApiRequests.postParam(RuntimeEnvironment.getApplication(), params, callback(reply));
        AppTestSupport.waitFor(() -> reply.get() != null);
        return new JsonParser().parse(reply.get()).getAsJsonObject();
    }

    /**
     * Works like post, but sends the file along with the parameters.
     */
    static JsonObject upload(ParamUtils params, File file) throws InterruptedException {
        AtomicReference<String> reply = new AtomicReference<>();
        ApiRequests.uploadFileWithLog(RuntimeEnvironment.getApplication(), params, file, callback(reply));
        AppTestSupport.waitFor(() -> reply.get() != null);
        return new JsonParser().parse(reply.get()).getAsJsonObject();
    }

    /** A picture of the size a true panorama has (one of the sizes fcb/vr/getOptionList.do names). */
    static File panorama(String name) throws Exception {
        // The picture is written to the app's cache folder; one bit per pixel keeps so large a
        // blank image cheap to build and write.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name + ".png");
        ImageIO.write(new BufferedImage(6080, 3040, BufferedImage.TYPE_BYTE_BINARY), "png", file);
        return file;
    }

    /** A sale listing of the agent's, published as the publish form sends it. */
    static int publishSale(String floor) throws InterruptedException {
        // The sale is saved with fixed facts and the title floor plus 好房; the new saleId comes
        // from the data part of the reply.
        JsonObject r = post(ParamUtils.getInstance().setURL("fcb/second/saveSecondV2.do").setParam("city", 1)
                .setParam("houseSort", 1).setParam("floorId", 1).setParam("floor", floor).setParam("areaId", "101")
                .setParam("buildArea", "100").setParam("housePrice", "300").setParam("layerLow", "3")
                .setParam("layerHigh", "3").setParam("layerSum", "6").setParam("room", 3).setParam("hall", 2)
                .setParam("toilet", 1).setParam("houseUseId", 1).setParam("title", floor + "好房"));
        return r.getAsJsonObject("data").get("saleId").getAsInt();
    }

    /** Presses a button (DialogInterface.BUTTON_POSITIVE or _NEGATIVE) of the dialog on screen. */
    static void press(int button) throws InterruptedException {
        // Waits for a showing dialog, then casts it to the androidx AlertDialog, so this works
        // only for appcompat dialogs; idling afterwards runs what the click posted.
        AppTestSupport.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((androidx.appcompat.app.AlertDialog) dialog).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ResponseCallback callback(AtomicReference<String> reply) {
        return new ResponseCallback() {
            @Override
            public void onSuccess(Context context, String json) {
                reply.set(json);
            }

            @Override
            public void onFailure(Context context, Throwable t) {
                // A failure becomes an envelope with ret 0 and the error text as msg, so the
                // waiting caller still gets a reply to parse.
                JsonObject failed = new JsonObject();
                failed.addProperty("ret", 0);
                failed.addProperty("msg", String.valueOf(t));
                reply.set(failed.toString());
            }
        };
    }
}
