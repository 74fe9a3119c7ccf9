/*
 * Looks up the package info of the app's own package through the context held by ContextHolder and
 * returns its int versionCode field; flags 0 request no extra data.
 */
package com.android.internal.util.tools;

import android.content.Context;
import android.content.pm.PackageManager;

import com.money.common.ContextHolder;

public class VersionUtils {

    /**
     * The app's versionCode from its manifest, 0 if it cannot be read.
     */
    public static int getVersionCode() {
        Context context = ContextHolder.getContext();
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
