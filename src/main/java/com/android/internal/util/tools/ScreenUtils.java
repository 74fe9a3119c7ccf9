/*
 * Reads pixel sizes from DisplayMetrics.
 */
package com.android.internal.util.tools;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public class ScreenUtils {

    /**
     * {width, height} in pixels.
     */
    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }

    public static int getScreenWidth() {
        // Uses the system resources, so no Context is needed; getScreenSize reads the given
        // context's resources instead.
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
