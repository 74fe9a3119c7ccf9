// Stand-in for the NeverCrash library (not served): installs a default uncaught-exception handler
// that hands every uncaught throwable to the app's CrashHandler instead of ending the process.
package com.king.thread.nevercrash;

public class NeverCrash {

    public interface CrashHandler {
        void uncaughtException(Thread t, Throwable e);
    }

    public static void init(final CrashHandler crashHandler) {
        // Unlike NeverCrash, this does not restart the main looper, so the thread that threw still
        // ends.
        Thread.setDefaultUncaughtExceptionHandler(new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable e) {
                if (crashHandler != null) {
                    crashHandler.uncaughtException(t, e);
                }
            }
        });
    }
}
