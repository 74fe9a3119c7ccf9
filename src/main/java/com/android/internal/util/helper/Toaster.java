/*
 * Shows a short toast from any thread by moving the work to the UI thread through ThreadPool and
 * building the toast with the context from ContextHolder.
 */
package com.android.internal.util.helper;

import android.widget.Toast;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.money.common.ContextHolder;
import com.money.common.utils.thread.ThreadPool;

public class Toaster {

    /**
     * Safe from any thread: the toast is made on the main thread with the application context.
     */
    public static void show(final String msg) {
        // msg is final so the runnable can still read it when it runs later on the UI thread.
        ThreadPool.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast toast = Toast.makeText(ContextHolder.getContext(), msg, Toast.LENGTH_SHORT);
                toast.show();
                VdsAgent.showToast(toast);
            }
        });
    }
}
