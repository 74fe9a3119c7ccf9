/*
 * Static checks of the overlay, storage and boot permissions, plus a shortcut to the overlay
 * settings page. The runtime checks all go through ContextCompat.checkSelfPermission.
 */
package com.android.internal.util.permission;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

public class PermissionUtils {

    /**
     * Overlay (float window) permission. Before Android 6 it is granted at install.
     */
    public static boolean hasFloatPermission(Context context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return true;
        }
        return Settings.canDrawOverlays(context);
    }

    /**
     * Read and write access to external storage, both needed to scan and delete.
     */
    public static boolean hasStoragePermission(Context context) {
        // Both permissions must be granted; a single missing one returns false.
        return isGranted(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                && isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    public static boolean hasWritePermission(Context context) {
        return isGranted(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /**
     * Android has no query for a ROM's auto-start switch; the nearest the app can check is whether
     * it may be started on boot.
     */
    public static boolean hasAutoPermission(Context context) {
        return isGranted(context, Manifest.permission.RECEIVE_BOOT_COMPLETED);
    }

    /**
     * Opens the system page for this app's overlay permission, in a new task since the context
     * may be the application.
     */
    public static void openFloatPermissionSettings(Context context) {
        // The package URI opens this app's own entry rather than the list of all apps.
        Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Uri.parse("package:" + context.getPackageName()));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static boolean isGranted(Context context, String permission) {
        // Only reports the current grant state; nothing is requested here.
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
