/*
 * Stores user info, cookies, one-time flags, clean timestamps, counters and display values in
 * SpUtils under fixed string keys; each getter gives a default when its key is missing. User info
 * and two flags are also cached in static fields: their getters read storage once, and only this
 * class's setters keep that cache in step. The is...First methods for the clean flows read and
 * clear their flag in one call. getLastCleanTime and getFirstCleanTime combine six of the stored
 * clean times.
 */
package com.android.internal.util.common;

import com.android.internal.util.tools.SpUtils;
import com.google.gson.Gson;
import com.pelratia.ttc.bean.response.UserInfo;

import java.util.Set;

public class WxCleanPrefs {

    /**
     * In-memory copy of the user, null until saveUserInfo or the first getUserInfo; after that it
     * is returned without reading storage.
     */
    private static UserInfo userInfo = null;
    /**
     * Null means not read yet. The type is Boolean rather than boolean so that state can be told
     * apart from a stored false.
     */
    private static Boolean floatWindowPermissionFirst = null;
    private static Boolean tabMsgShown = null;

    /**
     * Caches the same object that was passed in, so later changes to it show up in getUserInfo
     * without saving; storage only holds the JSON written at this moment.
     */
    public static void saveUserInfo(UserInfo user) {
        userInfo = user;
        SpUtils.getInstance().put("LOGIN_INFO", new Gson().toJson(user));
    }

    public static UserInfo getUserInfo() {
        if (userInfo == null) {
            userInfo = new Gson().fromJson(SpUtils.getInstance().get("LOGIN_INFO", (String) null), UserInfo.class);
            // With nothing stored, Gson returns null for the null string and an empty UserInfo is
            // cached instead. That object is not written back, so storage stays empty until
            // saveUserInfo.
            if (userInfo == null) {
                userInfo = new UserInfo();
            }
        }
        return userInfo;
    }

    /**
     * The set is stored as given; getCookies returns null until the first save.
     */
    public static void saveCookies(Set<String> hashSet) {
        SpUtils.getInstance().put("COOKIE", hashSet);
    }

    public static Set<String> getCookies() {
        return SpUtils.getInstance().get("COOKIE", (Set<String>) null);
    }

    /**
     * Defaults to true, so it reads as new until clearNewFlash stores false; isNewOpenTab works
     * the same way with its own key.
     */
    public static boolean isNewFlash() {
        return SpUtils.getInstance().get("NEWFLASH", true);
    }

    public static void clearNewFlash() {
        SpUtils.getInstance().put("NEWFLASH", false);
    }

    public static boolean isNewOpenTab() {
        return SpUtils.getInstance().get("NewOpenTab", true);
    }

    public static void clearNewOpenTab() {
        SpUtils.getInstance().put("NewOpenTab", false);
    }

    public static void saveShowNotificationDialog(boolean isShow) {
        SpUtils.getInstance().put("IS_SHOW_NOTIFICATION_DIALOG", isShow);
    }

    /**
     * 0 when the key was never written.
     */
    public static long getInstallTime() {
        return SpUtils.getInstance().get("sp_install_time_a", 0L);
    }

    public static String getPrivacyAgreement() {
        return SpUtils.getInstance().getString("AGREEPRIVACYANDAGREEMENT");
    }

    public static void savePrivacyAgreement(String privacyAgreement) {
        SpUtils.getInstance().put("AGREEPRIVACYANDAGREEMENT", privacyAgreement);
    }

    public static void saveGarbageCleanTime(long time) {
        SpUtils.getInstance().put("Garbage_CLEAN_TIme", time);
    }

    public static long getGarbageCleanTime() {
        return SpUtils.getInstance().get("Garbage_CLEAN_TIme", 0L);
    }

    /**
     * The ...ToRedTime values are stored per feature under their own keys, default to 0, and are
     * not among the times getCleanTimes reads.
     */
    public static long getFastCleanToRedTime() {
        return SpUtils.getInstance().get("fastCleanToRedTime", 0L);
    }

    public static void saveFastCleanToRedTime(long time) {
        SpUtils.getInstance().put("fastCleanToRedTime", time);
    }

    public static long getDeepCleanToRedTime() {
        return SpUtils.getInstance().get("deepCleanToRedTime", 0L);
    }

    public static void saveDeepCleanToRedTime(long time) {
        SpUtils.getInstance().put("deepCleanToRedTime", time);
    }

    public static long getWxCleanToRedTime() {
        return SpUtils.getInstance().get("WxCleanToRedTime", 0L);
    }

    public static void saveWxCleanToRedTime(long time) {
        SpUtils.getInstance().put("WxCleanToRedTime", time);
    }

    public static long getHomeVideoToRedTime() {
        return SpUtils.getInstance().get("HomeVideoToRedTime", 0L);
    }

    public static void saveHomeVideoToRedTime(long time) {
        SpUtils.getInstance().put("HomeVideoToRedTime", time);
    }

    public static void saveGarbageCleanDate(String format) {
        SpUtils.getInstance().put("GARBAGE_CLEAN_DATE", format);
    }

    public static void saveDeepCleanTime(long currentTimeMillis) {
        SpUtils.getInstance().put("DEEP_CLEAN_TIME", currentTimeMillis);
    }

    public static long getDeepCleanTime() {
        // DEEP_CLEAN_TIME is a different key from deepCleanToRedTime, and only this one feeds
        // getLastCleanTime and getFirstCleanTime.
        return SpUtils.getInstance().get("DEEP_CLEAN_TIME", 0L);
    }

    public static void saveAccelerationTime(long currentTimeMillis) {
        SpUtils.getInstance().put("PHONE_ACCELERATION_TIME", currentTimeMillis);
    }

    public static long getAccelerationTime() {
        return SpUtils.getInstance().get("PHONE_ACCELERATION_TIME", 0L);
    }

    public static long getCoolingTime() {
        return SpUtils.getInstance().get("PHONE_COOLING_TIME", 0L);
    }

    public static void saveCoolingTime(long currentTimeMillis) {
        SpUtils.getInstance().put("PHONE_COOLING_TIME", currentTimeMillis);
    }

    public static void saveHadCleanWx(boolean hadCleanWx) {
        SpUtils.getInstance().put("HAD_CLEAN_WX", hadCleanWx);
    }

    /**
     * Reads storage once per process and then serves the cached value;
     * clearFloatWindowPermissionFirst updates the cache and storage together.
     */
    public static boolean isFloatWindowPermissionFirst() {
        if (floatWindowPermissionFirst == null) {
            floatWindowPermissionFirst = SpUtils.getInstance().get("FIRST_STATISTIC_FLAOT_WINDOW_PERMISSION", true);
        }
        return floatWindowPermissionFirst;
    }

    public static void clearFloatWindowPermissionFirst() {
        floatWindowPermissionFirst = false;
        SpUtils.getInstance().put("FIRST_STATISTIC_FLAOT_WINDOW_PERMISSION", false);
    }

    public static void saveDataCleanPermission(String data) {
        SpUtils.getInstance().put("DATA_CLEAN_FOR_PERMISSION", data);
    }

    public static String getDataCleanPermission() {
        return SpUtils.getInstance().get("DATA_CLEAN_FOR_PERMISSION", "");
    }

    public static void saveTimesUseClean(int times) {
        SpUtils.getInstance().put("TIMES_USE_CLEAN", times);
    }

    public static int getTimesUseClean() {
        return SpUtils.getInstance().get("TIMES_USE_CLEAN", 0);
    }

    public static void saveHadShowQuickCleanDialog(boolean hadShowQuickCleanDialog) {
        SpUtils.getInstance().put("HAD_SHOW_QUICK_CLEAN_DIALOG", hadShowQuickCleanDialog);
    }

    public static void saveVideoCleanSize(long cleanSize) {
        SpUtils.getInstance().put("SIZE_VIDEO_CLEAN", cleanSize);
    }

    public static void clearFirstShowAccelerateScan() {
        SpUtils.getInstance().put("IF_FIRST_SHOW_ACCELERATE_SCAN_PAGE", false);
    }

    public static void clearFirstShowAccelerateResult() {
        SpUtils.getInstance().put("IF_FIRST_SHOW_ACCELERATE_SCAN_RESULT_PAGE", false);
    }

    public static void saveWxCleanTime(long currentTimeMillis) {
        SpUtils.getInstance().put("WX_CLEAN_TIME", currentTimeMillis);
    }

    public static long getWxCleanTime() {
        return SpUtils.getInstance().get("WX_CLEAN_TIME", 0L);
    }

    public static void clearFirstShowDeepClean() {
        SpUtils.getInstance().put("setFirstShowDeepCleanFalse", false);
    }

    public static void saveVideoCleanTime(long currentTimeMillis) {
        SpUtils.getInstance().put("VIDEO_CLEAN_TIME", currentTimeMillis);
    }

    public static long getVideoCleanTime() {
        return SpUtils.getInstance().get("VIDEO_CLEAN_TIME", 0L);
    }

    public static void clearFirstAcce() {
        SpUtils.getInstance().put("FIRST_ACCE", false);
    }

    /**
     * Read-and-clear: the first call returns true and stores false, and every later call returns
     * false. Calling it only to peek uses up the first-time state, and the next three methods
     * behave the same way.
     */
    public static boolean isPhoneAccelerationFirst() {
        boolean b = SpUtils.getInstance().get("isPhoneAccelerationProcessFirst", true);
        if (b) {
            SpUtils.getInstance().put("isPhoneAccelerationProcessFirst", false);
        }
        return b;
    }

    public static boolean isDeepCleanFirst() {
        boolean b = SpUtils.getInstance().get("isDeepCleanProcessFirst", true);
        if (b) {
            SpUtils.getInstance().put("isDeepCleanProcessFirst", false);
        }
        return b;
    }

    public static boolean isQuickGarbageCleanFirst() {
        boolean b = SpUtils.getInstance().get("isQuickGarbageCleanProcessFirst", true);
        if (b) {
            SpUtils.getInstance().put("isQuickGarbageCleanProcessFirst", false);
        }
        return b;
    }

    /**
     * markJunkCleanClicked writes this same key, so once it has run this returns false without
     * ever having returned true.
     */
    public static boolean isHomeGarbageCleanClickFirst() {
        boolean b = SpUtils.getInstance().get("isHomeGarbageCleanClickFirst", true);
        if (b) {
            SpUtils.getInstance().put("isHomeGarbageCleanClickFirst", false);
        }
        return b;
    }

    public static void clearFirstShowMainFragment() {
        SpUtils.getInstance().put("first_show_main_fragment", false);
    }

    /**
     * Only reads, unlike the is...First methods above; the first-show state ends only when
     * clearFirstShowMainFragment is called.
     */
    public static boolean isFirstShowMainFragment() {
        return SpUtils.getInstance().get("first_show_main_fragment", true);
    }

    /**
     * These display values read back as 0 until their first save.
     */
    public static void saveDeepCleanValue(float deepCleanValue) {
        SpUtils.getInstance().put("shdcv", deepCleanValue);
    }

    public static float getDeepCleanValue() {
        return SpUtils.getInstance().get("shdcv", 0.0f);
    }

    public static void saveWxCleanValue(float wxCleanValue) {
        SpUtils.getInstance().put("shwxcv", wxCleanValue);
    }

    public static float getWxCleanValue() {
        return SpUtils.getInstance().get("shwxcv", 0.0f);
    }

    public static void saveVideoCleanValue(float videoCleanValue) {
        SpUtils.getInstance().put("shvcv", videoCleanValue);
    }

    public static float getVideoCleanValue() {
        return SpUtils.getInstance().get("shvcv", 0.0f);
    }

    public static void saveAvCleanValue(int avCleanValue) {
        SpUtils.getInstance().put("shavcv", avCleanValue);
    }

    public static int getAvCleanValue() {
        return SpUtils.getInstance().get("shavcv", 0);
    }

    public static void saveFastCleanRandomValue(float fastCleanRandomValue) {
        SpUtils.getInstance().put("FastCleanRandomValue", fastCleanRandomValue);
    }

    public static float getFastCleanRandomValue() {
        return SpUtils.getInstance().get("FastCleanRandomValue", 0.0f);
    }

    public static void saveIsFirstScan(boolean isFirstScan) {
        SpUtils.getInstance().put("setIsFirstScan", isFirstScan);
    }

    public static boolean isFirstScan() {
        return SpUtils.getInstance().get("setIsFirstScan", true);
    }

    /**
     * Cached lazily like isFloatWindowPermissionFirst, but defaults to false; markTabMsgShown sets
     * the cache and storage together.
     */
    public static boolean isTabMsgShown() {
        if (tabMsgShown == null) {
            tabMsgShown = SpUtils.getInstance().get("show_tab_msg", false);
        }
        return tabMsgShown;
    }

    public static void markTabMsgShown() {
        tabMsgShown = true;
        SpUtils.getInstance().put("show_tab_msg", true);
    }

    /**
     * True until setHomePageShown runs, which the home page does the first time it shows.
     */
    public static boolean isFirstHomePageShow() {
        return SpUtils.getInstance().get("FIRST_HOME_PAGE_SHOW", true);
    }

    public static void setHomePageShown() {
        SpUtils.getInstance().put("FIRST_HOME_PAGE_SHOW", false);
    }

    /**
     * Ends the home page's first-click state that isHomeGarbageCleanClickFirst reads.
     */
    public static void markJunkCleanClicked() {
        SpUtils.getInstance().put("isHomeGarbageCleanClickFirst", false);
    }

    /**
     * No setter in this class: false shows every home function.
     */
    public static boolean isOnlyShowPhoneScan() {
        return SpUtils.getInstance().get("ONLY_SHOW_PHONE_SCAN", false);
    }

    /**
     * No setter in this class: false runs the permission check on every start.
     */
    public static boolean isPermissionCheckSkipped() {
        return SpUtils.getInstance().get("PERMISSION_CHECK_SKIPPED", false);
    }

    /**
     * No setter in this class: false means no permission notice is waiting for a result page.
     */
    public static boolean hasPendingNotify() {
        return SpUtils.getInstance().get("PENDING_NOTIFY", false);
    }

    public static void clearPendingNotify() {
        SpUtils.getInstance().put("PENDING_NOTIFY", false);
    }

    public static void setShowFloatPrompt(boolean show) {
        SpUtils.getInstance().put("SHOW_FLOAT_PROMPT", show);
    }

    public static void setNotificationPermissionHandled(boolean handled) {
        SpUtils.getInstance().put("NOTIFICATION_PERMISSION_HANDLED", handled);
    }

    /**
     * Read-then-write increment: a missing count becomes 1, and a stored 5 becomes 6.
     */
    public static void addDeepCleanCount() {
        SpUtils.getInstance().put("DEEP_CLEAN_COUNT", SpUtils.getInstance().get("DEEP_CLEAN_COUNT", 0) + 1);
    }

    public static void addSpeedUpCount() {
        SpUtils.getInstance().put("SPEED_UP_COUNT", SpUtils.getInstance().get("SPEED_UP_COUNT", 0) + 1);
    }

    /**
     * The day count and speed-up date are stored under separate keys, and this class never resets
     * one when the other changes.
     */
    public static void setSpeedUpAppCount(int count) {
        SpUtils.getInstance().put("SPEED_UP_APP_COUNT", count);
    }

    /**
     * The day (yyyy-MM-dd) that getSpeedUpDayCount counts for, empty before the first speed-up.
     */
    public static String getSpeedUpDate() {
        return SpUtils.getInstance().get("SPEED_UP_DATE", "");
    }

    public static void setSpeedUpDate(String date) {
        SpUtils.getInstance().put("SPEED_UP_DATE", date);
    }

    public static int getSpeedUpDayCount() {
        return SpUtils.getInstance().get("SPEED_UP_DAY_COUNT", 0);
    }

    public static void setSpeedUpDayCount(int count) {
        SpUtils.getInstance().put("SPEED_UP_DAY_COUNT", count);
    }

    /**
     * Latest time saved by any clean flow (junk, deep clean, speed-up, cool-down, WeChat, video),
     * 0 before the first.
     */
    public static long getLastCleanTime() {
        // Starts at 0 and keeps the maximum, so times {0, 1700, 0, 1500, 0, 0} give 1700.
        long last = 0;
        for (long time : getCleanTimes()) {
            last = Math.max(last, time);
        }
        return last;
    }

    /**
     * Earliest of the stored clean times, 0 before the first clean. Each flow keeps only its
     * latest time, so after repeats this is the oldest of those rather than the very first clean.
     */
    public static long getFirstCleanTime() {
        // Zero means unset and is skipped, and first == 0 lets the first positive time be taken:
        // {0, 1700, 0, 1500, 0, 0} give 1500.
        long first = 0;
        for (long time : getCleanTimes()) {
            if (time > 0 && (first == 0 || time < first)) {
                first = time;
            }
        }
        return first;
    }

    /**
     * Fixed list of six stored clean times; a key added here is counted by both getLastCleanTime
     * and getFirstCleanTime.
     */
    private static long[] getCleanTimes() {
        return new long[]{getGarbageCleanTime(), getDeepCleanTime(), getAccelerationTime(),
                getCoolingTime(), getWxCleanTime(), getVideoCleanTime()};
    }

    /**
     * Defaults to false. setCleanEventSent only ever stores true, so once set this class offers no
     * way back to false.
     */
    public static boolean isCleanEventSent() {
        return SpUtils.getInstance().get("CLEAN_EVENT_SENT", false);
    }

    public static void setCleanEventSent() {
        SpUtils.getInstance().put("CLEAN_EVENT_SENT", true);
    }
}
