/*
 * Sets up the app process: onCreate stores the singleton, initializes common libraries and MMKV,
 * then runs init, which starts the task runner, hooks activity lifecycle and network broadcasts,
 * installs RxJava and crash handlers and registers three data classes with NativeUtil. Lifecycle
 * events flow from ActivityCallbacks into the dispatch...Inner hooks, which update two counters
 * and a shared last-stop timestamp before passing each event on to BaseApplication. init reads
 * instance, so it can work only after onCreate has assigned it.
 */
package com.pelratia.ttc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.util.Log;

import com.android.internal.util.log.Logger;
import com.android.internal.util.log.Switches;
import com.android.internal.util.toggle.Toggles;
import com.android.internal.util.task.TaskRunner;
import com.android.internal.util.process.ProcessUtil;
import com.cleaner.util.AppJunkCategorySets;
import com.cleaner.util.AppJunkItem;
import com.cleaner.util.AppJunkPackageSets;
import com.cleaner.util.NativeUtil;
import com.king.thread.nevercrash.NeverCrash;
import com.money.common.CommonInit;
import com.money.common.app.BaseApplication;
import com.pelratia.ttc.base.BaseMvpActivity;
import com.pelratia.ttc.bean.event.RefreshSignal;
import com.pelratia.ttc.http.broacastReceiver.NetworkChangeReceiver;
import com.tencent.mmkv.MMKV;

import org.greenrobot.eventbus.EventBus;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

public class MyApplication extends BaseApplication {
    /**
     * Assigned only in onCreate after the other-process check, so in any other process it stays
     * null and getInstance returns null.
     */
    private static MyApplication instance;
    private boolean privacyAccepted;
    private boolean crashReportEnabled;
    /**
     * Time in ms of the most recent activity stop; static, and reset to 0 once every
     * BaseMvpActivity is destroyed, so 0 marks a start with no earlier stop.
     */
    private static long lastStopTime;
    /**
     * Activities between onStart and onStop; reaching 0 means none of the app's activities is
     * visible.
     */
    private int startedActivityCount = 0;
    /**
     * BaseMvpActivity instances created and not yet destroyed.
     */
    private int mvpActivityCount = 0;

    public static MyApplication getInstance() {
        return instance;
    }

    /**
     * 核心组件初始化
     */

    public static void init() {
        // The steps below dereference the static instance, so calling init before onCreate has set
        // it throws a NullPointerException.
        TaskRunner.getInstance().start();
        //注册activity 监听
        instance.registerActivityLifecycleCallbacks(new ActivityCallbacks());
        //监听网络变化：manifest 里声明的接收器收不到这个广播
        instance.registerReceiver(new NetworkChangeReceiver(), new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Sends RxJava errors that have no subscriber to receive them to the logger instead of
        // RxJava's default handler, which rethrows them.
        setRxJavaErrorHandler();
        setupCrashHandler();
        Switches.setEnabled(false);
        Toggles.setEnabled(false);
        NativeUtil.copyFiles(MyApplication.getInstance());
        // Hands the fully qualified names of the three data classes to the native layer, after
        // copyFiles has run with the application context.
        NativeUtil.nativeRegisterDataClass(AppJunkPackageSets.class.getName(),
                AppJunkCategorySets.class.getName(),
                AppJunkItem.class.getName());
    }


    public static void setupCrashHandler() {
        //保护程序正常运行
        NeverCrash.init(new NeverCrash.CrashHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                // The app keeps running, so the exception is at least logged.
                Log.e("NeverCrash", "uncaught exception in " + t.getName(), e);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        //处理其他应用进程
        if (ProcessUtil.isOtherProcess(this))
            return;
        // The early return above skips everything below in secondary processes, so instance, MMKV
        // and init are set up only in the main process.
        instance = this;
        //通用组件初始化
        CommonInit.init(instance);
        // Runs before init, so anything started by init can already use MMKV storage.
        MMKV.initialize(instance);
        init();
    }

    public boolean isPrivacyAccepted() {
        return privacyAccepted;
    }

    public boolean isCrashReportEnabled() {
        return crashReportEnabled;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
    }

    private static void setRxJavaErrorHandler() {
        // Raw Consumer, so accept receives Object and casts it; only the message is logged,
        // without the stack trace.
        RxJavaPlugins.setErrorHandler(new Consumer() {
                                     @Override
                                     public void accept(Object o) throws Exception {
                                         handleError((Throwable) o);
                                     }

                                     public void handleError(Throwable throwable) throws Exception {
                                         Logger.error("setRxJavaErrorHandler:", throwable.getMessage());

                                     }
                                 }
        );
    }

    @Override
    public void dispatchActivityCreatedInner(Activity activity, Bundle savedInstanceState) {
        // Paired with the decrement in dispatchActivityDestroyedInner.
        if (activity instanceof BaseMvpActivity) {
            mvpActivityCount++;
        }
        super.dispatchActivityCreatedInner(activity, savedInstanceState);
    }

    @Override
    public void dispatchActivityStartedInner(Activity activity) {
        // Taken only when an MVP activity starts after some stop and before the MVP count has
        // fallen back to zero.
        if (activity instanceof BaseMvpActivity && lastStopTime != 0L) {
            BaseApplication.isBackground();
        }
        super.dispatchActivityStartedInner(activity);
        startedActivityCount++;
    }

    @Override
    public void dispatchActivityStoppedInner(Activity activity) {
        // Recorded on every stop, including when the user only moves from one activity to another.
        lastStopTime = System.currentTimeMillis();
        onAppBackground();
        startedActivityCount--;
        // Example: with A and B started the count is 2; stopping both brings it to 0 and
        // RefreshSignal is posted once. Opening B from A starts B before A stops, so the count
        // does not reach 0 then.
        if (startedActivityCount == 0) {
            EventBus.getDefault().post(new RefreshSignal());
        }
        super.dispatchActivityStoppedInner(activity);
    }

    @Override
    public void dispatchActivityDestroyedInner(Activity activity) {
        if (activity instanceof BaseMvpActivity) {
            mvpActivityCount--;
            // Resetting to 0 makes the next started MVP activity skip the lastStopTime branch in
            // dispatchActivityStartedInner.
            if (mvpActivityCount == 0) {
                lastStopTime = 0;
            }
        }
        super.dispatchActivityDestroyedInner(activity);
    }

    private void onAppBackground() {
    }


    public void setPrivacyAccepted(boolean privacyAccepted) {
        this.privacyAccepted = privacyAccepted;
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
    }

    @Override
    public void startActivity(Intent intent, Bundle options) {
        super.startActivity(intent, options);
    }

    /**
     * Feeds the activity lifecycle into the dispatch hooks above.
     */
    private static class ActivityCallbacks implements ActivityLifecycleCallbacks {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Each callback reads the static instance, which is already set because init registers
            // this object only after onCreate assigns it.
            instance.dispatchActivityCreatedInner(activity, savedInstanceState);
        }

        @Override
        public void onActivityStarted(Activity activity) {
            instance.dispatchActivityStartedInner(activity);
        }

        @Override
        public void onActivityResumed(Activity activity) {
        }

        @Override
        public void onActivityPaused(Activity activity) {
        }

        @Override
        public void onActivityStopped(Activity activity) {
            instance.dispatchActivityStoppedInner(activity);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            instance.dispatchActivityDestroyedInner(activity);
        }
    }
}
