/*
 * Adds a location button to the chat extension panel. onClick opens an option dialog, and choosing
 * to send a location starts IMSendLocationActivity with request code 113. onActivityResult reads
 * the coordinates, address, map URI and address name from the returned intent. It builds a
 * location message with the address name stored as a JSON extra and sends it to the extension's
 * current conversation, using the extension saved during the click.
 */
package com.ixvebex.agent.chatmessager.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.ixvebex.agent.R;
import com.ixvebex.agent.chatmessager.activity.IMSendLocationActivity;
import com.ixvebex.agent.chatmessager.view.LocationOptionDialog;

import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Message;
import io.rong.message.LocationMessage;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationPlugin implements IPluginModule {

    /**
     * Saved on each click so onActivityResult can address the message to that conversation.
     */
    private RongExtension rongExtension;

    @Override
    public Drawable obtainDrawable(Context context) {
        return ContextCompat.getDrawable(context, R.drawable.rc_ext_plugin_share_location);
    }

    @Override
    public void onClick(final Fragment fragment, final RongExtension extension) {
        rongExtension = extension;
        final LocationOptionDialog dialog = new LocationOptionDialog();
        dialog.setOnLocationOptionListener(new LocationOptionDialog.OnLocationOptionListener() {
            @Override
            public void onSendLocationClick() {
                // Code 113 is matched in onActivityResult. The dialog is dismissed only after the
                // activity is started.
                extension.startActivityForPluginResult(new Intent(fragment.getActivity(), IMSendLocationActivity.class), 113, LocationPlugin.this);
                dialog.dismiss();
            }
        });
        // Shown through the fragment's child fragment manager under the tag "optionDialog".
        dialog.show(fragment.getChildFragmentManager(), "optionDialog");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Missing coordinates default to 0.
        if (requestCode == 113 && resultCode == Activity.RESULT_OK) {
            double locationLatitude = data.getDoubleExtra("latitude", 0);
            double locationLongitude = data.getDoubleExtra("longitude", 0);
            // The address goes into the message body, while addressName only goes into the JSON
            // extra.
            String locationAddress = data.getStringExtra("address");
            String locationUri = data.getStringExtra("locuri");
            String addressName = data.getStringExtra("addressName");
            LocationMessage locationMessage = LocationMessage.obtain(locationLatitude, locationLongitude, locationAddress, Uri.parse(locationUri));
            // The extra holds a single key, giving {"address": addressName}. If JSON building
            // fails, the error is logged and the message is sent without an extra.
            JSONObject json = new JSONObject();
            try {
                json.put("address", addressName);
                locationMessage.setExtra(json.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Unlike the camera and picture plugins, this uses the extension's own conversation
            // type, so group conversations are addressed correctly. The same text as the plugin
            // title is passed as the second argument.
            RongIM.getInstance().sendLocationMessage(Message.obtain(rongExtension.getTargetId(), rongExtension.getConversationType(), locationMessage),
                    "位置", null, null);
        }
    }

    @Override
    public String obtainTitle(Context context) {
        return "位置";
    }
}
