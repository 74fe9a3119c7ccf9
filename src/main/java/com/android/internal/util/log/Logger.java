/*
 * Routes messages to android.util.Log. Verbose, debug and info are written only while Switches is
 * enabled; error is always written.
 */
package com.android.internal.util.log;

import android.util.Log;

/**
 * Thin front of android.util.Log. Only error is written while Switches is off.
 */
public class Logger {

    public static void log(String tag, String msg) {
        if (Switches.isEnabled()) {
            // String.valueOf turns a null msg into the text null.
            Log.v(tag, String.valueOf(msg));
        }
    }

    public static void debug(String tag, String msg) {
        if (Switches.isEnabled()) {
            Log.d(tag, String.valueOf(msg));
        }
    }

    public static void info(String tag, String msg) {
        if (Switches.isEnabled()) {
            Log.i(tag, String.valueOf(msg));
        }
    }

    public static void error(String tag, String msg) {
        // msg may be null, e.g. an exception's message
        Log.e(tag, String.valueOf(msg));
    }
}
