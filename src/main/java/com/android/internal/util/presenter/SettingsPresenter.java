package com.android.internal.util.presenter;

import android.content.Context;

import com.android.internal.util.permission.PermissionUtils;
import com.pelratia.ttc.base.BasePresenter;
import com.pelratia.ttc.base.BaseView;

/**
 * Presenter of the settings page.
 */
public class SettingsPresenter extends BasePresenter<BaseView> {

    public SettingsPresenter(Context context) {
        super(context);
    }

    /**
     * The red dot stays until quick clean is on, which takes the stored flag and the overlay
     * permission.
     */
    public boolean hasUnreadDot() {
        return !QuickCleanManager.getInstance(context).isEnabled()
                || !PermissionUtils.hasFloatPermission(context);
    }
}
