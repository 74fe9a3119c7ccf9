// Stand-in for the maker SDK's BaseApplication (com.money.common.app, not served): sets ContextHolder
// in onCreate and keeps the activity lifecycle hooks. The hooks count started activities, so
// isBackground() is true while no activity is started. This class registers no lifecycle callbacks
// itself: the subclass feeds the hooks (MyApplication.ActivityCallbacks), so each event arrives once.
package com.money.common.app;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.money.common.ContextHolder;

public class BaseApplication extends Application {
    private static BaseApplication instance;
    private int startedActivityCount;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        ContextHolder.init(this);
    }

    public void dispatchActivityCreatedInner(Activity activity, Bundle savedInstanceState) {
    }

    public void dispatchActivityStartedInner(Activity activity) {
        startedActivityCount++;
    }

    public void dispatchActivityStoppedInner(Activity activity) {
        if (startedActivityCount > 0) {
            startedActivityCount--;
        }
    }

    public void dispatchActivityDestroyedInner(Activity activity) {
    }

    /** True while no activity of the app is started (also before the first one starts). */
    public static boolean isBackground() {
        return instance == null || instance.startedActivityCount == 0;
    }
}
