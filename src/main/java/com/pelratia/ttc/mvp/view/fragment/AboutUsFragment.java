/*
 * Fills one text view with the version name read from the package manager and sends back to
 * popOrFinish. It has no presenter and loads no data.
 */
package com.pelratia.ttc.mvp.view.fragment;

import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.pelratia.ttc.R;
import com.pelratia.ttc.base.BaseMvpFragment;
import com.pelratia.ttc.base.BasePresenter;

import java.util.List;

/**
 * About page: the app's name and version. Back returns to the page that opened it.
 */
public class AboutUsFragment extends BaseMvpFragment {

    public static AboutUsFragment newInstance() {
        return new AboutUsFragment();
    }

    @Override
    protected void bindPresenters(List<BasePresenter> presenters) {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_about_us;
    }

    /**
     * The version fills the single argument of the about_us_version format string.
     */
    @Override
    protected void bindViews(View view) {
        ((TextView) view.findViewById(R.id.about_us_version)).setText(getString(R.string.about_us_version, getVersionName()));
    }

    @Override
    protected void setupListeners(View view) {
        view.findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popOrFinish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    /**
     * Looks up this app's own package. A NameNotFoundException and a null versionName both give an
     * empty string, so the label still renders, with nothing filled in.
     */
    private String getVersionName() {
        try {
            String versionName = getActivity().getPackageManager()
                    .getPackageInfo(getActivity().getPackageName(), 0).versionName;
            return versionName != null ? versionName : "";
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
