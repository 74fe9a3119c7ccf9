/*
 * Loads the device's user apps on a background thread and keeps them, with the ticked package
 * names, in static fields that every instance shares. refresh runs loadSoftInfos, which also
 * rebuilds the launch-count and foreground-time maps from the last seven days of usage data;
 * onLoaded then swaps the list in and restores the ticks. The tab getters return sorted copies of
 * that list. select, deselect and removePackage keep the selection in step, posting
 * UnInstallButtonStateEvent only when it turns empty or non-empty. getRunningSoftInfos builds its
 * own fresh list on each call.
 */
package com.android.internal.util.presenter;

import android.app.ActivityManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStats;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.android.internal.util.common.AppSizeCache;
import com.android.internal.util.rx.RxSchedulers;
import com.pelratia.ttc.base.BasePresenter;
import com.pelratia.ttc.bean.event.UnInstallButtonStateEvent;
import com.pelratia.ttc.bean.event.UpdateSoftListEvent;
import com.pelratia.ttc.bean.softwaremanagement.SoftInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import io.reactivex.Observable;

import org.greenrobot.eventbus.EventBus;

/**
 * The user apps of the device for the app manager, plus the app lists of the speed-up and
 * cool-down pages. Each tab and the activity make their own instance, so the app list and the
 * selection are static: every instance sees the same apps and the same ticks. Main thread only,
 * except the loading done by refresh.
 */
public class SoftInfoManager extends BasePresenter {
    /**
     * Use frequency and foreground time are counted over the last seven days.
     */
    private static final long USAGE_PERIOD = 7 * 24 * 60 * 60 * 1000L;

    /**
     * Newest install first, the order of the install-date tab.
     */
    private static final List<SoftInfo> softInfos = new ArrayList<>();
    /**
     * Stores package names rather than SoftInfo objects, so ticks survive a reload that creates
     * new objects; the LinkedHashSet keeps tick order.
     */
    private static final Set<String> selectedPackages = new LinkedHashSet<>();
    /**
     * Replaced as a whole by each load, never changed in place.
     */
    private static volatile Map<String, Integer> launchCounts = new HashMap<>();
    /**
     * Also replaced as a whole by loadSoftInfos; volatile so readers see the map written on the
     * loading thread.
     */
    private static volatile Map<String, Long> foregroundTimes = new HashMap<>();

    public SoftInfoManager(Context context) {
        super(context);
    }

    /**
     * Reloads the apps in the background, then tells the tabs through UpdateSoftListEvent.
     */
    public void refresh() {
        // Errors are only printed, so a failed load leaves the previous list in place and sends no
        // event.
        addDisposable(Observable.fromCallable(() -> loadSoftInfos())
                .compose(RxSchedulers.getInstance().<List<SoftInfo>>composer())
                .subscribe(list -> onLoaded(list), throwable -> throwable.printStackTrace()));
    }

    private void onLoaded(List<SoftInfo> list) {
        // The list is replaced in place because other instances hold the same static list.
        softInfos.clear();
        softInfos.addAll(list);
        // Ticks survive a reload; packages that are gone drop out of the selection.
        Set<String> kept = new HashSet<>();
        // Copies each surviving tick onto the newly loaded SoftInfo objects.
        for (SoftInfo softInfo : softInfos) {
            if (selectedPackages.contains(softInfo.getPackageName())) {
                softInfo.setSelect(true);
                kept.add(softInfo.getPackageName());
            }
        }
        // retainAll returns true only if some package was dropped, so the disable event is sent
        // only when this reload emptied a selection that had entries.
        if (selectedPackages.retainAll(kept) && selectedPackages.isEmpty()) {
            EventBus.getDefault().post(new UnInstallButtonStateEvent(false));
        }
        EventBus.getDefault().post(new UpdateSoftListEvent());
    }

    public void select(SoftInfo softInfo) {
        softInfo.setSelect(true);
        // The enable event goes out only on the first tick; ticking an app that is already ticked
        // changes nothing in the set.
        boolean wasEmpty = selectedPackages.isEmpty();
        selectedPackages.add(softInfo.getPackageName());
        if (wasEmpty) {
            EventBus.getDefault().post(new UnInstallButtonStateEvent(true));
        }
    }

    public void deselect(SoftInfo softInfo) {
        softInfo.setSelect(false);
        // remove returns true only if the package was ticked, so deselecting an unticked app posts
        // nothing.
        if (selectedPackages.remove(softInfo.getPackageName()) && selectedPackages.isEmpty()) {
            EventBus.getDefault().post(new UnInstallButtonStateEvent(false));
        }
    }

    /**
     * The ticked apps, in install-date order.
     */
    public List<SoftInfo> getSelectedSoftInfos() {
        List<SoftInfo> selected = new ArrayList<>();
        // Walks softInfos rather than the set, so the result follows install-date order and leaves
        // out packages that are no longer listed.
        for (SoftInfo softInfo : softInfos) {
            if (selectedPackages.contains(softInfo.getPackageName())) {
                selected.add(softInfo);
            }
        }
        return selected;
    }

    /**
     * Drops an uninstalled package from the lists and the selection.
     */
    public void removePackage(String packageName) {
        // Walks backward so a removal does not shift the entries still to be checked; every entry
        // with that package is removed.
        for (int i = softInfos.size() - 1; i >= 0; i--) {
            if (softInfos.get(i).getPackageName().equals(packageName)) {
                softInfos.remove(i);
            }
        }
        if (selectedPackages.remove(packageName) && selectedPackages.isEmpty()) {
            EventBus.getDefault().post(new UnInstallButtonStateEvent(false));
        }
        EventBus.getDefault().post(new UpdateSoftListEvent());
    }

    /**
     * Forgets the apps and the selection when the app manager closes.
     */
    public void release() {
        // The state is static, so this clears it for every instance; no event is posted.
        softInfos.clear();
        selectedPackages.clear();
    }

    /**
     * Install-date tab: newest install first.
     */
    public List<SoftInfo> getAllSoftInfos() {
        // A copy, so callers cannot change the shared list.
        return new ArrayList<>(softInfos);
    }

    /**
     * Use-frequency tab: most launches first, then the most recently used.
     */
    public List<SoftInfo> getFrequencySoftList() {
        // The volatile map is read once, so a single sort uses one map even if a load replaces it
        // midway.
        final Map<String, Integer> counts = launchCounts;
        List<SoftInfo> list = new ArrayList<>(softInfos);
        Collections.sort(list, (a, b) -> {
            // The arguments are swapped to give descending order, and apps with no count score 0.
            // For example, 5 launches come before 3, and of two apps with 2 launches each, the one
            // used more recently comes first.
            int byCount = Integer.compare(valueOf(counts.get(b.getPackageName())),
                    valueOf(counts.get(a.getPackageName())));
            return byCount != 0 ? byCount : Long.compare(b.getLastTimeUsed(), a.getLastTimeUsed());
        });
        return list;
    }

    /**
     * Size tab: largest first.
     */
    public List<SoftInfo> getSizeSoftList() {
        List<SoftInfo> list = new ArrayList<>(softInfos);
        // Descending by size.
        Collections.sort(list, (a, b) -> Long.compare(b.getSize(), a.getSize()));
        return list;
    }

    /**
     * Power-use tab: the longest time in the foreground first.
     */
    public List<SoftInfo> getElecQuanSoftInfos() {
        final Map<String, Long> times = foregroundTimes;
        List<SoftInfo> list = new ArrayList<>(softInfos);
        // Apps with no usage record count as 0 and sink to the end.
        Collections.sort(list, (a, b) -> Long.compare(valueOf(times.get(b.getPackageName())),
                valueOf(times.get(a.getPackageName()))));
        return list;
    }

    /**
     * The user apps that have a process running. Since Android 5.1 the system shows only this
     * app's own processes; then every user app counts.
     */
    public List<SoftInfo> getRunningSoftInfos() {
        // A fresh list on each call, independent of softInfos, so these objects carry no ticks,
        // sizes or last-use times.
        List<SoftInfo> apps = loadUserApps();
        Set<String> running = new HashSet<>();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo process : processes) {
                if (process.pkgList != null) {
                    // pkgList can hold several packages that share a process; all of them count as
                    // running.
                    Collections.addAll(running, process.pkgList);
                }
            }
        }
        List<SoftInfo> result = new ArrayList<>();
        for (SoftInfo app : apps) {
            if (running.contains(app.getPackageName())) {
                result.add(app);
            }
        }
        return result.isEmpty() ? apps : result;
    }

    /**
     * Stops the background processes of the apps.
     */
    public void stopApps(List<SoftInfo> apps) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (SoftInfo app : apps) {
            // Each package is stopped in turn; the list itself is not changed.
            activityManager.killBackgroundProcesses(app.getPackageName());
        }
    }

    /**
     * Installed apps that are neither system apps nor this app, newest install first, with name,
     * package, icon, version and install date.
     */
    private List<SoftInfo> loadUserApps() {
        PackageManager packageManager = context.getPackageManager();
        List<PackageInfo> packages = new ArrayList<>();
        // Flags 0: no extra package data is requested.
        for (PackageInfo packageInfo : packageManager.getInstalledPackages(0)) {
            // Skips entries without application info, system apps and this app itself.
            if (packageInfo.applicationInfo == null
                    || (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) != 0
                    || context.getPackageName().equals(packageInfo.packageName)) {
                continue;
            }
            packages.add(packageInfo);
        }
        // Sorted on the raw install time before the date becomes text, since the text would lose
        // the order within a day.
        Collections.sort(packages, (a, b) -> Long.compare(b.firstInstallTime, a.firstInstallTime));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        List<SoftInfo> apps = new ArrayList<>();
        for (PackageInfo packageInfo : packages) {
            SoftInfo softInfo = new SoftInfo();
            softInfo.setName(packageInfo.applicationInfo.loadLabel(packageManager).toString());
            softInfo.setPackageName(packageInfo.packageName);
            softInfo.setIcon(packageInfo.applicationInfo.loadIcon(packageManager));
            softInfo.setVersion(packageInfo.versionName);
            softInfo.setFirstInstallTime(format.format(new Date(packageInfo.firstInstallTime)));
            apps.add(softInfo);
        }
        return apps;
    }

    /**
     * The user apps with their size (from AppSizeCache) and last use; stores the launch counts and
     * foreground times for the sorting. Runs in the background.
     */
    private List<SoftInfo> loadSoftInfos() {
        List<SoftInfo> apps = loadUserApps();
        Map<String, Integer> counts = new HashMap<>();
        Map<String, Long> times = new HashMap<>();
        // Stays empty before Android 5.1 or without the service; sizes are still set then, and the
        // usage fields stay unset.
        Map<String, UsageStats> stats = new HashMap<>();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            UsageStatsManager usageStatsManager = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
            long end = System.currentTimeMillis();
            // The window covers the 604,800,000 ms before now.
            long begin = end - USAGE_PERIOD;
            if (usageStatsManager != null) {
                // Aggregated per package over the window and keyed by package name.
                stats = usageStatsManager.queryAndAggregateUsageStats(begin, end);
                // Each move to the foreground counts as one use.
                UsageEvents events = usageStatsManager.queryEvents(begin, end);
                // One Event object is reused for every getNextEvent call.
                UsageEvents.Event event = new UsageEvents.Event();
                while (events != null && events.hasNextEvent()) {
                    events.getNextEvent(event);
                    if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                        // A missing count starts at 0, so the first foreground move stores 1.
                        counts.put(event.getPackageName(), valueOf(counts.get(event.getPackageName())) + 1);
                    }
                }
            }
        }
        for (SoftInfo app : apps) {
            // The size comes from AppSizeCache; nothing is measured here.
            app.setSize(AppSizeCache.getAppSize(app.getPackageName()));
            UsageStats usage = stats.get(app.getPackageName());
            if (usage != null) {
                app.setLastTimeUsed(usage.getLastTimeUsed());
                times.put(app.getPackageName(), usage.getTotalTimeInForeground());
            }
        }
        // Published only after both maps are complete, so readers never see a half-filled map.
        launchCounts = counts;
        foregroundTimes = times;
        return apps;
    }

    private static int valueOf(Integer value) {
        // A null becomes 0, so packages with no record sort as unused instead of failing on
        // unboxing.
        return value == null ? 0 : value;
    }

    private static long valueOf(Long value) {
        return value == null ? 0 : value;
    }
}
