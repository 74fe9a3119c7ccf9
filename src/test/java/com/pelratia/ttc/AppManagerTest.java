package com.pelratia.ttc;

import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.StorageStats;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Process;
import android.os.storage.StorageManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.pelratia.ttc.mvp.view.activity.AppManagerActivity;
import com.pelratia.ttc.mvp.view.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowUsageStatsManager;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AppManagerTest {

    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void explore() {
        long now = System.currentTimeMillis();
        install("com.example.alpha", "Alpha", now - 3000, 100, 0, 5);
        install("com.example.beta", "Beta", now - 1000, 300, 3, 1);
        install("com.example.gamma", "Gamma", now - 2000, 200, 1, 9);
        usageAccess(AppOpsManager.MODE_DEFAULT);
        MainActivity home = TestScreens.startHome(true, true, true);
        TestScreens.click(home.findViewById(R.id.container_app));
        Intent started = shadowOf(context).getNextStartedActivity();
        System.out.println("started=" + started);
        AppManagerActivity manager = Robolectric.buildActivity(AppManagerActivity.class, started).setup().get();
        TestScreens.idle(500);
        System.out.println("perm vis=" + manager.findViewById(R.id.rl_permission_layout).getVisibility());
        TestScreens.click(manager.findViewById(R.id.promission_open));
        Intent guide = shadowOf(manager).getNextStartedActivity();
        Intent settings = shadowOf(manager).getNextStartedActivity();
        System.out.println("settings=" + settings + " guide=" + guide);
        usageAccess(AppOpsManager.MODE_ALLOWED);
        shadowOf(manager).receiveResult(settings, 0, null);
        for (int i = 0; i < 20; i++) {
            TestScreens.idle(300);
            Thread.yield();
        }
        System.out.println("perm vis=" + manager.findViewById(R.id.rl_permission_layout).getVisibility());
        com.android.internal.util.presenter.SoftInfoManager m = new com.android.internal.util.presenter.SoftInfoManager(context);
        System.out.println("all=" + m.getAllSoftInfos().size() + " running=" + m.getRunningSoftInfos().size());
        m.refresh();
        for (int i = 0; i < 20; i++) {
            TestScreens.idle(300);
            Thread.yield();
        }
        System.out.println("all=" + m.getAllSoftInfos().size() + " running=" + m.getRunningSoftInfos().size());
        for (Fragment f : manager.getSupportFragmentManager().getFragments()) {
            System.out.println(f.getClass().getSimpleName() + " " + names(f));
        }
        View tab1 = ((android.view.ViewGroup) manager.findViewById(R.id.slide_tap_layout)).getChildAt(2);
        TestScreens.click(tab1);
        for (Fragment f : manager.getSupportFragmentManager().getFragments()) {
            System.out.println(f.getClass().getSimpleName() + " " + names(f));
        }
    }

    private void usageAccess(int mode) {
        shadowOf((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName(), mode);
    }

    private static List<String> names(Fragment tab) {
        RecyclerView list = tab.getView().findViewById(R.id.software_manage_recycler_date);
        List<String> names = new ArrayList<>();
        names.add("n=" + list.getAdapter().getItemCount() + " h=" + list.getHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_soft_name)).getText().toString());
        }
        return names;
    }

    private void install(String pkg, String label, long installed, long size, int launches, long foreground) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.firstInstallTime = installed;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.sourceDir = "/data/app/" + pkg + ".apk";
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(context.getPackageManager()).installPackage(info);
        StorageStats stats = ReflectionHelpers.callConstructor(StorageStats.class);
        ReflectionHelpers.setField(stats, "codeBytes", size);
        shadowOf(context.getSystemService(android.app.usage.StorageStatsManager.class))
                .addStorageStats(StorageManager.UUID_DEFAULT, pkg, Process.myUserHandle(), stats);
        long now = System.currentTimeMillis();
        ShadowUsageStatsManager usage = shadowOf(context.getSystemService(UsageStatsManager.class));
        for (int i = 0; i < launches; i++) {
            usage.addEvent(pkg, now - 60000 + i, UsageEvents.Event.MOVE_TO_FOREGROUND);
        }
        usage.addUsageStats(UsageStatsManager.INTERVAL_BEST, ShadowUsageStatsManager.UsageStatsBuilder.newBuilder()
                .setPackageName(pkg).setFirstTimeStamp(now - 100000).setLastTimeStamp(now - 1000)
                .setLastTimeUsed(now - 1000).setTotalTimeInForeground(foreground).build());
    }
}
