/*
 * Main-screen presenter that adds one launch check on top of BasePresenter and delegates that
 * check to ProcessUtil.isOtherProcess.
 */
package com.android.internal.util.core;

import android.content.Context;

import com.android.internal.util.process.ProcessUtil;
import com.pelratia.ttc.base.BasePresenter;
import com.pelratia.ttc.base.BaseView;

/**
 * Presenter of the main screen.
 */
public class MainPresenter extends BasePresenter<BaseView> {

    public MainPresenter(Context context) {
        super(context);
    }

    /**
     * The main screen runs only in the app's main process.
     */
    public boolean isLaunchAllowed(Context context) {
        return !ProcessUtil.isOtherProcess(context);
    }
}
