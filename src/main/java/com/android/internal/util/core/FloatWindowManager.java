/*
 * A process-wide singleton that holds two flags about the overlay permission, created lazily under
 * the class lock. release resets the flags and clears the instance, so the next getInstance makes
 * a new one.
 */
package com.android.internal.util.core;

import android.content.Context;

/**
 * Keeps the state of the overlay-permission request made for the quick-clean float window.
 */
public class FloatWindowManager {

    private static FloatWindowManager instance;

    private boolean permissionRequested;
    private boolean permissionGranted;

    /**
     * The context argument is neither stored nor used; a single instance serves all callers.
     */
    public static synchronized FloatWindowManager getInstance(Context context) {
        if (instance == null) {
            instance = new FloatWindowManager();
        }
        return instance;
    }

    /**
     * Set when the user is sent to the overlay-permission settings.
     */
    public void setPermissionRequested(boolean requested) {
        permissionRequested = requested;
    }

    /**
     * Set when the overlay permission is found granted. Quick clean stays off until the user
     * turns it on.
     */
    public void setPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    /**
     * Drops the state; the next getInstance starts afresh.
     */
    public void release() {
        synchronized (FloatWindowManager.class) {
            permissionRequested = false;
            permissionGranted = false;
            // Only the current instance clears the static field, so releasing an older instance
            // after a new one exists leaves the new one in place.
            if (instance == this) {
                instance = null;
            }
        }
    }
}
