/*
 * Builds a settings intent for this app's package and starts it from the given activity.
 */
package com.ixvebex.agent.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

public class NotificationUtils {

    /**
     * Opens the system page where the user turns this app's notifications on.
     */
    public static void openNotificationSettings(Activity activity) {
        Intent intent;
        // From API 26 the app's notification page takes the package as an extra; older versions
        // open the app details page, addressed by a package URI.
        if (Build.VERSION.SDK_INT >= 26) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        activity.startActivity(intent);
    }
}
