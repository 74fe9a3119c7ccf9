/*
 * Shows a result screen after the operation named by the ex_type argument, using arguments built
 * by one of the newInstance overloads. bindPresenters maps that type to a result page name, and
 * bindViews sets the title and a size or count line for the type, reports a show event, updates
 * WxCleanPrefs counters, then calls showResult to play a Lottie animation. When the Lottie
 * animation ends, the large result panel appears, the banner shrinks from screen height to 222dp
 * while that panel scales down, and only then is the small panel shown and the final-show event
 * reported. Back presses are swallowed until that point; leaving posts EventBus events gated by
 * WxCleanPrefs flags and pops all fragments, and onDestroyView cancels the animators.
 */
package com.pelratia.ttc.mvp.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.android.internal.util.log.Logger;
import com.android.internal.util.display.DisplayUtils;
import com.android.internal.util.utils.DateUtils;
import com.android.internal.util.permission.PermissionUtils;
import com.android.internal.util.tools.ScreenUtils;
import com.android.internal.util.rom.RomUtils;
import com.android.internal.util.common.WxCleanPrefs;
import com.pelratia.ttc.MyApplication;
import com.pelratia.ttc.R;
import com.pelratia.ttc.base.BaseMvpFragment;
import com.pelratia.ttc.base.BasePresenter;
import com.pelratia.ttc.bean.event.IsAcceptWritePermission;
import com.pelratia.ttc.bean.event.NotifyEvent;
import com.pelratia.ttc.bean.event.TriggerEvent;

import org.greenrobot.eventbus.EventBus;

import java.util.List;
import java.util.Random;

/**
 * Fragment whose flow runs bindViews, then showResult, then the Lottie end listener, then the
 * banner animator end listener; isResultShown only becomes true at the last step, which is what
 * unlocks interceptBack.
 */
public class FinishCleanFragment2 extends BaseMvpFragment {

    @BindView(R.id.iv_clean_done)
    ImageView ivCleanDone;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.fl_ad_container_1)
    FrameLayout mAdContainerView1;

    @BindView(R.id.fl_ad_container_2)
    FrameLayout mAdContainerView2;

    @BindView(R.id.rv_news)
    RecyclerView rvNews;

    @BindView(R.id.deep_clean_layout)
    RelativeLayout deepCleanLayout;
    @BindView(R.id.tv_deep_clean)
    TextView tvDeepClean;
    @BindView(R.id.iv_bg_anim)
    ImageView ivBgAnim;

    @BindView(R.id.lottie_finish_clean)
    LottieAnimationView mLottieFinishClean;
    @BindView(R.id.rl_result)
    RelativeLayout mRlResult;
    @BindView(R.id.tv_finish_title)
    TextView mTvFinishTitle;
    @BindView(R.id.rl_result_small)
    RelativeLayout mRlResultSmall;
    @BindView(R.id.tv_finish_title_small)
    TextView mTvFinishTitleSmall;
    @BindView(R.id.tv_finish_desc_small)
    TextView mTvFinishDescSmall;
    @BindView(R.id.tv_finish_desc)
    TextView mTvFinishDesc;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.rl_banner)
    RelativeLayout rlBanner;
    @BindView(R.id.sv_content)
    NestedScrollView svContent;
    @BindView(R.id.rl_title_top)
    RelativeLayout mRlTitleTop;
 
    /**
     * True hides both description lines, so only the title shows; false fills them with cleanSize
     * or a generated count.
     */
    private boolean isClean;
    private String cleanType;
    private String resultPageName;
    private String cleanSize;
    private ValueAnimator bannerHeightAnimator;
    private ValueAnimator scaleAnimator;
    private ObjectAnimator bgAnimator;
    /**
     * Read from ex_clean_count with a default of 18; in the speedup case it is the upper bound for
     * the random released-app count.
     */
    private int cleanCount;
    /**
     * False from Lottie start until the banner shrink finishes; interceptBack consumes back
     * presses without leaving while it is false.
     */
    private boolean isResultShown;

    /**
     * Overwritten per type in bindViews; the "safe" case and unknown types leave it as "unknown".
     */
    private String pageName = "unknown";
    /**
     * Millisecond start stamps where 0 means not timing; the reports divide the elapsed time by
     * 1000, so 12,345 ms is sent as "12".
     */
    private long newsStartTime;
    private long videoStartTime;
 
    private boolean isResumeSkipped;
    private boolean isLottieFinished;
    private boolean isFirst;
    private String functionEntrance;
 
    private boolean isVideoTiming;
    private boolean isViewInited;
    private int displayCount = 1;
    private final int maxCount = 10;

    public FinishCleanFragment2() {
    }

    /**
     * Overload without entrance, first-run flag or count; bindViews then falls back to a null
     * functionEntrance and a cleanCount of 18, and bindPresenters reads isFirst as false.
     */
    public static FinishCleanFragment2 newInstance(String text, String type, boolean isClean) {
        FinishCleanFragment2 fragment = new FinishCleanFragment2();
        Bundle args = new Bundle();
        args.putString("ex_text", text);
        args.putString("ex_type", type);
        args.putBoolean("ex_is_clean", isClean);
        fragment.setArguments(args);
        return fragment;
    }

    public static FinishCleanFragment2 newInstance(String text, String type, boolean isClean, String functionEntrance, boolean isFirst) {
        FinishCleanFragment2 fragment = new FinishCleanFragment2();
        Bundle args = new Bundle();
        args.putString("ex_text", text);
        args.putString("ex_type", type);
        args.putBoolean("ex_is_clean", isClean);
        args.putString("ex_function_entrance", functionEntrance);
        args.putBoolean("ex_is_first", isFirst);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Full overload; ex_clean_count only matters for the speedup type, where it bounds the
     * released-app number.
     */
    public static FinishCleanFragment2 newInstance(String text, String type, boolean isClean, String functionEntrance, boolean isFirst, int cleanCount) {
        FinishCleanFragment2 fragment = new FinishCleanFragment2();
        Bundle args = new Bundle();
        args.putString("ex_text", text);
        args.putString("ex_type", type);
        args.putBoolean("ex_is_clean", isClean);
        args.putString("ex_function_entrance", functionEntrance);
        args.putBoolean("ex_is_first", isFirst);
        args.putInt("ex_clean_count", cleanCount);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_finish_clean2;
    }

    @Override
    protected void bindPresenters(List<BasePresenter> presenters) {
        // A switch on a null String throws NullPointerException, so ex_type must be present in the
        // arguments; any type outside these seven leaves resultPageName empty, and "safe" shares
        // garbageClean's page name.
        cleanType = getArguments().getString("ex_type");
        isFirst = getArguments().getBoolean("ex_is_first");
        resultPageName = "";
        switch (cleanType) {
            case "garbageClean":
                resultPageName = "cleaningResultPage";
                break;
            case "wxClean":
                resultPageName = "wechatCleaningResultPage";
                break;
            case "videoClean":
                resultPageName = "videoCleanResultPage";
                break;
            case "speedup":
                resultPageName = "speedingResultPage";
                break;
            case "coolDown":
                resultPageName = "coolDownResultPage";
                break;
            case "safe":
                resultPageName = "cleaningResultPage";
                break;
            case "deep_clean":
                resultPageName = "deepCleanResultPage";
                break;
        }
    }

    @Override
    protected void bindViews(View view) {
        // Makes the banner cover the whole screen (index 0 is width, 1 is height) so the Lottie
        // animation plays full screen before the banner is shrunk to 222dp.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) rlBanner.getLayoutParams();
        params.width = ScreenUtils.getScreenSize(getActivity())[0];
        params.height = ScreenUtils.getScreenSize(getActivity())[1];
        rlBanner.setLayoutParams(params);
        isViewInited = true;
        // Falls back to the garbageClean branch when the type is empty, so the switch below always
        // picks a known layout for that case.
        if (TextUtils.isEmpty(cleanType)) {
            cleanType = "garbageClean";
        }
        if (getArguments() != null) {
            // getArguments can be null only if no newInstance overload was used; then isClean
            // stays false and cleanSize stays null.
            cleanCount = getArguments().getInt("ex_clean_count", 18);
            isClean = getArguments().getBoolean("ex_is_clean", false);
            cleanSize = getArguments().getString("ex_text");
            functionEntrance = getArguments().getString("ex_function_entrance");
        }
        // Sent as the "directshow" value of the show events; the wxClean case sends "false"
        // instead of this value.
        String isDirectShow = isClean ? "true" : "false";
        switch (cleanType) {
            case "garbageClean": {
                tvTitle.setText("垃圾清理");
                pageName = "junkCleaning";
                // 上报-> 结果页展示事件
                com.money.statistics.StatisticsAgent.onEvent("cleaningResultPageShow",
                        "directshow", isDirectShow,
                        "ifFirst", isFirst ? "firstin" : "UnFirstin",
                        "functionEntrance", functionEntrance
                );
                if (isClean) {
                    mTvFinishTitle.setText("手机已清理干净");
                    mTvFinishTitleSmall.setText("手机已清理干净");
                    mTvFinishDesc.setVisibility(View.GONE);
                    mTvFinishDescSmall.setVisibility(View.GONE);
                } else {
                    mTvFinishTitle.setText("手机已清理干净");
                    mTvFinishTitleSmall.setText("手机已清理干净");
                    // The format prefix is three characters, so the size starts at index 3; for
                    // cleanSize "120MB" the white 32sp spans cover indexes 3 to 8. A null
                    // cleanSize here would throw in cleanSize.length().
                    String resultText = String.format("清理了%s垃圾", cleanSize);
                    SpannableString mSpannableString = new SpannableString(resultText);
                    mSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 3, cleanSize.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mSpannableString.setSpan(new AbsoluteSizeSpan((int) DisplayUtils.sp2px(32)), 3, cleanSize.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvFinishDesc.setText(mSpannableString);
                    mTvFinishDescSmall.setText(mSpannableString);
                }
                // Sets a static flag on MainPageFragment2; this is the only type in this fragment
                // that sets it.
                MainPageFragment2.sFirstRun = true;
                com.money.statistics.StatisticsAgent.onEvent("deepCleaningBtnShow", "ifFirst", "UnFirstin");
                String info = getResources().getString(R.string.dialog_deep_clean_content);
                SpannableStringBuilder style = new SpannableStringBuilder(info);
                // Colors the resource string from index 26 to its end, so
                // dialog_deep_clean_content must be at least 26 characters long or setSpan throws.
                style.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFF5959")), 26, info.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvContent.setText(style);
 
                // Only the garbageClean type starts the looping background sweep behind
                // tv_deep_clean.
                startBgAnimation();
                break;
            }
            case "coolDown":
                tvTitle.setText("手机降温");
                pageName = "myPhoneCoolDown";
                // 上报-> 降温结果页展示事件
                com.money.statistics.StatisticsAgent.onEvent("coolDownCoolDownResultPageShow",
                        "directshow", isDirectShow
                );
                mTvFinishTitle.setText("手机已降温");
                mTvFinishTitleSmall.setText("手机已降温");
                mTvFinishDesc.setVisibility(View.GONE);
                mTvFinishDescSmall.setVisibility(View.GONE);
                break;
            case "wxClean":
                tvTitle.setText("微信专清");
                pageName = "wechatCleaning";
                // 上报-> 扫描清理结束结果页展示事件
                com.money.statistics.StatisticsAgent.onEvent("wechatCleaningResultPageShow",
                        "directshow", "false"
                );
                if (isClean) {
                    mTvFinishTitle.setText("微信垃圾已清理");
                    mTvFinishTitleSmall.setText("微信垃圾已清理");
                    mTvFinishDesc.setVisibility(View.GONE);
                    mTvFinishDescSmall.setVisibility(View.GONE);
                } else {
                    mTvFinishTitle.setText("微信垃圾已清理");
                    mTvFinishTitleSmall.setText("微信垃圾已清理");
                    String resultText = String.format("清理了%s垃圾", cleanSize);
                    SpannableString mSpannableString = new SpannableString(resultText);
                    mSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 3, cleanSize.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mSpannableString.setSpan(new AbsoluteSizeSpan((int) DisplayUtils.sp2px(32)), 3, cleanSize.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvFinishDesc.setText(mSpannableString);
                    mTvFinishDescSmall.setText(mSpannableString);
                }
                // Resets the stored wx clean value to zero once its result has been shown.
                WxCleanPrefs.saveWxCleanValue(0.0f);
                break;
            case "videoClean":
                tvTitle.setText("抖音快手专清");
                pageName = "vidCleaning";
                if (isClean) {
                    mTvFinishTitle.setText("垃圾已清理干净");
                    mTvFinishTitleSmall.setText("垃圾已清理干净");
                    mTvFinishDesc.setVisibility(View.GONE);
                    mTvFinishDescSmall.setVisibility(View.GONE);
                } else {
                    mTvFinishTitle.setText("垃圾已清理干净");
                    mTvFinishTitleSmall.setText("垃圾已清理干净");
                    String resultText = String.format("清理了%s垃圾", cleanSize);
                    SpannableString mSpannableString = new SpannableString(resultText);
                    mSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 3, cleanSize.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mSpannableString.setSpan(new AbsoluteSizeSpan((int) DisplayUtils.sp2px(32)), 3, cleanSize.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvFinishDesc.setText(mSpannableString);
                    mTvFinishDescSmall.setText(mSpannableString);
                }
                com.money.statistics.StatisticsAgent.onEvent("vidCleanResultPageShow");
                // Resets the stored video clean value to zero after reporting the show event.
                WxCleanPrefs.saveVideoCleanValue(0.0f);
                break;
            case "safe": {
                // nextInt(8) yields 0 to 7, so the shown number is 1 to 8; this branch sets only
                // the small title and leaves tvTitle and the large title unchanged.
                int maxSafeInt = 8;
                int random = new Random().nextInt(maxSafeInt) + 1;
                mTvFinishTitleSmall.setText("应用已安全");
                String resultText = String.format("解决了%s个危险问题", random);
                SpannableString mSpannableString = new SpannableString(resultText);
                // The span covers the digits after the three-character prefix; for 5 it covers
                // index 3 to 4, and since the number is at most 8 it is always one digit.
                mSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 3, String.valueOf(random).length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mSpannableString.setSpan(new AbsoluteSizeSpan((int) DisplayUtils.sp2px(32)), 3, String.valueOf(random).length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mTvFinishDesc.setText(mSpannableString);
                mTvFinishDescSmall.setText(mSpannableString);
                break;
            }
            case "deep_clean":
                tvTitle.setText("深度清理");
                pageName = "DeepClean";
                // 上报-> 扫描清理结束结果页展示事件
                com.money.statistics.StatisticsAgent.onEvent("deepCleaningResultPageShow",
                        "directshow", isDirectShow,
                        "ifFirst", isFirst ? "firstin" : "UnFirstin",
                        "functionEntrance", functionEntrance
                );
                // Counts this deep clean and then zeroes the stored deep clean value further down,
                // after the description is built.
                WxCleanPrefs.addDeepCleanCount();
                if (isClean) {
                    mTvFinishTitle.setText("手机已清理干净");
                    mTvFinishTitleSmall.setText("手机已清理干净");
                    mTvFinishDesc.setVisibility(View.GONE);
                    mTvFinishDescSmall.setVisibility(View.GONE);
                } else {
                    mTvFinishTitle.setText("手机已清理干净");
                    mTvFinishTitleSmall.setText("手机已清理干净");
                    String resultText = String.format("清理了%s垃圾", cleanSize);
                    SpannableString mSpannableString = new SpannableString(resultText);
                    mSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 3, cleanSize.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mSpannableString.setSpan(new AbsoluteSizeSpan((int) DisplayUtils.sp2px(32)), 3, cleanSize.length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvFinishDesc.setText(mSpannableString);
                    mTvFinishDescSmall.setText(mSpannableString);
                }
                WxCleanPrefs.saveDeepCleanValue(0.0f);
                break;
            case "speedup":
                tvTitle.setText("手机加速");
                pageName = "myPhoneSpeeding";
                // 上报-> 扫描清理结束结果页展示事件
                com.money.statistics.StatisticsAgent.onEvent("speedingResultShow",
                        "directshow", isDirectShow,
                        "ifFirst", isFirst ? "firstin" : "UnFirstin",
                        "functionEntrance", functionEntrance
                );
                // Every speedup result increments the total count and zeroes the stored app count,
                // whatever the ROM.
                WxCleanPrefs.addSpeedUpCount();
                WxCleanPrefs.setSpeedUpAppCount(0);
                // 记录当天的加速次数
                if (RomUtils.isMiui() || RomUtils.isEmui() || RomUtils.isOppo()) {
                    String date = WxCleanPrefs.getSpeedUpDate();
                    String today = DateUtils.format(DateUtils.getFormat("yyyy-MM-dd"));
                    if (today.equals(date)) {
                        WxCleanPrefs.setSpeedUpDayCount(WxCleanPrefs.getSpeedUpDayCount() + 1);
                    } else {
                        WxCleanPrefs.setSpeedUpDayCount(1);
                    }
                    WxCleanPrefs.setSpeedUpDate(today);
                }
                if (isClean) {
                    mTvFinishTitle.setText("手机已加速");
                    mTvFinishTitleSmall.setText("手机已加速");
                    mTvFinishDesc.setVisibility(View.GONE);
                    mTvFinishDescSmall.setVisibility(View.GONE);
                } else {
                    mTvFinishTitle.setText("手机已加速");
                    mTvFinishTitleSmall.setText("手机已加速");
                    Random random = new Random();
                    int count = 5;
                    // With the default cleanCount of 18, nextInt(13) + 5 gives 5 to 17; a
                    // cleanCount of 5 or less is shown unchanged, e.g. 3 stays 3.
                    int releasedCount = cleanCount > count ? random.nextInt(cleanCount - count) + count : cleanCount;
                    String resultText = String.format("释放了%d个后台应用", releasedCount);
                    SpannableString mSpannableString = new SpannableString(resultText);
                    mSpannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FFFFFF")), 3, String.valueOf(releasedCount).length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mSpannableString.setSpan(new AbsoluteSizeSpan((int) DisplayUtils.sp2px(32)), 3, String.valueOf(releasedCount).length() + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTvFinishDesc.setText(mSpannableString);
                    mTvFinishDescSmall.setText(mSpannableString);
                }
                break;
        }

        Logger.log("wsLog", "initView");
        // Runs after every text and visibility is set, so the panels already hold final content
        // when the animation reveals them.
        showResult();
    }
 
    /**
     * Skips the whole animation when the fragment has no live activity; isResultShown then stays
     * false, so interceptBack never leaves the page.
     */
    private void showResult() {
        FragmentActivity activity = getActivity();
        if (activity == null || activity.isDestroyed()) {
            return;
        }
 
        mRlTitleTop.setVisibility(View.VISIBLE);
        playFinishAnimation();
        Logger.log("wsLog", "initViewRunnable");
    }
    
    private void playFinishAnimation() {
        // The image folder and JSON file must both exist in assets under these names for the
        // animation to load.
        mLottieFinishClean.setImageAssetsFolder("lottie_finish_clean");
        mLottieFinishClean.setAnimation("lottie_finish_clean.json");
        mLottieFinishClean.playAnimation();
        // The listener is attached after playAnimation; onAnimationEnd drives every later step of
        // the reveal.
        mLottieFinishClean.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Swaps the Lottie view for the large result panel before any shrinking starts.
                isLottieFinished = true;
                mLottieFinishClean.setVisibility(View.GONE);
                mRlResult.setVisibility(View.VISIBLE);

                // Resets the banner to full screen height so the height animator's start value
                // matches what is on screen.
                int bannerHeight = DisplayUtils.getScreenHeight();

                ViewGroup.LayoutParams params = rlBanner.getLayoutParams();
                params.height = bannerHeight;
                rlBanner.setLayoutParams(params);
                rlBanner.requestLayout();
                // Both animators use a 500 ms delay and 500 ms duration with the same
                // interpolator, so the banner shrink and the panel scale run in lockstep.
                bannerHeightAnimator = ValueAnimator.ofInt(bannerHeight, DisplayUtils.dp2px(222));
                bannerHeightAnimator.setDuration(500);
                bannerHeightAnimator.setStartDelay(500);
                bannerHeightAnimator.setInterpolator(new AccelerateInterpolator());
                bannerHeightAnimator.addUpdateListener(animation1 -> updateBannerHeight(animation1));
                bannerHeightAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Runs when the shrink ends: marks the result as shown (unlocking back),
                        // replaces the scaled large panel with the small one and sends the
                        // final-show event for the type.
                        isResultShown = true;
                        mRlResult.setVisibility(View.GONE);
                        mRlResult.requestLayout();
                        mRlResultSmall.setVisibility(View.VISIBLE);
                        mRlResultSmall.requestLayout();
                        reportFinalResult();
                    }
                });

                // 缩小页面
                scaleAnimator = ValueAnimator.ofFloat(1.0f, 0.2f);
                scaleAnimator.setDuration(500);
                scaleAnimator.setStartDelay(500);
                scaleAnimator.setInterpolator(new AccelerateInterpolator());
                scaleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float scale = (Float) animation.getAnimatedValue();
                        mRlResult.setScaleX(scale);
                        mRlResult.setScaleY(scale);
                        mRlResult.requestLayout();
                    }
                });
                // Started together after the listeners are attached, so the end listener on
                // bannerHeightAnimator sees the complete run.
                scaleAnimator.start();
                bannerHeightAnimator.start();
            }

            // The animator comes from ofInt, so the animated value is an Integer and the cast
            // unboxes it to a pixel height.
            private void updateBannerHeight(ValueAnimator animation) {
                int height = (int) animation.getAnimatedValue();
                ViewGroup.LayoutParams params = rlBanner.getLayoutParams();
                params.height = height;
                rlBanner.setLayoutParams(params);
                rlBanner.requestLayout();
            }

            @Override
            public void onAnimationStart(Animator animation) {
                // Re-arms the back lock and shows the Lottie view each time the animation starts.
                isResultShown = false;
                mLottieFinishClean.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Sends one final-show event per type; garbageClean and safe share an event, and types outside
     * these seven send nothing.
     */
    private void reportFinalResult() {
        switch (cleanType) {
            case "garbageClean":
            case "safe":
                com.money.statistics.StatisticsAgent.onEvent("cleaningResultFinalShow",
                        "ifFirst", isFirst ? "firstin" : "UnFirstin",
                        "functionEntrance", functionEntrance
                );
                break;
            case "deep_clean":
                com.money.statistics.StatisticsAgent.onEvent("deepCleaningResultFinalShow",
                        "ifFirst", isFirst ? "firstin" : "UnFirstin",
                        "functionEntrance", functionEntrance
                );
                break;
            case "coolDown":
                com.money.statistics.StatisticsAgent.onEvent("coolDownCoolDownResultFinalShow");
                break;
            case "wxClean":
                com.money.statistics.StatisticsAgent.onEvent("wechatCleaningResultFinalShow");
                break;
            case "videoClean":
                com.money.statistics.StatisticsAgent.onEvent("vidCleanResultFinalShow");
                break;
            case "speedup":
                com.money.statistics.StatisticsAgent.onEvent("speedingResultFinalShow",
                        "ifFirst", isFirst ? "firstin" : "UnFirstin",
                        "functionEntrance", functionEntrance
                );
                break;
        }
    }

    private void startBgAnimation() {
        // Waits for a layout pass because tvDeepClean's width is 0 before it is measured, and the
        // sweep distance depends on it.
        tvDeepClean.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int width = tvDeepClean.getWidth();
                // Moves ivBgAnim from 0 to the text width plus 65dp, so it travels fully across
                // the button text.
                bgAnimator = ObjectAnimator.ofFloat(ivBgAnim, "translationX", 0, width + DisplayUtils.dp2px(65));
                bgAnimator.setDuration(2300);
                // A repeat count of -1 equals ValueAnimator.INFINITE; with RESTART each cycle
                // jumps back to 0.
                bgAnimator.setRepeatCount(-1);
                bgAnimator.setRepeatMode(ValueAnimator.RESTART);
                bgAnimator.start();
                // Removing the listener after the first layout keeps later layouts from creating
                // and starting more animators.
                tvDeepClean.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setupListeners(View view) {

    }

    /**
     * Handles both clicks: tv_deep_clean reports its click and then ends after the activity check,
     * iv_back leaves the page.
     */
    @OnClick({R.id.iv_back, R.id.tv_deep_clean})
    public void onBackClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_deep_clean:
                // 上报-> 深度清理按钮点击事件
                com.money.statistics.StatisticsAgent.onEvent("deepCleaningBtnClick", "ifFirst", "UnFirstin");
                FragmentActivity activity = getActivity();
                if (activity == null || activity.isDestroyed()) {
                    return;
                }
                break;
            case R.id.iv_back:
                exitPage();
                break;
        }
    }

    @Override
    public boolean interceptBack() {
        // Always returns true so the host never handles back itself; before the result is shown
        // the press is simply consumed.
        if (!isResultShown) {
            return true;
        }
        exitPage();
        return true;
    }

    private void exitPage() {
        isViewInited = false;

        // Posts TriggerEvent once: setCleanEventSent is stored first, so later exits skip this
        // even when both clean times are still positive.
        if (!WxCleanPrefs.isCleanEventSent() && WxCleanPrefs.getFirstCleanTime() > 0 && WxCleanPrefs.getLastCleanTime() > 0) {
            WxCleanPrefs.setCleanEventSent();
            EventBus.getDefault().post(new TriggerEvent());
        }

        // The pending flag is cleared before posting, so NotifyEvent goes out once per flag; the
        // write-permission state is posted sticky so a subscriber registered later still receives
        // it.
        if (WxCleanPrefs.hasPendingNotify()) {
            WxCleanPrefs.clearPendingNotify();
            EventBus.getDefault().post(new NotifyEvent());
            boolean enable = PermissionUtils.hasWritePermission(com.money.common.ContextHolder.getContext());
            EventBus.getDefault().postSticky(new IsAcceptWritePermission(enable));
        }
        // Runs on every exit path after the EventBus posts, so subscribers get the events before
        // the fragments are removed.
        popAllFragments();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reports the video time only when the page becomes visible with a running timer, then
        // clears the timer so one span is reported once.
        if (isVisibleToUser && isVideoTiming && videoStartTime > 0) {
            isVideoTiming = false;
            com.money.statistics.StatisticsAgent.onEvent("VideoPlayTime",
                    "functionEntrance", "ResultPage",
                    "VideoPlayTime", String.valueOf((System.currentTimeMillis() - videoStartTime) / 1000L)
            );
            videoStartTime = 0L;
        }
        // When the page becomes visible the news timer restarts from now; when it is hidden the
        // span since the last start is reported.
        if (newsStartTime > 0) {
            if (isVisibleToUser) {
                newsStartTime = System.currentTimeMillis();
            } else {
                com.money.statistics.StatisticsAgent.onEvent("NewsShowTime",
                        "functionEntrance", "ResultPage",
                        "NewsShowTime", String.valueOf((System.currentTimeMillis() - newsStartTime) / 1000L)
                );
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Consumes a one-time skip flag; nothing else happens on resume.
        if (isResumeSkipped) {
            isResumeSkipped = false;
            return;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Reports the news time on every pause while the timer is running, using the same seconds
        // conversion as setUserVisibleHint.
        if (newsStartTime > 0) {
            com.money.statistics.StatisticsAgent.onEvent("NewsShowTime",
                    "functionEntrance", "ResultPage",
                    "NewsShowTime", String.valueOf((System.currentTimeMillis() - newsStartTime) / 1000L)
            );
        }
    }

    @Override
    public void onDestroyView() {
        // Listeners are removed before cancel because cancelling a ValueAnimator calls
        // onAnimationEnd, which would swap panels and send the final-show event while the view is
        // being destroyed.
        if (bannerHeightAnimator != null) {
            bannerHeightAnimator.removeAllListeners();
            bannerHeightAnimator.cancel();
        }
        if (bgAnimator != null) {
            bgAnimator.cancel();
        }
        if (scaleAnimator != null) {
            scaleAnimator.cancel();
            scaleAnimator.removeAllListeners();
        }
        if (mLottieFinishClean != null) {
            mLottieFinishClean.removeAllUpdateListeners();
        }
        super.onDestroyView();
        // Clears the application's privacy-accepted flag each time this view is destroyed.
        MyApplication.getInstance().setPrivacyAccepted(false);
    }

}
