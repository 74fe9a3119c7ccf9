/*
 * Speed-up screen. It loads the running user apps from SoftInfoManager and lists them. On the
 * button, or at once in the auto form, it stops them, stores the time and count in WxCleanPrefs
 * and swaps itself for a FinishCleanFragment2 result page. The factory methods put entrance and
 * auto into the arguments, and bindViews reads them back. initData fills apps, and speedUp later
 * passes that list to stopApps, so speedUp relies on initData having run. The speeding flag makes
 * that hand-off happen at most once per instance.
 */
package com.pelratia.ttc.mvp.view.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.internal.util.common.WxCleanPrefs;
import com.android.internal.util.presenter.SoftInfoManager;
import com.pelratia.ttc.R;
import com.pelratia.ttc.base.BaseMvpActivity;
import com.pelratia.ttc.base.BaseMvpFragment;
import com.pelratia.ttc.base.BasePresenter;
import com.pelratia.ttc.bean.softwaremanagement.SoftInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Speed-up: lists the user apps that can be stopped; the button stops them, records the time for
 * the home tile and opens the "speedup" result. The auto form (first start without storage
 * permission) speeds up at once.
 */
public class PhoneAccelerationFragment extends BaseMvpFragment {
    private TextView tvAppCount;
    private LinearLayout llApps;
    private SoftInfoManager softInfoManager;
    /**
     * Starts empty rather than null, so a speedUp before initData stops nothing and reports a
     * count of 0 instead of throwing.
     */
    private List<SoftInfo> apps = new ArrayList<>();
    /**
     * Null when made by the no-argument factory; passed on unchanged to the result page.
     */
    private String entrance;
    private boolean auto;
    /**
     * Set by the first tap, so a second tap cannot open a second result page.
     */
    private boolean speeding;

    public static PhoneAccelerationFragment newInstance() {
        return newInstance(null);
    }

    public static PhoneAccelerationFragment newInstance(String entrance) {
        return newInstance(entrance, false);
    }

    /**
     * Both values go into the arguments bundle rather than fields, so they survive the system
     * recreating the fragment.
     */
    public static PhoneAccelerationFragment newInstance(String entrance, boolean auto) {
        PhoneAccelerationFragment fragment = new PhoneAccelerationFragment();
        Bundle args = new Bundle();
        args.putString("ex_function_entrance", entrance);
        args.putBoolean("ex_auto", auto);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_phone_acceleration;
    }

    @Override
    protected void bindPresenters(List<BasePresenter> presenters) {
        softInfoManager = new SoftInfoManager(getActivity());
        presenters.add(softInfoManager);
    }

    @Override
    protected void bindViews(View view) {
        tvAppCount = view.findViewById(R.id.tv_app_count);
        llApps = view.findViewById(R.id.ll_apps);
        // Arguments are null only for an instance not made by newInstance; entrance and auto then
        // keep null and false.
        if (getArguments() != null) {
            entrance = getArguments().getString("ex_function_entrance");
            auto = getArguments().getBoolean("ex_auto");
        }
    }

    @Override
    protected void initData() {
        apps = softInfoManager.getRunningSoftInfos();
        // The count shown comes from the same list that speedUp stops, so it matches the number
        // passed to the result page.
        tvAppCount.setText(getString(R.string.apps_speedup_count, apps.size()));
        showApps(llApps, apps);
    }

    @Override
    protected void setupListeners(View view) {
        view.findViewById(R.id.iv_back).setOnClickListener(v -> popOrFinish());
        view.findViewById(R.id.tv_speedup).setOnClickListener(v -> speedUp());
        if (auto) {
            // Posted, so the result page is opened after this page is in place.
            view.post(this::speedUp);
        }
    }

    private void speedUp() {
        // A null activity means the fragment is detached, for example when the posted auto call
        // runs after the user left. Then nothing is stopped and speeding stays false.
        if (speeding || getActivity() == null) {
            return;
        }
        speeding = true;
        softInfoManager.stopApps(apps);
        WxCleanPrefs.saveAccelerationTime(System.currentTimeMillis());
        WxCleanPrefs.setSpeedUpAppCount(apps.size());
        // With three apps stopped, the result page receives 3 as its count, the same value just
        // stored by setSpeedUpAppCount.
        showFragment(FinishCleanFragment2.newInstance(getString(R.string.apps_speedup_done), "speedup", false,
                entrance, WxCleanPrefs.isPhoneAccelerationFirst(), apps.size()));
    }

    private void showFragment(BaseMvpFragment fragment) {
        FragmentActivity activity = getActivity();
        // Only a BaseMvpActivity can swap pages. In any other host the apps are still stopped and
        // the prefs written, but no result page appears, and speeding stays true, so the button
        // does nothing more.
        if (activity instanceof BaseMvpActivity) {
            ((BaseMvpActivity) activity).switchFragment(this, fragment);
        }
    }

    /**
     * One row (icon and name) per app; also used by the cool-down page.
     */
    static void showApps(LinearLayout container, List<SoftInfo> apps) {
        // Cleared first, so calling it again with a new list replaces the rows instead of adding
        // to them.
        container.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(container.getContext());
        for (SoftInfo app : apps) {
            // Inflated with the container as parent but not attached, so the row gets LinearLayout
            // params before addView adds it.
            View row = inflater.inflate(R.layout.item_apps_running, container, false);
            ((ImageView) row.findViewById(R.id.iv_app_icon)).setImageDrawable(app.getIcon());
            ((TextView) row.findViewById(R.id.tv_app_name)).setText(app.getName());
            container.addView(row);
        }
    }
}
