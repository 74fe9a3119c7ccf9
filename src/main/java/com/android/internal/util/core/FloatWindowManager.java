package com.android.internal.util.core;

import android.content.Context;

import com.android.internal.util.presenter.QuickCleanManager;

/**
 * Keeps the state of the overlay-permission request made for the quick-clean float window.
 */
public class FloatWindowManager {

    private static FloatWindowManager instance;

    private Context context;
    private boolean permissionRequested;
    private boolean permissionGranted;

    public static synchronized FloatWindowManager getInstance(Context context) {
        if (instance == null) {
            instance = new FloatWindowManager();
        }
        // The latest context wins, so a new application instance is never served a stale one.
        Context app = context.getApplicationContext();
        instance.context = app != null ? app : context;
        return instance;
    }

    /**
     * Set when the user is sent to the overlay-permission settings.
     */
    public void setPermissionRequested(boolean requested) {
        permissionRequested = requested;
    }

    /**
     * A grant that answers a request turns quick clean on, since turning it on is what asked for
     * the permission.
     */
    public void setPermissionGranted(boolean granted) {
        permissionGranted = granted;
        if (granted && permissionRequested) {
            permissionRequested = false;
            QuickCleanManager.getInstance(context).setEnabled(true);
        }
    }

    /**
     * Drops the state; the next getInstance starts afresh.
     */
    public void release() {
        synchronized (FloatWindowManager.class) {
            permissionRequested = false;
            permissionGranted = false;
            if (instance == this) {
                instance = null;
            }
        }
    }
}
