/*
 * Cool-down screen. It reads the battery temperature once and lists the running user apps from
 * SoftInfoManager, using the speed-up page's row builder. On the button it stops them, saves the
 * time in WxCleanPrefs and swaps itself for the coolDown result page. initData fills apps, which
 * coolDown later passes to stopApps, and the cooling flag limits that to one run per instance.
 */
package com.pelratia.ttc.mvp.view.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.support.v4.app.FragmentActivity;
import android.view.View;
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
 * Cool-down: shows the battery temperature and the apps it will stop; the button stops them,
 * records the time for the home tile and opens the "coolDown" result.
 */
public class PhoneCoolingFragment extends BaseMvpFragment {
    private TextView tvTemperature;
    private TextView tvAppCount;
    private LinearLayout llApps;
    private SoftInfoManager softInfoManager;
    /**
     * Empty until initData runs, so a tap before it would stop nothing.
     */
    private List<SoftInfo> apps = new ArrayList<>();
    /**
     * Set by the first tap, so a second tap cannot open a second result page.
     */
    private boolean cooling;

    public static PhoneCoolingFragment newInstance() {
        return new PhoneCoolingFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_phone_cooling;
    }

    @Override
    protected void bindPresenters(List<BasePresenter> presenters) {
        softInfoManager = new SoftInfoManager(getActivity());
        presenters.add(softInfoManager);
    }

    @Override
    protected void bindViews(View view) {
        tvTemperature = view.findViewById(R.id.tv_temperature);
        tvAppCount = view.findViewById(R.id.tv_app_count);
        llApps = view.findViewById(R.id.ll_apps);
    }

    @Override
    protected void initData() {
        // The battery broadcast is sticky: registering without a receiver returns its last value,
        // the temperature in tenths of a degree.
        Intent battery = getActivity().registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        if (battery != null) {
            // Dividing by 10f keeps the decimal: an extra of 312 gives 31.2. Integer division
            // would give 31. A missing extra gives 0.
            float temperature = battery.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10f;
            tvTemperature.setText(getString(R.string.apps_cool_temperature, temperature));
        } else {
            // A null intent means the system returned no battery broadcast; a separate text is
            // shown instead of a made-up value.
            tvTemperature.setText(R.string.apps_cool_temperature_unknown);
        }
        apps = softInfoManager.getRunningSoftInfos();
        tvAppCount.setText(getString(R.string.apps_cool_count, apps.size()));
        PhoneAccelerationFragment.showApps(llApps, apps);
    }

    @Override
    protected void setupListeners(View view) {
        view.findViewById(R.id.iv_back).setOnClickListener(v -> popOrFinish());
        view.findViewById(R.id.tv_cool).setOnClickListener(v -> coolDown());
    }

    private void coolDown() {
        // Checked and set before any work, so only the first tap stops apps and opens the result.
        // Unlike speed-up, there is no activity check here.
        if (cooling) {
            return;
        }
        cooling = true;
        softInfoManager.stopApps(apps);
        WxCleanPrefs.saveCoolingTime(System.currentTimeMillis());
        FragmentActivity activity = getActivity();
        // Without a BaseMvpActivity host the apps are still stopped and the time saved, but the
        // page stays and the button no longer responds.
        if (activity instanceof BaseMvpActivity) {
            ((BaseMvpActivity) activity).switchFragment(this,
                    FinishCleanFragment2.newInstance(getString(R.string.apps_cool_done), "coolDown", false));
        }
    }
}
