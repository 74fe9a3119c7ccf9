/*
 * Sends the user to the system page where this app's notifications can be turned on, choosing that
 * page by platform version.
 */
package com.android.internal.util.notification;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

public class NotificationHelper {

    /**
     * Notifications are switched on by the user in the system settings, so this opens the app's
     * notification page (the app details page before Android 8). Nothing happens when they are on.
     */
    public static void requestNotificationPermission(Activity activity) {
        // A null activity is ignored, as is a call made while notifications are already enabled.
        if (activity == null || NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            return;
        }
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On Android 8 and later this opens the per-app notification page, which takes the
            // package as an extra rather than a URI.
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            // On older versions this opens the app details page, addressed by a package URI.
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.parse("package:" + activity.getPackageName()));
        }
        activity.startActivity(intent);
    }
}
