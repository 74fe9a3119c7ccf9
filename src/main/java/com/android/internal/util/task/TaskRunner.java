/*
 * Lazily creates one HandlerThread through the single shared instance.
 */
package com.android.internal.util.task;

import android.os.HandlerThread;

/**
 * Owns the app's background looper thread. start() may be called again; the thread is started
 * once.
 */
public class TaskRunner {

    private static final TaskRunner INSTANCE = new TaskRunner();

    private HandlerThread thread;

    public static TaskRunner getInstance() {
        return INSTANCE;
    }

    public synchronized void start() {
        // A thread that has died is replaced by a new one; synchronized keeps two concurrent
        // callers from starting two threads.
        if (thread != null && thread.isAlive()) {
            return;
        }
        thread = new HandlerThread("TaskRunner");
        thread.start();
    }
}
