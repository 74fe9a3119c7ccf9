/*
 * Keeps a process-wide cache of installed apps' names and total sizes, keyed by package name.
 * refreshAppCache starts a new background thread that empties both maps. That thread then hands
 * AppScanner a callback, which fills the maps from each progress batch and from the final list.
 * After each non-empty batch it posts an AppRefreshEvent on EventBus. getAppSize reads the size
 * map from any thread, so a caller can see a partly filled cache while a scan runs.
 */
package com.android.internal.util.common;

import android.content.Context;

import com.android.internal.util.tools.AppScanner;
import com.money.common.ContextHolder;
import com.pelratia.ttc.bean.event.AppRefreshEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AppSizeCache {

    // Scan threads write while the pages read, so both maps are synchronized.
    private static Map<String, String> appNames = Collections.synchronizedMap(new HashMap<String, String>());
    private static Map<String, Long> appSizes = Collections.synchronizedMap(new HashMap<String, Long>());

    public static void refreshAppCache(final Context context) {
        new Thread() {
            @Override
            public void run() {
                // Clearing first drops packages that are gone since the last scan, but until the
                // scan refills the maps getAppSize returns 0 for every package.
                AppSizeCache.appNames.clear();
                AppSizeCache.appSizes.clear();
                AppScanner.scan(ContextHolder.getContext(), new AppScanner.Callback() {
                    @Override
                    public void onResult(List<AppScanner.AppInfo> list) {
                        if (list != null && list.size() != 0) {
                            for (AppScanner.AppInfo app : list) {
                                // The package named in this literal is never cached, so getAppSize
                                // always returns 0 for it.
                                if (!"com.pelratia.ttc".equals(app.packageName)) {
                                    AppSizeCache.appNames.put(app.packageName, app.appName);
                                    // The stored size sums code, data and cache bytes: 10 MB, 4 MB
                                    // and 1 MB store 15 MB.
                                    AppSizeCache.appSizes.put(app.packageName, (app.codeSize + app.dataSize) + app.cacheSize);
                                }
                            }
                            // One event is posted per non-empty batch; a null or empty list posts
                            // nothing and leaves the maps as they are.
                            EventBus.getDefault().post(new AppRefreshEvent());
                        }
                    }

                    @Override
                    public void onProgress(List<AppScanner.AppInfo> list, int i) {
                        if (list != null && list.size() != 0) {
                            for (AppScanner.AppInfo app : list) {
                                if (!"com.pelratia.ttc".equals(app.packageName)) {
                                    AppSizeCache.appNames.put(app.packageName, app.appName);
                                    AppSizeCache.appSizes.put(app.packageName, (app.codeSize + app.dataSize) + app.cacheSize);
                                }
                            }
                            EventBus.getDefault().post(new AppRefreshEvent());
                        }
                    }
                });
            }
        }.start();
    }

    public static long getAppSize(String packageName) {
        if (appSizes.size() == 0) {
            return 0;
        }
        // Packages missing from the cache count as zero
        Long size = appSizes.get(packageName);
        return size == null ? 0 : size;
    }
}
