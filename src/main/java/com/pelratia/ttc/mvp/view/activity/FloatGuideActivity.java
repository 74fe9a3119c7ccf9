/*
 * Guide screen that plays its Lottie animation in a loop with hardware acceleration and closes
 * when clicked; it binds no presenters.
 */
package com.pelratia.ttc.mvp.view.activity;

import android.view.View;

import butterknife.BindView;

import com.airbnb.lottie.LottieAnimationView;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.pelratia.ttc.R;
import com.pelratia.ttc.base.BaseMvpActivity;
import com.pelratia.ttc.base.BasePresenter;

import java.util.List;

public class FloatGuideActivity extends BaseMvpActivity {

    @BindView(R.id.lottie_guide)
    LottieAnimationView lottieGuide;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_float_guide;
    }

    @Override
    protected void bindPresenters(List<BasePresenter> presenters) {

    }

    @Override
    public void initViews() {
        lottieGuide.useHardwareAcceleration(true);
        lottieGuide.playAnimation();
        lottieGuide.loop(true);
    }

    /**
     * Reports the click to VdsAgent, then finishes the activity whichever view was clicked.
     */
    @Instrumented
    public void onClick(View view) {
        VdsAgent.onClick(this, view);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
