/*
 * Queries StatFs on the data directory anew on every call.
 */
package com.android.internal.util.tools;

import android.os.Environment;
import android.os.StatFs;

/**
 * Sizes in bytes of the partition that holds the user's data.
 */
public class StorageUtils {

    public static long getTotalSize() {
        return new StatFs(Environment.getDataDirectory().getPath()).getTotalBytes();
    }

    public static long getUsedSize() {
        StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
        // Available bytes exclude blocks reserved for the system, so reserved space counts as
        // used.
        return statFs.getTotalBytes() - statFs.getAvailableBytes();
    }
}
