/*
 * Settings-page presenter whose one query shows the red dot while QuickCleanManager.isOn is false.
 */
package com.android.internal.util.presenter;

import android.content.Context;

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
     * The red dot stays until quick clean is on.
     */
    public boolean hasUnreadDot() {
        return !QuickCleanManager.getInstance(context).isOn();
    }
}
