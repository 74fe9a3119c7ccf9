/*
 * Builds its app list from userApps, which drops system apps and this app, and uses it two ways.
 * The instance path keeps only the count, in a volatile field written on a pool thread, so
 * getAppCount on any thread reads the last finished result. The static path walks the same list on
 * the caller's thread, fills each AppInfo with its label and the byte counts from readSizes, and
 * calls back in batches before one final result with every app.
 */
package com.android.internal.util.tools;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Process;
import android.os.storage.StorageManager;

import com.money.common.utils.thread.ThreadPool;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user-installed apps. Two ways in: an instance that counts them in the background
 * (scan + getAppCount), and the static scan that reports each app with its sizes.
 */
public class AppScanner {

    /** Apps per onProgress call of the static scan. */
    private static final int BATCH = 10;

    private static AppScanner instance;

    private final Context context;
    private volatile int appCount;

    public interface OnScanFinishListener {
        void onScanFinished();
    }

    public interface Callback {
        /** Every app, once the scan is done. */
        void onResult(List<AppInfo> list);

        /** The apps of one batch and how many have been scanned so far. */
        void onProgress(List<AppInfo> list, int scanned);
    }

    public static class AppInfo {
        public String packageName;
        public String appName;
        public long codeSize;
        public long dataSize;
        public long cacheSize;
    }

    private AppScanner(Context context) {
        this.context = context;
    }

    public static synchronized AppScanner getInstance(Context context) {
        // The application context is used when present; if it differs from the stored one, a new
        // instance replaces the old and its count starts again at 0.
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        if (instance == null || instance.context != app) {
            instance = new AppScanner(app);
        }
        return instance;
    }

    /**
     * Counts on a pool thread; the listener is called there too.
     */
    public void scan(final OnScanFinishListener listener) {
        ThreadPool.execute(new Runnable() {
            @Override
            public void run() {
                // The count is written before the listener runs, so getAppCount inside
                // onScanFinished already sees the new value.
                appCount = userApps(context).size();
                if (listener != null) {
                    listener.onScanFinished();
                }
            }
        });
    }

    /**
     * Installed user apps other than this one, as of the last finished scan (0 before).
     */
    public int getAppCount() {
        return appCount;
    }

    /**
     * Runs on the caller's thread. Sizes come from StorageStatsManager (Android 8+, needs usage
     * access); where they cannot be read they stay 0.
     */
    public static void scan(Context context, Callback callback) {
        PackageManager pm = context.getPackageManager();
        List<AppInfo> all = new ArrayList<>();
        List<AppInfo> batch = new ArrayList<>();
        for (ApplicationInfo app : userApps(context)) {
            AppInfo info = new AppInfo();
            info.packageName = app.packageName;
            info.appName = String.valueOf(app.loadLabel(pm));
            readSizes(context, app, info);
            all.add(info);
            batch.add(info);
            // Example: 25 apps give onProgress with 10 apps (scanned 10), then 10 (20), then 5
            // (25), and finally onResult with all 25.
            if (batch.size() == BATCH) {
                callback.onProgress(batch, all.size());
                // A new list replaces the batch instead of clearing it, so a list already handed
                // to onProgress is never changed afterwards.
                batch = new ArrayList<>();
            }
        }
        // Sends the last partial batch; with zero apps no onProgress call happens and onResult
        // still gets an empty list.
        if (!batch.isEmpty()) {
            callback.onProgress(batch, all.size());
        }
        callback.onResult(all);
    }

    private static List<ApplicationInfo> userApps(Context context) {
        List<ApplicationInfo> apps = new ArrayList<>();
        for (ApplicationInfo app : context.getPackageManager().getInstalledApplications(0)) {
            // Apps with FLAG_SYSTEM set, which includes updated system apps, are left out.
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) == 0
                    && !app.packageName.equals(context.getPackageName())) {
                apps.add(app);
            }
        }
        return apps;
    }

    private static void readSizes(Context context, ApplicationInfo app, AppInfo info) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        try {
            StorageStatsManager manager = (StorageStatsManager) context.getSystemService(Context.STORAGE_STATS_SERVICE);
            StorageStats stats = manager.queryStatsForPackage(StorageManager.UUID_DEFAULT, app.packageName,
                    Process.myUserHandle());
            info.codeSize = stats.getAppBytes();
            // data bytes include the cache, which is reported on its own
            info.cacheSize = stats.getCacheBytes();
            // Example: 50 MB of data bytes with 20 MB of cache gives cacheSize 20 MB and dataSize
            // 30 MB.
            info.dataSize = stats.getDataBytes() - stats.getCacheBytes();
        } catch (Exception e) {
            // no usage access, or the app is gone: sizes stay 0
        }
    }
}
