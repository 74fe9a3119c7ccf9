// Stand-in for the junk-scan library's native bridge (com.cleaner.util, not served): there is no
// native scanner here, the scans walk external storage in Java, so both calls only log.
package com.cleaner.util;

import android.content.Context;
import android.util.Log;

public class NativeUtil {
    private static final String TAG = "NativeUtil";

    /** The native library copied its rule files out of the assets; nothing to copy here. */
    public static void copyFiles(Context context) {
        Log.d(TAG, "copyFiles: no native rule files");
    }

    /** The native library looked these classes up by name to build its results. */
    public static void nativeRegisterDataClass(String packageSets, String categorySets, String item) {
        Log.d(TAG, "nativeRegisterDataClass: " + packageSets + ", " + categorySets + ", " + item);
    }
}
