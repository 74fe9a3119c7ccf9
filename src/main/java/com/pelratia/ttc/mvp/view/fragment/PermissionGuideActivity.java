/*
 * Shows a guide screen with an animation and closes when view_help or the activity's own click
 * handler is tapped. onCreate inflates the layout, binds the annotated views, fits the status-bar
 * placeholder and then starts the animation, and onDestroy cancels it.
 */
package com.pelratia.ttc.mvp.view.fragment;

import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.immersionbar.ImmersionBar;
import com.money.common.app.BaseActivity;
import com.pelratia.ttc.R;

public class PermissionGuideActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.lottie_sz)
    LottieAnimationView lottieSz;
    @BindView(R.id.rl_guide_content)
    RelativeLayout rlGuideContent;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.view_help)
    View viewHelp;
    @BindView(R.id.status_bar_view)
    View statusBarView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setContentView must run before ButterKnife.bind, because binding looks the ids up in the
        // inflated content.
        setContentView(R.layout.dialog_permission_guide);
        ButterKnife.bind(this);
        setupStatusBar();
        ImmersionBar.with(this).init();

        // The image assets folder is set before the animation file, so the animation's images are
        // looked up in that folder.
        lottieSz.setImageAssetsFolder("guide_sz");
        lottieSz.setAnimation("guide_sz.json");
        lottieSz.setRepeatMode(1);
        lottieSz.setRepeatCount(-1);
        lottieSz.playAnimation();
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @OnClick(R.id.view_help)
    public void onViewClicked(View view) {
        finish();
    }

    /**
     * Applies the placeholder only when it is present. It is called again from
     * onConfigurationChanged, so the placeholder is reapplied after each configuration change.
     */
    private void setupStatusBar() {
        if (statusBarView != null) {
            ImmersionBar.setStatusBarView(this, statusBarView);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        setupStatusBar();
    }

    @Override
    protected void onDestroy() {
        // The animation is cancelled before super.onDestroy, so it stops before the activity is
        // torn down.
        lottieSz.cancelAnimation();
        super.onDestroy();
    }

    @Override
    @Instrumented
    public void onClick(View v) {
        // The click is reported through VdsAgent before the screen closes, the same way a tap on
        // view_help closes it.
        VdsAgent.onClick(this, v);
        finish();
    }
}
