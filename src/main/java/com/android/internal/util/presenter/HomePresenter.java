/*
 * Home-page presenter whose settings argument is the inverse of QuickCleanManager.isOn, so the red
 * dot shows while quick clean is off or lacks the overlay permission.
 */
package com.android.internal.util.presenter;

import android.content.Context;

import com.pelratia.ttc.base.BasePresenter;
import com.pelratia.ttc.base.BaseView;

/**
 * Presenter of the home page: the settings entry.
 */
public class HomePresenter extends BasePresenter<BaseView> {

    public HomePresenter(Context context) {
        super(context);
    }

    /**
     * Told when the home scan animation starts and ends. The page keeps its own scanning flag, so
     * nothing is kept here.
     */
    public void setScanning(boolean scanning) {
    }

    /**
     * Whether the settings page opens with its red dot: quick clean is not on yet.
     */
    public boolean getSettingsArgument() {
        // Passing the inherited context also refreshes the context stored in QuickCleanManager.
        return !QuickCleanManager.getInstance(context).isOn();
    }
}
