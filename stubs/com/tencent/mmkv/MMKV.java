// Stand-in for the MMKV key-value store (not served): the app only calls initialize, which records
// the root folder (files/mmkv) and returns it. Key/value storage is tools.SpUtils (SharedPreferences).
package com.tencent.mmkv;

import android.content.Context;

public class MMKV {
    private static String rootDir;

    public static String initialize(Context context) {
        rootDir = context.getFilesDir().getAbsolutePath() + "/mmkv";
        return rootDir;
    }
}
