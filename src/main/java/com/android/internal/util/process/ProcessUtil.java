/*
 * Tells the app's main process from its other processes by comparing the current process name with
 * the package name; isOtherProcess is the exact negation.
 */
package com.android.internal.util.process;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import java.util.List;

public class ProcessUtil {

    /**
     * The main process is named like the package. When the name cannot be found the process counts
     * as the main one, so the app still starts.
     */
    public static boolean isMainProcess(Context context) {
        String name = getProcessName(context);
        return name == null || name.equals(context.getPackageName());
    }

    public static boolean isOtherProcess(Context context) {
        return !isMainProcess(context);
    }

    /**
     * Finds the name by matching this process's pid against the running processes the
     * ActivityManager reports; a missing service, a null list or no matching pid all give null,
     * which isMainProcess treats as main.
     */
    private static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            return null;
        }
        List<ActivityManager.RunningAppProcessInfo> processes = am.getRunningAppProcesses();
        if (processes == null) {
            return null;
        }
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processes) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }
}
