/*
 * Checks rules shared by all screens. A read-and-clear flag lives in the sp_utils preferences
 * file. AppSizeCache fills per-package size sums from StorageStatsManager off the test thread. At
 * startup the application installs an RxJava error handler, an uncaught-exception handler that
 * logs, and a RefreshSignal post on EventBus when the last started activity stops. The instance
 * counts RefreshSignal posts while registered and unregisters after each test.
 */
package com.pelratia.ttc;

import android.app.Application;
import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.os.Process;
import android.os.storage.StorageManager;

import com.android.internal.util.common.AppSizeCache;
import com.android.internal.util.common.WxCleanPrefs;
import com.pelratia.ttc.bean.event.RefreshSignal;
import com.pelratia.ttc.mvp.view.activity.MainActivity;
import com.pelratia.ttc.mvp.view.activity.UserPrivacyActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

import io.reactivex.plugins.RxJavaPlugins;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules that every screen stands on: prefs, the app-size cache, the app lifecycle. */
@RunWith(RobolectricTestRunner.class)
public class SharedRulesTest {

    /**
     * Counts RefreshSignal posts while this instance is registered on the default bus.
     */
    private int refreshSignals;

    @Subscribe
    public void onRefresh(RefreshSignal signal) {
        refreshSignals++;
    }

    @After
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    @Test
    public void readAndClearFlagIsTrueOnceThenStaysFalseInTheStore() {
        // A fresh store has no NEWFLASH entry and reads true; clearing it writes false.
        assertTrue(WxCleanPrefs.isNewFlash());
        WxCleanPrefs.clearNewFlash();
        assertFalse(WxCleanPrefs.isNewFlash());
        // the value lives in the preferences file, not in memory
        assertFalse(RuntimeEnvironment.getApplication().getSharedPreferences("sp_utils", Context.MODE_PRIVATE)
                .getBoolean("NEWFLASH", true));
    }

    @Test
    public void appSizeCacheSumsCodeDataAndCacheOfOtherApps() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).installPackage(TestScreens.app("Notes"));
        StorageStats stats = new StorageStats();
        ReflectionHelpers.setField(stats, "codeBytes", 10L);
        ReflectionHelpers.setField(stats, "dataBytes", 7L); // includes the 2 cache bytes
        ReflectionHelpers.setField(stats, "cacheBytes", 2L);
        shadowOf(app.getSystemService(StorageStatsManager.class))
                .addStorageStats(StorageManager.UUID_DEFAULT, "com.example.notes", Process.myUserHandle(), stats);

        // The cache is filled off the test thread, so the loop polls up to 100 times, 50 ms apart,
        // for a non-zero entry.
        AppSizeCache.refreshAppCache(app);
        for (int i = 0; i < 100 && AppSizeCache.getAppSize("com.example.notes") == 0; i++) {
            Thread.sleep(50);
        }
        // 17 is code 10 plus data 7; the 2 cache bytes are already inside the data bytes and are
        // not added again.
        assertEquals(17, AppSizeCache.getAppSize("com.example.notes"));
        // The app's own package reads 0, the same value the loop above treats as not yet filled.
        assertEquals(0, AppSizeCache.getAppSize(app.getPackageName()));
    }

    @Test
    public void initInstallsHandlersAndRefreshSignalFollowsTheLastStop() {
        assertNotNull(RxJavaPlugins.getErrorHandler());
        // An uncaught exception is logged, and the app goes on.
        IllegalStateException crash = new IllegalStateException("boom");
        // Calls the installed handler directly; the test only passes if it returns and logs the
        // same throwable object.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), crash);
        assertTrue(ShadowLog.getLogs().stream().anyMatch(log -> log.throwable == crash));
        EventBus.getDefault().register(this);
        // Two activities are started, so the first stop is not the last one.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        ActivityController<UserPrivacyActivity> privacy = Robolectric.buildActivity(UserPrivacyActivity.class).setup();
        main.pause().stop();
        assertEquals("another activity is still started", 0, refreshSignals);
        privacy.pause().stop();
        // Only the stop of the last started activity posts a RefreshSignal, and exactly one.
        assertEquals(1, refreshSignals);
    }
}
