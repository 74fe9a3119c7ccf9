/*
 * Base fragment for immersion-bar screens: onCreateView inflates the layout, binds ButterKnife,
 * calls bindViews, initData and setupListeners, hands an optional status_bar_view to ImmersionBar
 * and registers the fragment with EventBus, while onDestroyView undoes the registration and
 * binding. checkShownOnce keeps a per-class once-only flag in SpUtils and caches the result in the
 * instance.
 */
package com.pelratia.ttc.base;

import android.content.res.Configuration;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.android.internal.util.tools.SpUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.gyf.immersionbar.components.SimpleImmersionFragment;
import com.pelratia.ttc.R;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends SimpleImmersionFragment {
    private Unbinder unbinder;
    protected View statusBarView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // Null when the layout has no view with this id; adjustStatusBar then does nothing.
        statusBarView = view.findViewById(R.id.status_bar_view);
        bindViews(view);
        initData();
        setupListeners(view);
        adjustStatusBar();
        // EventBus rejects a subscriber class without any @Subscribe method, so a subclass must
        // declare one; BaseMvpFragment supplies an empty one.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return view;
    }


    private void adjustStatusBar() {
        if (statusBarView != null) {
            ImmersionBar.setStatusBarView(this, statusBarView);
        }
    }

    @Override
    public void onDestroyView() {

        // Pairs with the registration in onCreateView, which runs again when the view is
        // recreated, for example on return from the back stack.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroyView();
    }


    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies the status bar view after a configuration change such as rotation.
        adjustStatusBar();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    protected abstract void bindViews(View view);

    protected abstract void setupListeners(View view);

    protected abstract void initData();

    protected abstract int getLayoutId();

    /**
     * Null until the first checkShownOnce call, then holds that result for the life of this
     * instance.
     */
    private Boolean shownOnce;

    public boolean checkShownOnce() {
        if (shownOnce == null) {
            // First launch: the key is missing, so true is cached and false written; later calls
            // on this instance still return true, while a new instance reads false.
            shownOnce = SpUtils.getInstance().getBoolean(getKeyName(), true);
            if (shownOnce) markShown();
        }
        return shownOnce;
    }

    private void markShown() {
        SpUtils.getInstance().putBoolean(getKeyName(), false);
    }

    private String getKeyName() {
        return this.getClass().getSimpleName();
    }

}
