/*
 * A lazily created singleton around one boolean pref. isEnabled reads the stored flag alone, isOn
 * also requires the overlay permission, and syncEnabled writes the flag back as off when the
 * permission is missing.
 */
package com.android.internal.util.presenter;

import android.content.Context;

import com.android.internal.util.permission.PermissionUtils;
import com.android.internal.util.tools.SpUtils;

/**
 * The quick-clean switch, kept in prefs. It needs the overlay permission: without it the switch
 * is forced off.
 */
public class QuickCleanManager {

    private static final String KEY_QUICK_CLEAN_ENABLED = "quick_clean_enabled";

    private static QuickCleanManager instance;

    /**
     * Set on every getInstance call, so it is not null once getInstance has run.
     */
    private Context context;

    public static synchronized QuickCleanManager getInstance(Context context) {
        if (instance == null) {
            instance = new QuickCleanManager();
        }
        // The latest context wins, so a new application instance is never served a stale one.
        Context app = context.getApplicationContext();
        // Falls back to the given context when it has no application context.
        instance.context = app != null ? app : context;
        return instance;
    }

    /**
     * The stored flag alone; isOn adds the overlay permission.
     */
    public boolean isEnabled() {
        return SpUtils.getInstance().get(KEY_QUICK_CLEAN_ENABLED, false);
    }

    /**
     * Quick clean works: the stored flag and the overlay permission.
     */
    public boolean isOn() {
        return isEnabled() && PermissionUtils.hasFloatPermission(context);
    }

    public void setEnabled(boolean enabled) {
        SpUtils.getInstance().put(KEY_QUICK_CLEAN_ENABLED, enabled);
    }

    /**
     * Re-reads the stored flag (defaultValue when none is stored yet) and stores it back, off when
     * the overlay permission is missing.
     */
    public void syncEnabled(boolean defaultValue) {
        boolean enabled = SpUtils.getInstance().get(KEY_QUICK_CLEAN_ENABLED, defaultValue);
        // For example, a stored true without the overlay permission is stored back as false. With
        // nothing stored and defaultValue true, true is stored only if the permission is present.
        setEnabled(enabled && PermissionUtils.hasFloatPermission(context));
    }
}
