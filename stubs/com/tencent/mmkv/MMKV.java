// Stand-in for the MMKV key-value store (not served): the app only calls initialize, which returns
// the root folder (files/mmkv). Key/value storage is tools.SpUtils (SharedPreferences).
package com.tencent.mmkv;

import android.content.Context;

public class MMKV {
    public static String initialize(Context context) {
        // Unlike MMKV, this loads no native library.
        return context.getFilesDir().getAbsolutePath() + "/mmkv";
    }
}
