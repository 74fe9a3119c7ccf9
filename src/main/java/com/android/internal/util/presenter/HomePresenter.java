package com.android.internal.util.presenter;

import android.content.Context;

import com.android.internal.util.permission.PermissionUtils;
import com.pelratia.ttc.base.BasePresenter;
import com.pelratia.ttc.base.BaseView;

/**
 * Presenter of the home page: the scan state and the settings entry.
 */
public class HomePresenter extends BasePresenter<BaseView> {

    /**
     * True while the home scan animation runs.
     */
    private boolean scanning;

    public HomePresenter(Context context) {
        super(context);
    }

    public void setScanning(boolean scanning) {
        this.scanning = scanning;
    }

    /**
     * Whether the settings page opens with its red dot: quick clean is not on yet (same rule as
     * SettingsPresenter.hasUnreadDot).
     */
    public boolean getSettingsArgument() {
        return !QuickCleanManager.getInstance(context).isEnabled()
                || !PermissionUtils.hasFloatPermission(context);
    }
}
