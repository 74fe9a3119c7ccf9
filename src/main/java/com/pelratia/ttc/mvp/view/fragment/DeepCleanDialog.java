/*
 * Shows a full-screen deep clean prompt whose message ends in red text, with a light strip
 * sweeping endlessly across behind the text. Once layout gives the text view its width, a global
 * layout listener starts the sweep animator, and onDestroy cancels it. Close dismisses the dialog.
 * The clean button forwards to the home page fragment only when that fragment is the dialog's
 * parent, and then dismisses.
 */
package com.pelratia.ttc.mvp.view.fragment;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.internal.util.display.DisplayUtils;
import com.pelratia.ttc.R;
import com.pelratia.ttc.base.BaseMvpDialogFragment;
import com.pelratia.ttc.base.BasePresenter;

import java.util.List;

/**
 * Function：深度清理弹窗
 */

public class DeepCleanDialog extends BaseMvpDialogFragment {

    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.iv_bg_anim)
    ImageView ivBgAnim;
    private ObjectAnimator animator;

    @Override
    public void onResume() {
        super.onResume();
        // Runs on each resume so the window stretches over the whole screen instead of keeping the
        // dialog's default size; getDialog() is assumed to be non-null here.
        Window window = getDialog().getWindow();
        assert window != null;
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    /**
     * Callback for the clean button; its one implementation, built in setupListeners, forwards to
     * the home page.
     */
    interface OnCleanListener {
        void onCleanClick();
    }

    @Override
    protected void bindPresenters(List<BasePresenter> list) {

    }

    @Override
    protected void bindViews(View view) {
        String fullText = getResources().getString(R.string.dialog_deep_clean_content);
        SpannableStringBuilder ssb = new SpannableStringBuilder(fullText);
        // Colours the characters from offset 26 to the end in opaque red; the string resource must
        // have at least 26 characters or setSpan throws.
        ssb.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF5959")), 26, fullText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvContent.setText(ssb);
        // Called here because the text view is bound and holds its text, but its width is still
        // unknown until layout.
        markShown();
    }

    /**
     * Stays null unless the parent is the home page fragment, so in any other host the clean
     * button does nothing.
     */
    private OnCleanListener listener;

    @Override
    protected void setupListeners(View view) {
        // Shown from the home page, the clean button opens its deep clean page.
        if (getParentFragment() instanceof MainPageFragment2) {
            final MainPageFragment2 home = (MainPageFragment2) getParentFragment();
            listener = new OnCleanListener() {
                @Override
                public void onCleanClick() {
                    home.onDeepCleanClick();
                }
            };
        }
    }

    /**
     * Close always dismisses. The clean button dismisses only when a listener is set, that is when
     * the home page shows the dialog.
     */
    @OnClick(value = {R.id.rl_deep_clean, R.id.iv_close})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismissAllowingStateLoss();
                break;
            case R.id.rl_deep_clean:
                if (listener != null) {
                    listener.onCleanClick();
                    dismissAllowingStateLoss();
                }
                break;
        }
    }

    @Override
    protected void initData() {

    }

    private ViewTreeObserver viewTreeObserver;

    private void markShown() {
        viewTreeObserver = tvContent.getViewTreeObserver();
        viewTreeObserver.addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // The width is zero before layout, which is why this waits for the global layout
                // pass; the strip travels from 0 to this width plus 80 dp converted to pixels.
                int width = tvContent.getWidth();
                // 文字宽度确定后，让背景光效横向循环扫过文字
                animator = ObjectAnimator.ofFloat(ivBgAnim, "translationX", 0, width + DisplayUtils.dp2px(80.0F));
                animator.setDuration(2300);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                animator.setRepeatMode(ValueAnimator.RESTART);
                animator.start();
                // Removed after the first pass so later layouts do not stack more endless
                // animators; the observer is fetched again because one obtained earlier may no
                // longer be alive.
                tvContent.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });


    }

    @Override
    public void onDestroy() {
        // Still null if the dialog is destroyed before its first layout pass.
        if (animator != null) {
            animator.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_deep_clean_layout;
    }
}
