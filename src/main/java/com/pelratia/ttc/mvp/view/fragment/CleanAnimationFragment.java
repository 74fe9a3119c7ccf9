/*
 * Runs one two-second linear animation from 1 to 0 that drives both the fan's rotation and the
 * size on screen, and when it ends replaces itself with FinishCleanFragment. The arguments set in
 * newInstance are read back in bindPresenters. Back is swallowed for the whole run, and tearing
 * down the view cancels the animation without moving on.
 */
package com.pelratia.ttc.mvp.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.cleaner.util.SizeFormatter;
import com.pelratia.ttc.R;
import com.pelratia.ttc.base.BaseMvpActivity;
import com.pelratia.ttc.base.BaseMvpFragment;
import com.pelratia.ttc.base.BasePresenter;

import java.util.List;

/**
 * Function：清理动画
 * Spins the fan while the cleaned size counts down to zero, then opens FinishCleanFragment with the
 * size and the result type that the entrance names.
 */
public class CleanAnimationFragment extends BaseMvpFragment {

    private static final long ANIMATION_DURATION = 2000;
    /**
     * The number of full turns the fan makes over the run: 3 * 360 = 1080 degrees.
     */
    private static final float FAN_TURNS = 3;

    private ImageView ivFan;
    private TextView tvSize;
    private String entrance;
    private double size;
    private ValueAnimator animator;

    public static CleanAnimationFragment newInstance(String entrance, double size) {
        CleanAnimationFragment fragment = new CleanAnimationFragment();
        Bundle args = new Bundle();
        args.putString("ex_entrance", entrance);
        args.putDouble("ex_size", size);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_clean_animation;
    }

    @Override
    protected void bindPresenters(List<BasePresenter> presenters) {
        if (getArguments() != null) {
            entrance = getArguments().getString("ex_entrance");
            size = getArguments().getDouble("ex_size", 0);
        }
    }

    @Override
    protected void bindViews(View view) {
        ivFan = view.findViewById(R.id.iv_clean_anim_fan);
        tvSize = view.findViewById(R.id.tv_clean_anim_size);
    }

    @Override
    protected void initData() {
        // Counts from 1 down to 0, the fraction of the size still shown. For example, with 10 MB,
        // halfway (1 second in, since it is linear) shows 5 MB and the fan at 540 degrees.
        animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(ANIMATION_DURATION);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(animation -> {
            float left = (float) animation.getAnimatedValue();
            // 1 - left turns the falling value into progress, so the rotation starts at 0 and ends
            // at 1080.
            ivFan.setRotation(360 * FAN_TURNS * (1 - left));
            tvSize.setText(SizeFormatter.formatSize(size * left));
        });
        // The next page opens only from here, so the user always sees the full count-down first.
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                showResult();
            }
        });
        animator.start();
    }

    @Override
    protected void setupListeners(View view) {

    }

    private void showResult() {
        FinishCleanFragment fragment = new FinishCleanFragment();
        Bundle args = new Bundle();
        args.putString("ex_text", SizeFormatter.formatSize(size));
        args.putString("ex_type", getCleanType(entrance));
        // A size of 0 or less marks the result as already clean.
        args.putBoolean("ex_is_clean", size <= 0);
        fragment.setArguments(args);
        // Only a BaseMvpActivity can switch fragments; under any other host the animation ends and
        // the page stays.
        if (getActivity() instanceof BaseMvpActivity) {
            ((BaseMvpActivity) getActivity()).switchFragment(this, fragment);
        }
    }

    /** The result type of FinishCleanFragment for each clean page's entrance. */
    static String getCleanType(String entrance) {
        // A missing entrance falls back to the junk clean type, the same as any unknown one.
        if (entrance == null) {
            return "garbageClean";
        }
        switch (entrance) {
            case "entrance_deep_clean":
                return "deep_clean";
            // Both wx entrances share one result type.
            case "entrance_wx_clean":
            case "entrance_wx_images_clean":
                return "wxClean";
            case "entrance_video_clean":
                return "videoClean";
            default:
                return "garbageClean";
        }
    }

    @Override
    public boolean interceptBack() {
        // The cleaning runs to its end.
        return true;
    }

    @Override
    public void onDestroyView() {
        // Null when the view is destroyed before initData has created the animator.
        if (animator != null) {
            // Listeners go first: cancel() would call onAnimationEnd.
            animator.removeAllListeners();
            animator.removeAllUpdateListeners();
            animator.cancel();
        }
        super.onDestroyView();
    }
}
