package com.android.internal.util.toggle;

/**
 * Debug toggle; MyApplication.init switches it off.
 */
public class Toggles {

    private static volatile boolean enabled;

    public static void setEnabled(boolean enabled) {
        Toggles.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
