/*
 * Holds one static setter whose empty body discards the value passed in.
 */
package com.android.internal.util.toggle;

/**
 * Debug toggle; MyApplication.init switches it off. Nothing in the app reads it, so it keeps no
 * state.
 */
public class Toggles {

    public static void setEnabled(boolean enabled) {
    }
}
