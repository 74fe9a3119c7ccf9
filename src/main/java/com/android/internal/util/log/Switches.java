/*
 * A global on/off flag read by Logger, on by default. It is volatile, so a change made on one
 * thread is seen by the others.
 */
package com.android.internal.util.log;

/**
 * Log switch: while off, Logger drops everything except errors.
 */
public class Switches {

    private static volatile boolean enabled = true;

    public static void setEnabled(boolean enabled) {
        Switches.enabled = enabled;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
