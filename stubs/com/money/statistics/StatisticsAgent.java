// Stand-in for the maker SDK's StatisticsAgent (com.money.statistics, not served): an event id with
// optional key/value pairs; it only logs.
package com.money.statistics;

import android.util.Log;

import java.util.Arrays;

public class StatisticsAgent {
    private static final String TAG = "StatisticsAgent";

    public static void onEvent(String eventId, String... keyValues) {
        Log.d(TAG, eventId + (keyValues != null && keyValues.length > 0 ? " " + Arrays.toString(keyValues) : ""));
    }
}
