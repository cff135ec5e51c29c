/*
 * Static helper that starts IMConversationListActivity from the given activity, with no extras.
 */
package com.ixvebex.agent.utils;

import android.app.Activity;
import android.content.Intent;

import com.ixvebex.agent.chatmessager.activity.IMConversationListActivity;

public class IMHelper {

    /**
     * Opens the list of the user's chats.
     */
    public static void openIM(Activity activity) {
        activity.startActivity(new Intent(activity, IMConversationListActivity.class));
    }
}
