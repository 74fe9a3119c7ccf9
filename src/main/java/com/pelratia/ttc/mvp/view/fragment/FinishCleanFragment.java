/*
 * Shows the finish page after a clean, speed-up or cool-down. It reads the clean type, text and
 * clean flag from the fragment arguments, sets a completion headline and runs endless pulse and
 * twinkle animations. Both the close icon and the back key replace this fragment with
 * FinishCleanFragment2 and pass the same three values on. The animators are collected as they
 * start and cancelled in onDestroyView.
 */
package com.pelratia.ttc.mvp.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.pelratia.ttc.R;
import com.pelratia.ttc.base.BaseMvpActivity;
import com.pelratia.ttc.base.BaseMvpFragment;
import com.pelratia.ttc.base.BasePresenter;
import com.pelratia.ttc.mvp.contract.ICleanResultAdContract;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Function：清理完成页
 */
public class FinishCleanFragment extends BaseMvpFragment implements ICleanResultAdContract.CleanResultAdView {

    @BindView(R.id.tv_finish_clean_desc)
    TextView tvFinishCleanDesc;
    @BindView(R.id.iv_close)
    ImageView ivClose;

    @BindView(R.id.iv_bg1)
    ImageView ivBg1;
    @BindView(R.id.iv_bg2)
    ImageView ivBg2;
    @BindView(R.id.iv_bg3)
    ImageView ivBg3;

    @BindView(R.id.iv_star1)
    ImageView ivStar1;
    @BindView(R.id.iv_star2)
    ImageView ivStar2;
    @BindView(R.id.iv_star3)
    ImageView ivStar3;

    /**
     * Values read from the arguments and forwarded unchanged to FinishCleanFragment2.
     */
    private String text;
    private String cleanType;
    /**
     * Page name for the clean type; it stays empty for any type outside the five known ones.
     */
    private String resultPage;
    private boolean isClean;

    // The endless animations, cancelled with the view.
    private final List<Animator> animators = new ArrayList<>();

    @BindView(R.id.fl_ad_container_1)
    FrameLayout mAdContainerView1;
    @BindView(R.id.fl_ad_container_2)
    FrameLayout mAdContainerView2;

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_finish_clean;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void bindPresenters(List<BasePresenter> presenters) {

        // Without arguments, text stays null and isClean stays false; only cleanType gets a
        // default.
        if (getArguments() != null) {
            cleanType = getArguments().getString("ex_type");
            text = getArguments().getString("ex_text");
            isClean = getArguments().getBoolean("ex_is_clean", false);
        }
        // The default keeps the later switches from running on a null string, which would throw.
        if (TextUtils.isEmpty(cleanType)) {
            cleanType = "garbageClean";
        }

        resultPage = "";

        // Maps the type to its page name, for example speedup to speedingResultPage.
        switch (cleanType) {
            case "garbageClean":
                resultPage = "cleaningResultPage";
                break;
            case "speedup":
                resultPage = "speedingResultPage";
                break;
            case "coolDown":
                resultPage = "coolDownResultPage";
                break;
            case "videoClean":
                resultPage = "videoCleanResultPage";
                break;
            case "wxClean":
                resultPage = "wechatCleaningResultPage";
                break;
        }
    }

    @Override
    protected void setupListeners(View view) {

    }

    @Override
    protected void bindViews(View view) {
        // Needs bindPresenters to have set cleanType first; an unknown type keeps the headline
        // from the layout.
        switch (cleanType) {
            case "garbageClean":
                tvFinishCleanDesc.setText("清理完成");
                break;
            case "speedup":
                tvFinishCleanDesc.setText("加速完成");
                break;
            case "coolDown":
                tvFinishCleanDesc.setText("降温完成");
                break;
            case "videoClean":
                tvFinishCleanDesc.setText("清理完成");
                break;
            case "wxClean":
                tvFinishCleanDesc.setText("清理完成");
                break;
            default:
                break;
        }
        startAnimations();
    }

    private void startAnimations() {

        // Both animators run for 1150 ms and restart together. In each cycle the three background
        // images grow from full size to one and a half times while fading from opaque to clear,
        // then snap back.
        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(1.0f, 0.0f);
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(1.0f, 1.5f);
        alphaAnimator.setDuration(1150);
        alphaAnimator.setRepeatCount(ValueAnimator.INFINITE);
        alphaAnimator.setRepeatMode(ValueAnimator.RESTART);
        scaleAnimator.setDuration(1150);
        scaleAnimator.setRepeatCount(ValueAnimator.INFINITE);
        scaleAnimator.setRepeatMode(ValueAnimator.RESTART);
        alphaAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                // One animated value drives all three images so they stay in step.
                ivBg1.setAlpha((Float) valueAnimator.getAnimatedValue());
                ivBg2.setAlpha((Float) valueAnimator.getAnimatedValue());
                ivBg3.setAlpha((Float) valueAnimator.getAnimatedValue());

            }
        });
        scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                ivBg1.setScaleX((Float) valueAnimator.getAnimatedValue());
                ivBg2.setScaleX((Float) valueAnimator.getAnimatedValue());
                ivBg3.setScaleX((Float) valueAnimator.getAnimatedValue());
                ivBg1.setScaleY((Float) valueAnimator.getAnimatedValue());
                ivBg2.setScaleY((Float) valueAnimator.getAnimatedValue());
                ivBg3.setScaleY((Float) valueAnimator.getAnimatedValue());
            }
        });
        // Playing the two in one set starts them on the same frame, keeping the fade and the
        // growth aligned.
        AnimatorSet set = new AnimatorSet();
        set.playTogether(alphaAnimator, scaleAnimator);
        set.start();
        ObjectAnimator star1 = ObjectAnimator.ofFloat(ivStar1, "alpha", 1.0f, 0.0f);
        ObjectAnimator star2 = ObjectAnimator.ofFloat(ivStar2, "alpha", 1.0f, 0.0f);
        ObjectAnimator star3 = ObjectAnimator.ofFloat(ivStar3, "alpha", 1.0f, 0.0f);
        star1.setDuration(600);
        star1.setRepeatCount(ValueAnimator.INFINITE);
        star1.setRepeatMode(ValueAnimator.RESTART);
        star1.start();
        star2.setDuration(600);
        star2.setRepeatCount(ValueAnimator.INFINITE);
        star2.setRepeatMode(ValueAnimator.RESTART);
        // With delays of 0, 300 and 600 ms on a 600 ms fade, the stars blink in turn: star2 starts
        // halfway through star1's fade, and star3 starts as star1 begins its second cycle.
        star2.setStartDelay(300);
        star3.setDuration(600);
        star3.setRepeatCount(ValueAnimator.INFINITE);
        star3.setRepeatMode(ValueAnimator.RESTART);
        star3.setStartDelay(600);
        star1.start();
        star2.start();
        star3.start();
        // The set is stored rather than its two children, because cancelling the set cancels both.
        animators.addAll(Arrays.asList(set, star1, star2, star3));
    }

    @OnClick(value = R.id.iv_close)
    public void onViewClicked() {
        openResultPage();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        // Endless animators keep updating views until they are cancelled, so they are stopped
        // before the view is released.
        for (Animator animator : animators) {
            animator.cancel();
        }
        super.onDestroyView();
    }

    @Override
    public boolean interceptBack() {
        openResultPage();
        return true;
    }

    private void openResultPage() {
        // Replaces this page through the host activity, so only a BaseMvpActivity host can leave
        // it by close or back.
        if (getActivity() instanceof BaseMvpActivity) {
            ((BaseMvpActivity) getActivity()).switchFragment(this, FinishCleanFragment2.newInstance(text, cleanType, isClean));
        }
    }
}
