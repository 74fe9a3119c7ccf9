/*
 * Unit conversions and the screen height, all taken from Resources.getSystem(), which needs no
 * context and reflects the whole device display.
 */
package com.android.internal.util.display;

import android.content.res.Resources;

/**
 * Conversions with the system display metrics, so no context is needed.
 */
public class DisplayUtils {

    public static int dp2px(float dp) {
        // Rounded to the nearest pixel, e.g. 18dp at density 1.5 gives 27.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Left unrounded, unlike dp2px.
     */
    public static float sp2px(float sp) {
        return sp * Resources.getSystem().getDisplayMetrics().scaledDensity;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
