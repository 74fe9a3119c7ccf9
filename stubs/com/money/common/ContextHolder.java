// Stand-in for the maker SDK's ContextHolder (com.money.common, not served): holds the application
// context. BaseApplication.onCreate and CommonInit.init set it.
package com.money.common;

import android.content.Context;

public class ContextHolder {
    private static Context context;

    public static void init(Context context) {
        Context app = context.getApplicationContext();
        ContextHolder.context = app != null ? app : context;
    }

    public static Context getContext() {
        return context;
    }

    public static String getPackageName() {
        return context.getPackageName();
    }
}
