/*
 * Base activity that sets the layout from getLayoutId, binds ButterKnife views, unbinds them on
 * destroy and pins resources to the default configuration so the system font scale does not change
 * text size.
 */
package com.pelratia.ttc.base;

import android.app.Application;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.pelratia.ttc.MyApplication;

public abstract class BaseActivity extends com.money.common.app.BaseActivity {
    private Unbinder unbinder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout has to be set before ButterKnife.bind, which looks up the bound views in it.
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);

        Application app = this.getApplication();
        if (app instanceof MyApplication) {
            MyApplication myApp = (MyApplication) app;
            myApp.isCrashReportEnabled();
        }
    }

    @Override
    public void onDestroy() {
        if (unbinder != null) {
            // Unbinding before super.onDestroy clears the bound view references as the activity is
            // torn down.
            unbinder.unbind();
        }
        super.onDestroy();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Any non-default font scale, for example 1.3, triggers getResources, which writes the
        // default configuration back.
        if (newConfig.fontScale != 1) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Resources getResources() {
        Resources res = super.getResources();
        // A fresh default Configuration has fontScale 1.0; writing it on every call keeps text at
        // the default size whatever the system setting is.
        Configuration config = new Configuration();
        config.setToDefaults();
        res.updateConfiguration(config, res.getDisplayMetrics());
        return res;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        super.startActivity(intent, options);
    }

    public abstract int getLayoutId();

    public abstract void initViews();


}
