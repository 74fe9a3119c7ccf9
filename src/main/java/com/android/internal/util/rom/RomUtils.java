/*
 * Guesses the ROM family from fixed lowercase maker strings.
 */
package com.android.internal.util.rom;

import android.os.Build;

/**
 * ROM family by the device maker.
 */
public class RomUtils {

    public static boolean isMiui() {
        return is("xiaomi") || is("redmi");
    }

    public static boolean isEmui() {
        return is("huawei") || is("honor");
    }

    public static boolean isOppo() {
        return is("oppo");
    }

    /**
     * Compares case-insensitively with both Build.MANUFACTURER and Build.BRAND, so either field
     * alone is enough for a match.
     */
    private static boolean is(String maker) {
        return maker.equalsIgnoreCase(Build.MANUFACTURER) || maker.equalsIgnoreCase(Build.BRAND);
    }
}
