/*
 * Reads the app's own manifest meta-data through the PackageManager, using the context held by
 * ContextHolder.
 */
package com.android.internal.util.tools;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.money.common.ContextHolder;

public class ChannelUtils {

    private static final String META_CHANNEL = "CHANNEL";
    private static final String DEFAULT_CHANNEL = "official";

    /**
     * The distribution channel from the manifest's CHANNEL meta-data, "official" without one.
     */
    public static String getChannel() {
        Context context = ContextHolder.getContext();
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                // The value comes back as an Object because the manifest parser can store it as a
                // number or a boolean; toString turns, for example, an Integer 5 into "5".
                Object channel = info.metaData.get(META_CHANNEL);
                if (channel != null) {
                    return channel.toString();
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            // falls back to the default
        }
        return DEFAULT_CHANNEL;
    }
}
