/*
 * Drives the home page: a storage figure that either counts up during a scan animation or shows
 * device storage in a blue card, plus a row of feature tiles of which at most one is marked red
 * with a generated amount. It also runs a three-step guided overlay that points at the junk,
 * speed-up and deep-clean tiles in turn. startScan is the hub: initData, setUserVisibleHint and
 * resetGuide call it. It chooses between startMemoryScan and showStorageScan from the last clean
 * time, then walks the tiles in a fixed priority. Timestamps and generated amounts persist in
 * WxCleanPrefs, and the chosen tile is kept in the static currentFunctionId so the same tile stays
 * red across calls. Guide progress lives in guideStep, and resumeGuide advances it each time the
 * page becomes visible again.
 */
package com.pelratia.ttc.mvp.view.fragment;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.android.internal.util.tools.AppScanner;
import com.android.internal.util.display.DisplayUtils;
import com.android.internal.util.log.Logger;
import com.android.internal.util.common.WxCleanPrefs;
import com.android.internal.util.presenter.HomePresenter;
import com.android.internal.util.permission.PermissionUtils;
import com.android.internal.util.tools.ScreenUtils;
import com.android.internal.util.tools.SpUtils;
import com.android.internal.util.tools.StorageUtils;
import com.cleaner.util.AppFileItem;
import com.gyf.immersionbar.ImmersionBar;
import com.money.common.ContextHolder;
import com.money.common.utils.thread.ThreadPool;
import com.money.statistics.StatisticsAgent;
import com.pelratia.ttc.R;
import com.pelratia.ttc.base.BaseMvpActivity;
import com.pelratia.ttc.base.BaseMvpFragment;
import com.pelratia.ttc.base.BasePresenter;
import com.pelratia.ttc.bean.event.IndexEvent;
import com.pelratia.ttc.bean.event.IsAcceptWritePermission;
import com.pelratia.ttc.bean.event.IsAppBackEvent;
import com.pelratia.ttc.bean.event.NotifyEvent;
import com.pelratia.ttc.bean.event.ShowPermissionGuideEvent;
import com.pelratia.ttc.mvp.contract.FileListContract;
import com.pelratia.ttc.mvp.contract.ProgressView;
import com.pelratia.ttc.mvp.contract.SwitchContract;
import com.pelratia.ttc.mvp.view.activity.AppManagerActivity;
import com.pelratia.ttc.mvp.view.activity.MainActivity;
import com.pelratia.ttc.widget.HomeMarqueeView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements three view contracts; of their callbacks only showSwitchResult has a body, and the
 * file-list callbacks are left empty.
 */
public class MainPageFragment2 extends BaseMvpFragment implements SwitchContract.SwitchView, ProgressView, FileListContract.FileListView {
    @BindView(R.id.lottie_scan_line)
    LottieAnimationView lottieScanLine;
    @BindView(R.id.tv_value)
    TextView mScanTvValue;
    @BindView(R.id.tv_unit)
    TextView mScanTvUnit;

    @BindView(R.id.iv_arrow_guide_storage)
    ImageView ivArrowGuideStorage;
    @BindView(R.id.iv_desc_guide_storage)
    ImageView ivDescGuideStorage;

    @BindView(R.id.iv_desc_guide_speedup)
    ImageView ivDescGuideSpeedup;
    @BindView(R.id.iv_arrow_guide_speedup)
    ImageView ivArrowGuideSpeedup;
    @BindView(R.id.iv_desc_guide_deep_clean)
    ImageView ivDescGuideDeepClean;
    @BindView(R.id.iv_arrow_guide_deep_clean)
    ImageView ivArrowGuideDeepClean;

    private static int[] functionIds = {1009, 1001, 1003, 1002};
    /**
     * Id of the tile currently shown in red, or -1 when none is. It is static, so it outlives a
     * single view or instance and keeps the same tile red each time startScan runs. It is cleared
     * whenever that tile's own condition fails, and also by resetGuide.
     */
    private static int currentFunctionId = -1;
    /**
     * True while a memory-scan pass is showing. It is static, so startMemoryScan's early return
     * also covers a new instance until onDestroyView or showStorageScan sets it back to false.
     */
    private static boolean scanning;
    /**
     * Megabyte figure counted up by the scan animation and shown on the first marquee page;
     * startMemoryScan recomputes it on every pass.
     */
    private static float scannedSize;

    @BindView(R.id.iv_app)
    ImageView ivApp;
    @BindView(R.id.iv_cool)
    ImageView ivCool;
    @BindView(R.id.iv_deep_clean)
    ImageView ivDeepClean;
    @BindView(R.id.iv_speedup)
    ImageView ivSpeedup;
    @BindView(R.id.iv_video_clean)
    ImageView ivVideoClean;
    @BindView(R.id.iv_wx_clean)
    ImageView ivWxClean;

    @BindView(R.id.home_marquee_view)
    HomeMarqueeView mHomeMarqueeView;

    @BindView(R.id.tv_desc_app)
    TextView tvDescApp;

    @BindView(R.id.tv_desc_cool)
    TextView tvDescCool;

    @BindView(R.id.tv_desc_speedup)
    TextView tvDescSpeedup;

    @BindView(R.id.tv_desc_deep_clean)
    TextView tvDescDeepClean;

    @BindView(R.id.tv_desc_video_clean)
    TextView tvDescVideoClean;

    @BindView(R.id.tv_desc_wx_clean)
    TextView tvDescWxClean;

    @BindView(R.id.iv_auto_permission)
    ImageView ivAutoPermission;
    private Animation autoPermissionAnim;

    @BindView(R.id.iv_auto_permission_tips)
    ImageView ivAutoPermissionTips;

    /**
     * Presenter registered in bindPresenters; the scan-line listener toggles its scanning flag,
     * and its settings argument is passed to the settings page.
     */
    private HomePresenter homeAdapter;

    @BindView(R.id.layout_root)
    ConstraintLayout rootLayout;

    @BindView(R.id.lottie_storage_scan)
    LottieAnimationView lottieStorageScan;
    @BindView(R.id.lottie_storage_scroll)
    LottieAnimationView lottieStorageScroll;

    @BindView(R.id.lottie_speedup)
    LottieAnimationView lottieSpeedup;

    @BindView(R.id.lottie_deep_clean)
    LottieAnimationView lottieDeepClean;

    /**
     * Built once and reused: each scan only changes its end value, so the update listener is
     * attached once.
     */
    private ValueAnimator scanAnimator;
    private float scanStep;
    private float scanProgress;
    /**
     * Deep-clean figure in MB, loaded from prefs and grown with the time elapsed since it was
     * first generated.
     */
    private static float deepCleanSize;
    @BindView(R.id.bg_storage)
    View mBgStorage;
    private MainActivity mainActivity;
    /**
     * Asset paths chosen in showJunkCleanGuide and read later by the scan animation's end listener
     * to start the looping scroll animation.
     */
    private String storageScanFolder;
    private String storageScanJson;
    private String storageScrollFolder;
    private String storageScrollJson;

    @BindView(R.id.container_deep_clean)
    LinearLayout containerDeepClean;
    @BindView(R.id.container_speedup)
    LinearLayout containerSpeedup;

    //开始的布局
    @BindView(R.id.in_scan_value)
    View mInScanValueView;
    @BindView(R.id.in_blue_view)
    View mInBlueView;
    @BindView(R.id.tv_bottom_tips)
    TextView mTvBottomTips;

    @BindView(R.id.bg_overlay_guide)
    View bgOverLayGuide;
    @BindView(R.id.container_deep_clean_guide)
    View containerDeepCleanGuide;
    @BindView(R.id.container_speedup_guide)
    View containerSpeedupGuide;
    @BindView(R.id.lottie_storage_scan_guide)
    LottieAnimationView lottieStorageScanGuide;
    @BindView(R.id.lottie_storage_scroll_guide)
    LottieAnimationView lottieStorageScrollGuide;
    @BindView(R.id.lottie_speedup_guide)
    LottieAnimationView lottieSpeedupGuide;
    @BindView(R.id.lottie_deep_clean_guide)
    LottieAnimationView lottieDeepCleanGuide;
    @BindView(R.id.iv_close_guide)
    ImageView ivCloseGuide;
    @BindView(R.id.tv_desc_deep_clean_guide)
    TextView tvDescDeepCleanGuide;
    @BindView(R.id.tv_desc_speedup_guide)
    TextView tvDescSpeedupGuide;

    /**
     * Set when the page becomes visible with a guide that was never shown. While it is set and a
     * memory scan is running, the deep-clean tile cannot turn red; the deep-clean else branch in
     * startScan clears it again.
     */
    private boolean deepCleanDismissed;
    /**
     * Id of the tile the guide currently points at, or -1. The shared overlay click handlers
     * compare against it to decide which one acts.
     */
    private int guideFunctionId = -1;
    /**
     * Id whose guide target has already been opened. It stops repeated taps from opening the same
     * screen twice and is reset at each guide step.
     */
    private int guideClickedId = -1;
    /**
     * Guide position: 0 is junk, 1 is speed-up, 2 is deep clean, and -1 means no guide.
     * resumeGuide uses it to pick the next step.
     */
    private int guideStep = -1;
    public static boolean sFirstRun = false;
    /**
     * Whether this showing counts as a first entry for analytics. It is loaded from prefs in
     * initData and cleared when the page is hidden.
     */
    private boolean showFirstIn;
    /**
     * Analytics flag reported with the next tile click and then cleared, so only the first click
     * after a page show is tagged as first.
     */
    private boolean firstIn;
    /**
     * Set in initData. setUserVisibleHint can fire before the views are bound, and this flag makes
     * it return early until then.
     */
    private boolean viewReady;
    /**
     * True while the guided overlay owns the page. It makes interceptBack swallow the back key and
     * sends setUserVisibleHint down the guide branches.
     */
    private boolean guideActive;
    /**
     * Set by showGuide. It tells a page that was only flagged as guided apart from one whose
     * overlay actually appeared.
     */
    private boolean guideRequested;
    /**
     * Guard for showStorageScan, cleared when startMemoryScan starts, so each path only sets up
     * its animation once per switch.
     */
    private boolean storageScanning;
    /**
     * Set on every openFragment call.
     */
    private boolean fragmentOpened = false;
    private boolean appManagerOpened = false;

    /**
     * Builds the page with a tile id to open at once. initData reads the key and acts only on 1009
     * (junk), 1010 (deep clean) and 1002 (speed-up); any other value, including the -1 default,
     * opens nothing.
     */
    public static MainPageFragment2 newInstance(int functionId) {
        MainPageFragment2 fragment = new MainPageFragment2();
        Bundle args = new Bundle();
        args.putInt("GO_FUNCTION_ID", functionId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_main_page2;
    }

    @Override
    protected void bindPresenters(List<BasePresenter> presenters) {
        // The presenter needs the host activity, so it is created here rather than at field
        // initialisation.
        homeAdapter = new HomePresenter(getActivity());
        presenters.add(homeAdapter);

    }

    @Override
    public void initImmersionBar() {
        ImmersionBar.with(this)
                .statusBarView(R.id.status_bar_view)
                .statusBarDarkFont(true)
                .init();
    }

    @Override
    protected void bindViews(View view) {
        // The custom font is loaded from assets for the big scan number; the marquee page applies
        // the same font to its own value view later.
        Typeface typeface = Typeface.createFromAsset(ContextHolder.getContext().getAssets(), "fonts/dincondbold.otf");
        mScanTvValue.setTypeface(typeface);
        // The storage card's aspect ratio depends on the measured screen, so it is set once after
        // the first layout pass.
        mBgStorage.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Removed on the first callback so the ratio is applied once and not on every
                // later layout pass.
                mBgStorage.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int[] screenSize = ScreenUtils.getScreenSize(getActivity());
                int screenWidth = screenSize[0];
                int screenHeight = screenSize[1];
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBgStorage.getLayoutParams();
                int boxHeight = DisplayUtils.dp2px(68);
                // Uses the height left after a square of screen width and a 68dp box. For example,
                // on a 1080x1920 screen where 68dp and 230dp come to 204 and 690 px, 1920-1080-204
                // = 636 < 690, so the card gets the flatter 1:0.85 ratio; at 1080x2340 the
                // remainder is 1056 and it gets 1:0.95.
                if (screenHeight - screenWidth - boxHeight < DisplayUtils.dp2px(230)) {
                    layoutParams.dimensionRatio = "1:0.85";
                } else {
                    layoutParams.dimensionRatio = "1:0.95";
                }
                mBgStorage.setLayoutParams(layoutParams);
            }
        });

        // Sends the new-home event only on the first showing; the pref is flipped first so a later
        // call does not report it again.
        if (WxCleanPrefs.isFirstHomePageShow()) {
            WxCleanPrefs.setHomePageShown();
            //发送埋点
            StatisticsAgent.onEvent("NewHomePage");
        }
    }

    @Override
    protected void setupListeners(View view) {

    }

    /**
     * Called by afterWritePermission with the permission result; the body is empty, so the result
     * has no effect here.
     */
    public void onGrantResult(boolean all, boolean fuzzy) {
    }

    @Override
    protected void initData() {
        // Reads the optional tile id passed by newInstance; it may be null when the page was
        // created without arguments.
        Bundle userData = getArguments();
        showFirstIn = WxCleanPrefs.isFirstShowMainFragment();
        // Must be set before anything else so later setUserVisibleHint calls are no longer
        // ignored.
        viewReady = true;
        // On a guided showing the normal scan is skipped. With storage permission the overlay
        // starts at step 0; without it the guide state is still set, but the speed-up screen opens
        // directly instead of the overlay.
        if (checkShownOnce()) {
            if (PermissionUtils.hasStoragePermission(getContext())) {
                guideActive = true;
                startJunkGuide();
            } else {
                guideActive = true;
                openFragment(PhoneAccelerationFragment.newInstance("AutoSpeeding", true));
            }
        } else {
            startScan();
            reportPageShow(showFirstIn);
            refreshPermissionTips();
            // Jumps straight into a feature only after the normal scan has been set up, so
            // returning from that feature finds the home state already built.
            if (userData != null) {
                int functionId = userData.getInt("GO_FUNCTION_ID", -1);
                switch (functionId) {
                    case 1009:
                        onCleanClick();
                        break;
                    case 1010:
                        onDeepCleanClick();
                        break;
                    case 1002:
                        onAccelerationClick();
                        break;
                }
            }
        }
    }

    /**
     * Refreshes the whole home page. It first picks the storage-card mode, then assigns the red
     * mark to at most one tile, checked in this order: speed-up, deep clean, cooling, video, chat
     * clean. The app-count text and the first-scan pref are updated last. A tile already held in
     * currentFunctionId keeps precedence: any earlier tile whose id differs from it stays blue.
     * Every tile's red state needs 1,200,000 ms (20 minutes) since that feature was last used.
     */
    private void startScan() {
        Logger.debug("test", "=====> startScan");
        long lastScanTime = WxCleanPrefs.getGarbageCleanTime();
        // Once a clean time has been recorded, the guide's scan animation path is cleared.
        storageScanJson = lastScanTime > 0 ? null : storageScanJson;
        long scanToNowTime = System.currentTimeMillis() - lastScanTime;
        // With no recorded clean, or one older than 20 minutes, a fresh count-up scan runs. A
        // clean in the last 20 minutes shows the blue storage card instead.
        if (lastScanTime == 0) {
            startMemoryScan();
        } else {
            if (scanToNowTime < 1200000L) {
                showStorageScan();
            } else {
                startMemoryScan();
            }
        }
        boolean onlyShowPhoneScan = WxCleanPrefs.isOnlyShowPhoneScan();
        boolean hasMarkOneRedItem = false;
        // Speed-up stays blue when another tile already holds the red mark or when acceleration
        // ran in the last 20 minutes. If it held the mark itself, the mark is released so a later
        // tile can take it.
        if ((currentFunctionId != -1 && currentFunctionId != 1002) || (System.currentTimeMillis() - WxCleanPrefs.getAccelerationTime()) < 1200000L) {
            tvDescSpeedup.setVisibility(View.INVISIBLE);
            lottieSpeedup.cancelAnimation();
            lottieSpeedup.setVisibility(View.GONE);
            ivSpeedup.setVisibility(View.VISIBLE);
            ivSpeedup.setImageResource(R.drawable.ic_fun_speedup_blue);
            if (currentFunctionId == 1002) {
                currentFunctionId = -1;
            }
        } else {
            // Marks that a red tile was chosen; every later tile checks this flag, which is what
            // limits the page to a single red tile per pass.
            hasMarkOneRedItem = true;
            tvDescSpeedup.setVisibility(View.VISIBLE);
            ivSpeedup.setVisibility(View.GONE);
            ivSpeedup.setImageResource(R.drawable.ic_fun_speedup_red);
            //文字动画
            if (lottieSpeedup.getVisibility() != View.VISIBLE) {
                // The lottie is started only if it is not already showing, so repeated startScan
                // calls do not restart the text animation.
                lottieSpeedup.setVisibility(View.VISIBLE);
                lottieSpeedup.playAnimation();
            }
            // Text is built only when speed-up newly takes the mark; if it already held 1002, the
            // text from the earlier pass stays.
            if (currentFunctionId == -1) {
                int usedMemPercent = WxCleanPrefs.getAvCleanValue();
                if (usedMemPercent == 0) {
                    // Gives a stored percentage from 50 to 82. It is saved so later passes and the
                    // guide show the same number until the pref is reset.
                    usedMemPercent = new Random().nextInt(33) + 50;
                    WxCleanPrefs.saveAvCleanValue(usedMemPercent);
                }
                String showMem = getString(R.string.mem_desc, usedMemPercent);
                SpannableString spannableString = new SpannableString(showMem);
                // Bold spans the digits plus one following character; for 67 that is the first 3
                // characters. The rest of the text is drawn at 12sp.
                int unitPosition = String.valueOf(usedMemPercent).length() + 1;
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, unitPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                int end = showMem.length();
                spannableString.setSpan(new AbsoluteSizeSpan((int) DisplayUtils.sp2px(12)), unitPosition, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvDescSpeedup.setText(spannableString);
                currentFunctionId = 1002;
            }

        }
        // Deep clean can go red only if no earlier tile did, the guide-dismissal state does not
        // block it during a running scan, no other tile holds the mark, and 20 minutes have passed
        // since the last deep clean.
        if (!hasMarkOneRedItem && !(deepCleanDismissed && scanning) && (currentFunctionId == -1 || currentFunctionId == 1010) && (System.currentTimeMillis() - WxCleanPrefs.getDeepCleanTime()) >= 1200000L) {
            hasMarkOneRedItem = true;
            tvDescDeepClean.setVisibility(View.VISIBLE);
            ivDeepClean.setVisibility(View.GONE);
            ivDeepClean.setImageResource(R.drawable.ic_fun_deep_clean_red);
            //文字动画
            if (lottieDeepClean.getVisibility() != View.VISIBLE) {
                lottieDeepClean.setVisibility(View.VISIBLE);
                lottieDeepClean.playAnimation();
            }
            if (currentFunctionId == -1) {
                // The figure is regenerated only when this tile newly takes the mark; it is
                // reloaded from prefs each time.
                deepCleanSize = WxCleanPrefs.getDeepCleanValue();
                long lastCleanTime = WxCleanPrefs.getDeepCleanToRedTime();
                // A zero stored value means no figure exists yet, so one from 94 to 898 MB is
                // drawn and its timestamp saved. That makes the growth below start from now.
                if (deepCleanSize == 0) {
                    deepCleanSize = new Random().nextInt(805) + 94;
                    WxCleanPrefs.saveDeepCleanValue(deepCleanSize);
                    WxCleanPrefs.saveDeepCleanToRedTime(System.currentTimeMillis());
                    lastCleanTime = WxCleanPrefs.getDeepCleanToRedTime();
                }
                // Growth is 10·ln(seconds since the figure was stored), capped at 100 MB. For
                // example, after 60 s it adds about 40.9 MB, and after 5 hours (18,000 s) about
                // 98.0 MB. The cap is reached from roughly 22,026 s on.
                if (lastCleanTime > 0) {
                    long toNowTime = (System.currentTimeMillis() - lastCleanTime) / 1000;
                    if (toNowTime >= 3) {
                        double inc = 10 * Math.log(toNowTime);
                        float plusMb = 0;
                        if (inc > 100) {
                            plusMb = 100;
                        } else {
                            plusMb = (float) inc;
                        }
                        deepCleanSize += plusMb;
                    }
                }
                String showSize = "";
                // Values above 1000 are shown in GB with one decimal, so 1234 becomes "1.2GB".
                // Smaller values are rounded to whole MB, so 512.7 becomes "513MB".
                if (deepCleanSize > 1000) {
                    showSize = new DecimalFormat("#.#GB").format(deepCleanSize / 1000);
                } else {
                    showSize = new DecimalFormat("#MB").format(deepCleanSize);
                }
                String showString = getString(R.string.fun_desc_deep_clean, showSize);
                SpannableString spannableString = new SpannableString(showString);
                // Bold covers the whole formatted size including its unit, e.g. the 5 characters
                // of "513MB". The span logic assumes the string resource begins with that size.
                int unitPosition = showSize.length();//MB的位置
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, unitPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                int end = showString.length();
                spannableString.setSpan(new AbsoluteSizeSpan((int) DisplayUtils.sp2px(12)), unitPosition, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvDescDeepClean.setText(spannableString);
                currentFunctionId = 1010;
            }
        } else {
            // Reached whenever deep clean is not red. It also clears the dismissal flag, so the
            // block only lasts for one pass.
            deepCleanDismissed = false;
            tvDescDeepClean.setVisibility(View.INVISIBLE);
            ivDeepClean.setVisibility(View.VISIBLE);
            lottieDeepClean.cancelAnimation();
            lottieDeepClean.setVisibility(View.GONE);
            ivDeepClean.setImageResource(R.drawable.ic_fun_deep_clean_blue);
            if (currentFunctionId == 1010) {
                currentFunctionId = -1;
            }
        }
        // Cooling's amount is not stored: a new temperature is drawn every time this branch runs,
        // even while cooling already holds the mark.
        if (!hasMarkOneRedItem && (currentFunctionId == -1 || currentFunctionId == 1003) && (System.currentTimeMillis() - WxCleanPrefs.getCoolingTime()) >= 1200000L) {
            hasMarkOneRedItem = true;
            ivCool.setImageResource(R.drawable.ic_fun_cool_red);
            tvDescCool.setVisibility(View.VISIBLE);
            //设置需要清理的温度
            int todoCoolTemper = new Random().nextInt(2) + 4;
            // Temperature is 4 or 5. Bold covers the digit plus 4 more characters, i.e. the first
            // 5 characters for a single digit.
            String matchStrTemper = String.valueOf(todoCoolTemper);
            String showCoolText = getString(R.string.fun_desc_cool, todoCoolTemper);
            SpannableString spannableString = new SpannableString(showCoolText);
            int unitPosition = matchStrTemper.length() + 3 + 1;
            spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, unitPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            int end = showCoolText.length();
            spannableString.setSpan(new AbsoluteSizeSpan((int) DisplayUtils.sp2px(12)), unitPosition, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvDescCool.setText(spannableString);
            currentFunctionId = 1003;
        } else {
            tvDescCool.setVisibility(View.INVISIBLE);
            ivCool.setImageResource(R.drawable.ic_fun_cool_blue);
            if (currentFunctionId == 1003) {
                currentFunctionId = -1;
            }
        }
        // When the phone-scan-only pref is set, the video and chat tiles never go red.
        if (!onlyShowPhoneScan && !hasMarkOneRedItem && (currentFunctionId == -1 || currentFunctionId == 1008) && (System.currentTimeMillis() - WxCleanPrefs.getVideoCleanTime()) >= 1200000L) {
            hasMarkOneRedItem = true;
            // If video already held the mark, the visibility and text set on the earlier pass are
            // left as they are. Growth here starts only above 3 seconds, while deep clean starts
            // at 3.
            if (currentFunctionId == -1) {
                tvDescVideoClean.setVisibility(View.VISIBLE);
                ivVideoClean.setImageResource(R.drawable.ic_fun_video_clean_red);
                float totalVideoSize = WxCleanPrefs.getVideoCleanValue();
                if (totalVideoSize == 0) {
                    // Video figure ranges from 101 to 898 MB before growth. It is formatted with
                    // the same deep-clean string and span rules.
                    totalVideoSize = new Random().nextInt(798) + 101;
                    WxCleanPrefs.saveVideoCleanValue(totalVideoSize);
                    WxCleanPrefs.saveHomeVideoToRedTime(System.currentTimeMillis());
                }
                long lastVideoSizeUpdateTime = WxCleanPrefs.getHomeVideoToRedTime();
                long toValue = (System.currentTimeMillis() - lastVideoSizeUpdateTime) / 1000;
                if (toValue > 3) {
                    double inc = 10 * Math.log(toValue);
                    float plusMb = 0;
                    if (inc > 100) {
                        plusMb = 100;
                    } else {
                        plusMb = (float) inc;
                    }
                    totalVideoSize += plusMb;
                }
                String showSize = "";
                if (totalVideoSize > 1000) {
                    showSize = new DecimalFormat("#.#GB").format(totalVideoSize / 1000);
                } else {
                    showSize = new DecimalFormat("#MB").format(totalVideoSize);
                }
                String showString = getString(R.string.fun_desc_deep_clean, showSize);
                SpannableString spannableString = new SpannableString(showString);
                int unitPosition = showSize.length();//MB的位置
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, unitPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                int end = showString.length();
                spannableString.setSpan(new AbsoluteSizeSpan((int) DisplayUtils.sp2px(12)), unitPosition, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvDescVideoClean.setText(spannableString);
                currentFunctionId = 1008;
            }
        } else {
            tvDescVideoClean.setVisibility(View.INVISIBLE);
            ivVideoClean.setImageResource(R.drawable.ic_fun_video_clean_blue);
            if (currentFunctionId == 1008) {
                currentFunctionId = -1;
            }
        }
        // Chat clean is last in priority and follows the same stored-figure, growth and formatting
        // steps as video.
        if (!onlyShowPhoneScan && !hasMarkOneRedItem && (currentFunctionId == -1 || currentFunctionId == 1001) && (System.currentTimeMillis() - WxCleanPrefs.getWxCleanTime()) >= 1200000L) {
            hasMarkOneRedItem = true;
            if (currentFunctionId == -1) {
                ivWxClean.setImageResource(R.drawable.ic_fun_wx_clean_red);
                tvDescWxClean.setVisibility(View.VISIBLE);
                float totalJunkSize = WxCleanPrefs.getWxCleanValue();
                if (totalJunkSize == 0) {
                    // Chat figure ranges from 53 to 898 MB before growth.
                    totalJunkSize = new Random().nextInt(846) + 53;
                    WxCleanPrefs.saveWxCleanValue(totalJunkSize);
                    WxCleanPrefs.saveWxCleanToRedTime(System.currentTimeMillis());
                }
                long lastJunkSizeUpdateTime = WxCleanPrefs.getWxCleanToRedTime();
                long toValue = (System.currentTimeMillis() - lastJunkSizeUpdateTime) / 1000;
                if (toValue > 3) {
                    double inc = 10 * Math.log(toValue);
                    float plusMb = 0;
                    if (inc > 100) {
                        plusMb = 100;
                    } else {
                        plusMb = (float) inc;
                    }
                    totalJunkSize += plusMb;
                }
                String showSize = "";
                if (totalJunkSize > 1000) {
                    showSize = new DecimalFormat("#.#GB").format(totalJunkSize / 1000);
                } else {
                    showSize = new DecimalFormat("#MB").format(totalJunkSize);
                }
                String showString = getString(R.string.fun_desc_deep_clean, showSize);
                SpannableString spannableString = new SpannableString(showString);
                int unitPosition = showSize.length();//MB的位置
                spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, unitPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                int end = showString.length();
                spannableString.setSpan(new AbsoluteSizeSpan((int) DisplayUtils.sp2px(12)), unitPosition, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                tvDescWxClean.setText(spannableString);
                currentFunctionId = 1001;
            }
        } else {
            tvDescWxClean.setVisibility(View.INVISIBLE);
            ivWxClean.setImageResource(R.drawable.ic_fun_wx_clean_blue);
            if (currentFunctionId == 1001) {
                currentFunctionId = -1;
            }
        }
        //app管理
        if ((currentFunctionId == -1 || currentFunctionId == 1005) && (hasUsageStatsPermission())) {
            // The app scan runs asynchronously. Its callback is posted to the UI thread before
            // touching the text view, and the count is read from the scanner once it finishes.
            final AppScanner appScanner = AppScanner.getInstance(ContextHolder.getContext());
            appScanner.scan(new AppScanner.OnScanFinishListener() {
                @Override
                public void onScanFinished() {
                    // The callback is not cancelled when the view goes away, so it may run after
                    // onDestroyView.
                    ThreadPool.runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            int appCount = appScanner.getAppCount();
                            String showString = getString(R.string.fun_desc_app, appCount);
                            tvDescApp.setText(showString);
                            tvDescApp.setVisibility(View.VISIBLE);
                        }
                    });
                }
            });
        } else {
            tvDescApp.setVisibility(View.INVISIBLE);
        }
        // Written after every pass, however the storage card was chosen.
        WxCleanPrefs.saveIsFirstScan(false);
    }

    /**
     * Reads the usage-stats app-op for this package.
     */
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private boolean hasUsageStatsPermission() {
        AppOpsManager appOps = (AppOpsManager) (getActivity().getSystemService(Context.APP_OPS_SERVICE));
        int mode = 0;
        // The op is checked only above API 21. Below that, mode stays 0, which equals
        // AppOpsManager.MODE_ALLOWED, so the method returns true there.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    android.os.Process.myUid(), ContextHolder.getPackageName());
        }
        return (mode == android.app.AppOpsManager.MODE_ALLOWED);
    }

    /**
     * Starts the count-up scan. It loads or generates the figure, grows it with elapsed time, then
     * plays the breathing background and a one-shot scan line. The scan line's listener starts the
     * number animator when it begins; when it ends, the number stops and the marquee is filled
     * with the final value.
     */
    private void startMemoryScan() {
        // The static flag keeps a second call from stacking another listener and animation while a
        // scan is running.
        if (scanning) {
            return;
        }
        if (mInBlueView.getVisibility() == View.VISIBLE) {
            mInBlueView.setVisibility(View.GONE);
        }
        // A value of zero or less, which showStorageScan writes, makes the next scan draw a new
        // figure.
        scannedSize = WxCleanPrefs.getFastCleanRandomValue();
        if (scannedSize <= 0) {
            // Base figure from 1224 to 2024 MB, with its timestamp saved so the log growth below
            // starts from now.
            scannedSize = new Random().nextInt(801) + 1224;
            WxCleanPrefs.saveFastCleanRandomValue(scannedSize);
            WxCleanPrefs.saveFastCleanToRedTime(System.currentTimeMillis());
        }
        // Same growth as the tiles: 10·ln(seconds), added only after more than 3 s and capped at
        // 100 MB.
        long lastTime = WxCleanPrefs.getFastCleanToRedTime();
        long toNow = (System.currentTimeMillis() - lastTime) / 1000;
        if (toNow > 3) {
            double increasedValue = 10 * Math.log(toNow);
            float increasedMb = 0;
            if (increasedValue > 100) {
                increasedMb = 100;
            } else {
                increasedMb = (float) increasedValue;
            }
            scannedSize += increasedMb;
        }
        // Set before the animations start so reportPageShow and onCleanClick report the junk tile
        // as cleanable.
        scanning = true;
        storageScanning = false;
        //数字动画
        if (scanAnimator == null) {
            // The animator counts from 0 to the figure over 3.5 s. Below 1000 it shows whole MB;
            // from 1000 it shows GB with one decimal, e.g. 1500 becomes "1.5" GB.
            scanAnimator = ValueAnimator.ofFloat(0f, scannedSize);
            scanAnimator.setDuration(3500);
            scanAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
            scanAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    if (value < 1000) {
                        String showText = String.format(Locale.getDefault(), "%.0f", value);
                        mScanTvValue.setText(showText);
                        mScanTvUnit.setText("MB");
                    } else {
                        String showText = String.format(Locale.getDefault(), "%.1f", value / 1000);
                        mScanTvValue.setText(showText);
                        mScanTvUnit.setText("GB");
                    }
                }
            });
        }
        // A later scan may have a new figure.
        scanAnimator.setFloatValues(0f, scannedSize);
        // 开始扫描动画
        lottieStorageScan.setImageAssetsFolder("home_breathe");
        // Loops until showStorageScan swaps in the blue animation or onDestroyView cancels it.
        lottieStorageScan.setAnimation("home_breathe.json");
        lottieStorageScan.enableMergePathsForKitKatAndAbove(true);
        lottieStorageScan.loop(true);
        lottieStorageScan.useHardwareAcceleration(true);
        lottieStorageScan.playAnimation();
        // 开始扫描
        lottieScanLine.setVisibility(View.VISIBLE);
        //隐藏蓝色布局
        mInBlueView.setVisibility(View.GONE);

        // The scan line is not set to loop, so its end callback marks the finish of the scan pass.
        lottieScanLine.setImageAssetsFolder("home_scan_line");
        lottieScanLine.setAnimation("home_scan_line.json");
        lottieScanLine.enableMergePathsForKitKatAndAbove(true);
        lottieScanLine.useHardwareAcceleration(true);
        lottieScanLine.addAnimatorListener(new AnimatorListenerAdapter() {
            // Scan start reveals the number area, flags the presenter as scanning and starts the
            // counter, so the number and the line run together.
            @Override
            public void onAnimationStart(Animator animation) {
                Logger.info("wsLog", "onAnimationStart");
                scanStep = scannedSize / 40.0f;
                scanProgress = 0;
                //设置区域为可见
                mInScanValueView.setVisibility(View.VISIBLE);
                homeAdapter.setScanning(true);
                //显示数字动画
                scanAnimator.start();
            }

            // Listeners are removed here, so the next startMemoryScan can add a fresh one without
            // duplicating callbacks.
            @Override
            public void onAnimationEnd(Animator animation) {
                Logger.info("wsLog", "onAnimationEnd");
                lottieScanLine.cancelAnimation();
                lottieScanLine.removeAllAnimatorListeners();
                homeAdapter.setScanning(false);
                //停止数字动画
                scanAnimator.cancel();
                lottieScanLine.setVisibility(View.GONE);

                //滚动公告控件
                mHomeMarqueeView.setVisibility(View.VISIBLE);
                //显示公告数字
                View view1 = LayoutInflater.from(getActivity()).inflate(R.layout.home_scroll_page1, null);
                // Builds two marquee pages on each scan end. Only the first page gets the scanned
                // value, using the same MB/GB rule as the counter.
                View view2 = LayoutInflater.from(getActivity()).inflate(R.layout.home_scroll_page2, null);
                TextView valueView = view1.findViewById(R.id.tv_value);
                TextView unitView = view1.findViewById(R.id.tv_unit);
                Typeface typeface = Typeface.createFromAsset(ContextHolder.getContext().getAssets(), "fonts/dincondbold.otf");
                valueView.setTypeface(typeface);
                // The final figure uses the full scannedSize rather than the animator's last
                // value, because the animator was just cancelled.
                if (scannedSize < 1000) {
                    String showText = String.format(Locale.getDefault(), "%.0f", scannedSize);
                    valueView.setText(showText);
                    unitView.setText("MB");
                } else {
                    String showText = String.format(Locale.getDefault(), "%.1f", scannedSize / 1000);
                    valueView.setText(showText);
                    unitView.setText("GB");
                }
                List<View> views = new ArrayList<>();
                views.add(view1);
                views.add(view2);
                mHomeMarqueeView.setPageViews(views);
            }

        });
        lottieScanLine.playAnimation();
    }

    /**
     * Shows the post-clean blue storage card with real totals. It also resets the fast-clean
     * figure so the next count-up scan draws a new one.
     */
    private void showStorageScan() {
        if (storageScanning) {
            return;
        }
        // Also clears scanning, so the junk tile is reported as finished and a later
        // startMemoryScan is allowed to run.
        storageScanning = true;
        scanning = false;
        WxCleanPrefs.saveFastCleanRandomValue(0.0f);
        // Stops and empties the marquee so it does not keep flipping pages behind the blue card.
        if (mHomeMarqueeView.getVisibility() == View.VISIBLE) {
            mHomeMarqueeView.setVisibility(View.GONE);
            mHomeMarqueeView.stopFlipping();
            mHomeMarqueeView.removeAllViews();
            mHomeMarqueeView.clearAnimation();
        }
        //显示蓝色布局
        lottieStorageScan.setImageAssetsFolder("lottie_storage_blue/images");
        // Swaps the breathing animation on the same view for the looping blue background.
        lottieStorageScan.setAnimation("lottie_storage_blue/bluebg.json");
        lottieStorageScan.enableMergePathsForKitKatAndAbove(true);
        lottieStorageScan.loop(true);
        lottieStorageScan.useHardwareAcceleration(true);
        lottieStorageScan.playAnimation();
        mInBlueView.setVisibility(View.VISIBLE);
        TextView blueValue = mInBlueView.findViewById(R.id.tv_value);
        TextView bottomTips = mInBlueView.findViewById(R.id.tv_bottom_tips);
        long totalMemory = StorageUtils.getTotalSize();
        long usedMemory = StorageUtils.getUsedSize();

        // Sizes are bytes divided by 1024³ and shown with at most one decimal; for example
        // 64,000,000,000 bytes gives "59.6".
        DecimalFormat decimalFormat = new DecimalFormat("#.#");
        float usedG = usedMemory / 1024f / 1024f / 1024f;
        float totalG = totalMemory / 1024f / 1024f / 1024f;
        String showMem = getString(R.string.storage_desc, decimalFormat.format(totalG), decimalFormat.format(usedG));
        blueValue.setText("点击清理");
        bottomTips.setText(showMem);
    }

    /**
     * Lets the host read which guide step is on screen; -1 means no guide.
     */
    public int getGuideFunctionId() {
        return guideFunctionId;
    }

    /**
     * Decides what the page does on each visibility change. Without a guide it rescans and
     * reports. If the guide was flagged but never shown, it drops the guide and blocks deep clean
     * for this pass. If the guide has no step, it ends the guide. Otherwise it advances to the
     * next guide step.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Ignored until initData has run, because the views and state it uses are not ready before
        // then.
        if (!viewReady) {
            return;
        }
        if (isVisibleToUser) {
            initImmersionBar();
            if (!guideActive) {
                startScan();
                reportPageShow(showFirstIn);
                refreshPermissionTips();
                return;
            }
            // Reached when initData took the no-permission path: the speed-up screen opened
            // without the overlay, so the guide is dropped on return.
            if (!guideRequested) {
                guideActive = false;
                deepCleanDismissed = true;
                startScan();
                refreshPermissionTips();
                reportPageShow(checkShownOnce());
                return;
            }
            if (guideStep == -1) {
                guideActive = false;
                startScan();
                refreshPermissionTips();
                return;
            }
            // Returning from a guide target moves the overlay to the next step.
            resumeGuide();
        } else {
            // Leaving the page ends first-entry status, both in memory and in prefs.
            showFirstIn = false;
            WxCleanPrefs.clearFirstShowMainFragment();
        }
    }

    /**
     * Each step resets guideClickedId so its target can be opened once, then records the step
     * index before showGuide logs it.
     */
    private void startJunkGuide() {
        guideClickedId = -1;
        guideStep = 0;
        showGuide(1009);
    }

    private void startSpeedupGuide() {
        guideClickedId = -1;
        guideStep = 1;
        showGuide(1002);
    }

    private void startDeepCleanGuide() {
        guideClickedId = -1;
        guideStep = 2;
        showGuide(1010);
    }

    /**
     * Records the guide target, raises the activity-level overlay, shows that step's views and
     * logs the step. Any other id shows nothing but is still logged as DeepClean.
     */
    private void showGuide(int functionId) {
        guideFunctionId = functionId;
        // Both flags are set here, marking the overlay as really shown for setUserVisibleHint.
        guideRequested = true;
        guideActive = true;
        // The activity may be missing or of another type, in which case only the fragment's own
        // overlay changes.
        MainActivity activity = getMainActivity();
        if (activity != null) {
            activity.setGuideOverlayVisible(true);
        }
        String functionItem = "DeepClean";
        switch (functionId) {
            case 1009:
                functionItem = "junkCleaning";
                showJunkCleanGuide();
                break;
            case 1002:
                functionItem = "myPhoneSpeeding";
                showSpeedupGuide();
                break;
            case 1010:
                functionItem = "DeepClean";
                showDeepCleanGuide();
                break;
            default:
                break;
        }
        // Index is reported 1-based, so step 0 is logged as "1".
        StatisticsAgent.onEvent("NewGuideShow",
                "index", String.valueOf(guideStep + 1),
                "guideItem", "Masking",
                "functionItem", functionItem,
                "storagePermission", String.valueOf(PermissionUtils.hasStoragePermission(getActivity())));
    }

    /**
     * Hides the other guides and plays a two-stage animation: a one-shot scan, then a looping
     * scroll that replaces it.
     */
    private void showJunkCleanGuide() {
        //隐藏加速指引
        containerSpeedupGuide.setVisibility(View.GONE);
        ivArrowGuideSpeedup.setVisibility(View.GONE);
        ivDescGuideSpeedup.setVisibility(View.GONE);
        ivDescGuideStorage.setVisibility(View.GONE);
        //隐藏深度清理指引
        containerDeepCleanGuide.setVisibility(View.GONE);
        ivArrowGuideDeepClean.setVisibility(View.GONE);
        ivDescGuideDeepClean.setVisibility(View.GONE);
        //显示关闭按钮
        ivCloseGuide.setVisibility(View.VISIBLE);
        //背景变暗
        bgOverLayGuide.setVisibility(View.VISIBLE);
        //指向清理动画
        ivArrowGuideStorage.setVisibility(View.VISIBLE);
        ivDescGuideStorage.setVisibility(View.VISIBLE);
        lottieStorageScanGuide.setVisibility(View.VISIBLE);
        //开始动画
        storageScanFolder = "lottie_storage_scan_1.8/images";
        storageScanJson = "lottie_storage_scan_1.8/1.8.json";
        storageScrollFolder = "lottie_storage_scroll_1.8/images";
        storageScrollJson = "lottie_storage_scroll_1.8/xunhuan.json";
        lottieStorageScanGuide.setImageAssetsFolder(storageScanFolder);
        lottieStorageScanGuide.setAnimation(storageScanJson);
        lottieStorageScanGuide.useHardwareAcceleration(true);
        // When the one-shot scan ends, the looping scroll starts. The arrow is anchored below the
        // scroll view because the scan view is about to be hidden.
        lottieStorageScanGuide.addAnimatorListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                lottieStorageScanGuide.removeAllAnimatorListeners();
                //开动画
                lottieStorageScrollGuide.setVisibility(View.VISIBLE);
                lottieStorageScrollGuide.setImageAssetsFolder(storageScrollFolder);
                lottieStorageScrollGuide.setAnimation(storageScrollJson);
                // A repeat count of -1 loops without end until the guide is hidden or the view is
                // destroyed.
                lottieStorageScrollGuide.setRepeatCount(-1);
                lottieStorageScrollGuide.setRepeatMode(ValueAnimator.RESTART);
                lottieStorageScrollGuide.useHardwareAcceleration(true);
                // Hides the scan view only once the scroll has started, so nothing visibly
                // disappears between the two animations.
                lottieStorageScrollGuide.addAnimatorListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        lottieStorageScrollGuide.removeAllAnimatorListeners();
                        lottieStorageScanGuide.setVisibility(View.GONE);
                    }
                });
                lottieStorageScrollGuide.playAnimation();
                //调整位置
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) ivArrowGuideStorage.getLayoutParams();
                // Moves the arrow's anchor to the scroll animation.
                layoutParams.topToBottom = R.id.lottie_storage_scroll_guide;
                ivArrowGuideStorage.setLayoutParams(layoutParams);
            }
        });
        lottieStorageScanGuide.playAnimation();
    }

    /**
     * Step 1 shows the guide copy of the speed-up tile. It hides the real one as INVISIBLE, which
     * keeps its layout space, and brings back the deep-clean tile that step 2 hides.
     */
    private void showSpeedupGuide() {
        ivCloseGuide.setVisibility(View.VISIBLE);
        bgOverLayGuide.setVisibility(View.VISIBLE);
        containerSpeedup.setVisibility(View.INVISIBLE);
        containerDeepClean.setVisibility(View.VISIBLE);
        //隐藏深度清理指引
        containerDeepCleanGuide.setVisibility(View.GONE);
        ivArrowGuideDeepClean.setVisibility(View.GONE);
        ivDescGuideDeepClean.setVisibility(View.GONE);
        //隐藏清理
        lottieStorageScanGuide.setVisibility(View.GONE);
        lottieStorageScrollGuide.setVisibility(View.GONE);
        //隐藏文字
        ivArrowGuideStorage.setVisibility(View.GONE);
        ivDescGuideStorage.setVisibility(View.GONE);
        //关闭清理
        storageScanJson = null;
        // Stops the step-0 animations that may still be looping, and the deep-clean one from an
        // earlier run.
        if (lottieStorageScanGuide.isAnimating()) {
            lottieStorageScanGuide.cancelAnimation();
        }
        if (lottieStorageScrollGuide.isAnimating()) {
            lottieStorageScrollGuide.cancelAnimation();
        }
        //关闭深度清理
        if (lottieDeepCleanGuide.isAnimating()) {
            lottieDeepCleanGuide.cancelAnimation();
        }
        //设置加速
        containerSpeedupGuide.setVisibility(View.VISIBLE);
        //指向提速
        ivArrowGuideSpeedup.setVisibility(View.VISIBLE);
        ivDescGuideSpeedup.setVisibility(View.VISIBLE);
        //文字动画
        lottieSpeedupGuide.playAnimation();

        tvDescSpeedupGuide.setTextColor(getResources().getColor(R.color.fun_desc_color_red));

        // A new 50–82 percentage is saved so startScan later reads this value instead of drawing
        // its own. It is shown on both the guide copy and the real tile.
        int usedMemPercent = new Random().nextInt(33) + 50;
        WxCleanPrefs.saveAvCleanValue(usedMemPercent);
        String showMem = getString(R.string.mem_desc, usedMemPercent);
        SpannableString spannableString = new SpannableString(showMem);
        int unitPosition = String.valueOf(usedMemPercent).length() + 1;
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, unitPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int end = showMem.length();
        spannableString.setSpan(new AbsoluteSizeSpan((int) DisplayUtils.sp2px(12)), unitPosition, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDescSpeedupGuide.setText(spannableString);
        tvDescSpeedup.setText(spannableString);

        // Makes speed-up the red tile, matching the text just shown.
        currentFunctionId = 1002;
    }

    /**
     * Step 2 mirrors step 1 for deep clean: it shows the real speed-up tile, hides the real
     * deep-clean tile as INVISIBLE and shows the guide copy.
     */
    private void showDeepCleanGuide() {
        ivCloseGuide.setVisibility(View.VISIBLE);
        bgOverLayGuide.setVisibility(View.VISIBLE);
        containerSpeedup.setVisibility(View.VISIBLE);
        //隐藏加速指引
        containerSpeedupGuide.setVisibility(View.GONE);
        ivArrowGuideSpeedup.setVisibility(View.GONE);
        ivDescGuideSpeedup.setVisibility(View.GONE);
        containerDeepClean.setVisibility(View.INVISIBLE);

        lottieStorageScanGuide.setVisibility(View.GONE);
        lottieStorageScrollGuide.setVisibility(View.GONE);
        //隐藏文字
        ivArrowGuideStorage.setVisibility(View.GONE);
        ivDescGuideStorage.setVisibility(View.GONE);
        //关闭清理
        storageScanJson = null;
        if (lottieStorageScanGuide.isAnimating()) {
            lottieStorageScanGuide.cancelAnimation();
        }
        if (lottieStorageScrollGuide.isAnimating()) {
            lottieStorageScrollGuide.cancelAnimation();
        }
        //关闭提速
        if (lottieSpeedupGuide.isAnimating()) {
            lottieSpeedupGuide.cancelAnimation();
        }
        //显示指引文字
        containerDeepCleanGuide.setVisibility(View.VISIBLE);
        //指向深度清理
        ivArrowGuideDeepClean.setVisibility(View.VISIBLE);
        ivDescGuideDeepClean.setVisibility(View.VISIBLE);
        //删除垃圾 文字动画
        lottieDeepCleanGuide.playAnimation();
        // Saves the figure and a fresh timestamp, so the deep-clean tile's growth in startScan
        // starts from this moment.
        float cleanSize = new Random().nextInt(805) + 94;
        WxCleanPrefs.saveDeepCleanValue(cleanSize);
        WxCleanPrefs.saveDeepCleanToRedTime(System.currentTimeMillis());
        String showSize = "";
        if (cleanSize > 1000) {
            showSize = new DecimalFormat("#.#GB").format(cleanSize / 1000);
        } else {
            showSize = new DecimalFormat("#MB").format(cleanSize);
        }
        String showString = getString(R.string.fun_desc_deep_clean, showSize);
        SpannableString spannableString = new SpannableString(showString);
        int unitPosition = showSize.length();//MB的位置
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, unitPosition, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int end = showString.length();
        spannableString.setSpan(new AbsoluteSizeSpan((int) DisplayUtils.sp2px(12)), unitPosition, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvDescDeepCleanGuide.setText(spannableString);
        tvDescDeepClean.setText(spannableString);

        // Makes deep clean the red tile so the following startScan keeps it.
        currentFunctionId = 1010;
    }

    /**
     * Undoes every guide view, restores both real tiles and stops all guide animations. It then
     * reports the page as a first entry and refreshes the permission tips.
     */
    private void hideGuide() {
        MainActivity activity = getMainActivity();
        if (activity != null) {
            activity.setGuideOverlayVisible(false);
        }
        ivCloseGuide.setVisibility(View.GONE);
        bgOverLayGuide.setVisibility(View.GONE);

        //隐藏加速指引
        containerSpeedupGuide.setVisibility(View.GONE);
        ivArrowGuideSpeedup.setVisibility(View.GONE);
        ivDescGuideSpeedup.setVisibility(View.GONE);
        //隐藏深度清理指引
        containerDeepCleanGuide.setVisibility(View.GONE);
        ivArrowGuideDeepClean.setVisibility(View.GONE);
        ivDescGuideDeepClean.setVisibility(View.GONE);

        lottieStorageScanGuide.setVisibility(View.GONE);
        lottieStorageScrollGuide.setVisibility(View.GONE);
        ivArrowGuideStorage.setVisibility(View.GONE);
        ivDescGuideStorage.setVisibility(View.GONE);
        //显示加速和深度清理
        containerSpeedup.setVisibility(View.VISIBLE);
        containerDeepClean.setVisibility(View.VISIBLE);

        if (lottieStorageScanGuide.isAnimating()) {
            lottieStorageScanGuide.cancelAnimation();
        }
        if (lottieStorageScrollGuide.isAnimating()) {
            lottieStorageScrollGuide.cancelAnimation();
        }
        if (lottieSpeedupGuide.isAnimating()) {
            lottieSpeedupGuide.cancelAnimation();
        }
        if (lottieDeepCleanGuide.isAnimating()) {
            lottieDeepCleanGuide.cancelAnimation();
        }
        reportPageShow(true);
        refreshPermissionTips();
    }

    /**
     * Sends one event per tile, seven in all, each tagged with first-entry status. Most tiles
     * count as cleanable when their description text is visible; junk uses the scanning flag.
     */
    private void reportPageShow(boolean newIn) {
        firstIn = newIn;
        String firstMsgValue = "firstin";
        if (!newIn) {
            firstMsgValue = "UnFirstin";
        }
        StatisticsAgent.onEvent("homePageShow",
                "ifFirst", firstMsgValue,
                "functionItem", "junkCleaning",
                "functionStatus", scanning ? "cleanable" : "finishcleaning");
        StatisticsAgent.onEvent("homePageShow",
                "ifFirst", firstMsgValue,
                "functionItem", "wechatCleaning",
                "functionStatus", tvDescWxClean.getVisibility() == View.VISIBLE ? "cleanable" : "finishcleaning");
        StatisticsAgent.onEvent("homePageShow",
                "ifFirst", firstMsgValue,
                "functionItem", "myPhoneSpeeding",
                "functionStatus", tvDescSpeedup.getVisibility() == View.VISIBLE ? "cleanable" : "finishcleaning");
        StatisticsAgent.onEvent("homePageShow",
                "ifFirst", firstMsgValue,
                "functionItem", "myPhoneCoolDown",
                "functionStatus", tvDescCool.getVisibility() == View.VISIBLE ? "cleanable" : "finishcleaning");
        StatisticsAgent.onEvent("homePageShow",
                "ifFirst", firstMsgValue,
                "functionItem", "appManage",
                "functionStatus", tvDescApp.getVisibility() == View.VISIBLE ? "cleanable" : "finishcleaning");
        StatisticsAgent.onEvent("homePageShow",
                "ifFirst", firstMsgValue,
                "functionItem", "vidCleaning",
                "functionStatus", tvDescVideoClean.getVisibility() == View.VISIBLE ? "cleanable" : "finishcleaning");
        StatisticsAgent.onEvent("homePageShow",
                "ifFirst", firstMsgValue,
                "functionItem", "DeepClean",
                "functionStatus", tvDescDeepClean.getVisibility() == View.VISIBLE ? "cleanable" : "finishcleaning");
    }

    /**
     * Opens settings with an argument built by the presenter.
     */
    @OnClick({R.id.rl_top_menu})
    public void jumpToSettingsPage() {
        openFragment(SettingsPageFragment.newInstance(homeAdapter.getSettingsArgument(), true));
        StatisticsAgent.onEvent("settingIconClick");
    }

    /**
     * Logs which step was closed, using the same id-to-name mapping as showGuide, then ends the
     * guide and rescans.
     */
    @OnClick({R.id.iv_close_guide})
    public void onGuideCloseClick() {
        String functionItem = "DeepClean";
        switch (guideFunctionId) {
            case 1009:
                functionItem = "junkCleaning";
                break;
            case 1002:
                functionItem = "myPhoneSpeeding";
                break;
            case 1010:
                functionItem = "DeepClean";
                break;
        }
        StatisticsAgent.onEvent("NewGuideClose", "index", String.valueOf(guideStep + 1),
                "guideItem", "Masking",
                "functionItem", functionItem,
                "storagePermission",
                String.valueOf(PermissionUtils.hasStoragePermission(getActivity())));
        resetGuide(true);
    }

    /**
     * Back is consumed while the guide is active, so it can only end through the close button or
     * its steps.
     */
    @Override
    public boolean interceptBack() {
        if (guideActive) {
            return true;
        }
        return super.interceptBack();
    }

    /**
     * Ends the guide. Passing true also rebuilds the page state through startScan.
     */
    public void resetGuide(boolean rescan) {
        // Cleared before hideGuide so any visibility callback that follows takes the non-guide
        // path.
        guideActive = false;
        hideGuide();
        guideFunctionId = -1;
        guideStep = -1;
        // Clears the shared red tile so the next startScan picks one from scratch.
        currentFunctionId = -1;
        if (rescan) {
            startScan();
        }
    }

    /**
     * The dim overlay is bound in all three guide click handlers. Each returns unless
     * guideFunctionId matches its step, so a tap on the overlay opens only the current step's
     * screen, and at most once.
     */
    @OnClick({R.id.bg_overlay_guide, R.id.iv_arrow_guide_storage, R.id.iv_desc_guide_storage, R.id.lottie_storage_scan_guide, R.id.lottie_storage_scroll_guide})
    public void onGuideCleanClick() {
        if (guideClickedId == 1009) {
            return;
        }
        if (guideFunctionId != 1009) {
            return;
        }
        guideClickedId = 1009;
        openGuideTarget();
    }

    @OnClick({R.id.bg_overlay_guide, R.id.container_speedup_guide, R.id.iv_arrow_guide_speedup, R.id.iv_desc_guide_speedup})
    public void onGuideAccelerationClick() {
        if (guideClickedId == 1002) {
            return;
        }
        if (guideFunctionId != 1002) {
            return;
        }
        guideClickedId = 1002;
        openGuideTarget();
    }

    @OnClick({R.id.bg_overlay_guide, R.id.container_deep_clean_guide, R.id.iv_arrow_guide_deep_clean, R.id.iv_desc_guide_deep_clean})
    public void onGuideDeepCleanClick() {
        if (guideClickedId == 1010) {
            return;
        }
        if (guideFunctionId != 1010) {
            return;
        }
        guideClickedId = 1010;
        openGuideTarget();
    }

    /**
     * Opens the screen for the current guide step, tagged with the guide as source, and logs the
     * tap.
     */
    private void openGuideTarget() {
        String functionItem = "DeepClean";
        switch (guideFunctionId) {
            case 1009:
                functionItem = "junkCleaning";
                openFragment(GarbageCleaningFragment.newInstance("HomePageGuide", false));
                break;
            case 1002:
                functionItem = "myPhoneSpeeding";
                openFragment(PhoneAccelerationFragment.newInstance("HomePageGuide"));
                break;
            case 1010:
                functionItem = "DeepClean";
                openFragment(DeepCleanFragment.newInstance(true, "HomePageGuide", false));
                break;
            default:
                break;
        }
        StatisticsAgent.onEvent("NewGuideBtn", "index", String.valueOf(guideStep + 1),
                "guideItem", "Masking",
                "functionItem", functionItem,
                "storagePermission",
                String.valueOf(PermissionUtils.hasStoragePermission(getActivity())));
    }

    /**
     * Stops any looping guide or tile animations, then advances: step 0 goes to speed-up, step 1
     * to deep clean, and step 2 ends the guide with a rescan.
     */
    private void resumeGuide() {
        if (lottieStorageScanGuide.isAnimating()) {
            lottieStorageScanGuide.cancelAnimation();
        }
        if (lottieStorageScrollGuide.isAnimating()) {
            lottieStorageScrollGuide.cancelAnimation();
        }
        if (lottieSpeedup.isAnimating()) {
            lottieSpeedup.cancelAnimation();
        }
        if (lottieDeepClean.isAnimating()) {
            lottieDeepClean.cancelAnimation();
        }
        switch (guideStep) {
            case 0:
                startSpeedupGuide();
                break;
            case 1:
                startDeepCleanGuide();
                break;
            case 2:
                resetGuide(true);
                break;
            default:
                break;
        }
    }

    /**
     * The tile click handlers share one pattern: open the feature, log the click with first-entry
     * status and whether the tile looked cleanable, then clear firstIn.
     */
    @OnClick({R.id.lottie_storage_scan, R.id.lottie_storage_scroll})
    public void onCleanClick() {
        WxCleanPrefs.markJunkCleanClicked();
        openFragment(GarbageCleaningFragment.newInstance("HomePageBtn", false));
        StatisticsAgent.onEvent("homePageClick",
                "ifFirst", firstIn ? "firstin" : "UnFirstin",
                "functionItem", "junkCleaning",
                "functionStatus", scanning ? "cleanable" : "finishcleaning");
        // Cleared after logging so only the first click after a page show is tagged first.
        firstIn = false;
    }

    @OnClick({R.id.container_speedup, R.id.lottie_speedup})
    public void onAccelerationClick() {
        openFragment(PhoneAccelerationFragment.newInstance("HomePageBtn"));
        StatisticsAgent.onEvent("homePageClick",
                "ifFirst", firstIn ? "firstin" : "UnFirstin",
                "functionItem", "myPhoneSpeeding",
                "functionStatus", tvDescSpeedup.getVisibility() == View.VISIBLE ? "cleanable" : "finishcleaning");
        firstIn = false;
    }

    @OnClick({R.id.container_deep_clean, R.id.lottie_deep_clean})
    public void onDeepCleanClick() {
        openFragment(DeepCleanFragment.newInstance(false, "HomePageBtn", false));
        StatisticsAgent.onEvent("homePageClick",
                "ifFirst", firstIn ? "firstin" : "UnFirstin",
                "functionItem", "DeepClean",
                "functionStatus", tvDescDeepClean.getVisibility() == View.VISIBLE ? "cleanable" : "finishcleaning");
        firstIn = false;
    }

    @OnClick({R.id.container_wx_clean})
    public void onWXClick() {
        openFragment(WXCleanerFragment.newInstance());
        StatisticsAgent.onEvent("homePageClick",
                "ifFirst", firstIn ? "firstin" : "UnFirstin",
                "functionItem", "wechatCleaning",
                "functionStatus", tvDescWxClean.getVisibility() == View.VISIBLE ? "cleanable" : "finishcleaning");
        firstIn = false;
    }

    @OnClick({R.id.container_video_clean})
    public void onVideoCleanClick() {
        openFragment(VideoCleanFragment.newInstance());
        StatisticsAgent.onEvent("homePageClick",
                "ifFirst", firstIn ? "firstin" : "UnFirstin",
                "functionItem", "vidCleaning",
                "functionStatus", tvDescVideoClean.getVisibility() == View.VISIBLE ? "cleanable" : "finishcleaning");
        firstIn = false;
    }

    @OnClick({R.id.container_cool})
    public void onCoolClick() {
        openFragment(PhoneCoolingFragment.newInstance());
        StatisticsAgent.onEvent("homePageClick",
                "ifFirst", firstIn ? "firstin" : "UnFirstin",
                "functionItem", "myPhoneCoolDown",
                "functionStatus", tvDescCool.getVisibility() == View.VISIBLE ? "cleanable" : "finishcleaning");
        firstIn = false;
    }

    /**
     * App management is a separate activity, not a fragment switch.
     */
    @OnClick({R.id.container_app})
    public void onAppClick() {
        appManagerOpened = true;
        startActivity(new Intent(getActivity(), AppManagerActivity.class));
        StatisticsAgent.onEvent("homePageClick",
                "ifFirst", firstIn ? "firstin" : "UnFirstin",
                "functionItem", "appManage",
                "functionStatus", tvDescApp.getVisibility() == View.VISIBLE ? "cleanable" : "finishcleaning");
        firstIn = false;
    }

    /**
     * Hands the fragment to the host activity, which performs the switch; if the host is not a
     * BaseMvpActivity, nothing is shown.
     */
    public void openFragment(BaseMvpFragment fragment) {
        fragmentOpened = true;
        final android.support.v4.app.FragmentActivity fragmentActivity = getActivity();
        if (fragmentActivity instanceof BaseMvpActivity) {
            ((BaseMvpActivity) fragmentActivity).switchFragment(this, fragment);
        }
    }

    @Override
    public void showFileSize(String percent, double size) {

    }

    @Override
    public void setEnabledState(boolean enabled) {

    }

    @Override
    public void showFiles(List<AppFileItem> files) {

    }

    @Override
    public void showSelectedFiles(List<AppFileItem> files) {

    }

    /**
     * Shows the scan line with the name of the app being scanned while a result is true, and hides
     * the number area on false.
     */
    @Override
    public void showSwitchResult(boolean result, String appName) {
        if (result) {

            if (mInScanValueView.getVisibility() == View.GONE) {
                mInScanValueView.setVisibility(View.VISIBLE);
            }
            mTvBottomTips.setText(String.format("正在扫描：%s", appName));
        } else {

            mInScanValueView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Counts missing storage and auto permissions. The tip icons are hidden and their animation
     * stopped only when neither is missing. The shared-preferences flag is written on every call.
     */
    private void refreshPermissionTips() {
        int count = 0;
        if (!PermissionUtils.hasStoragePermission(getActivity())) {
            count++;
        }
        if (!PermissionUtils.hasAutoPermission(getActivity())) {
            count++;
        }
        SpUtils.getInstance().putBoolean("isHomeGarbageCleanClickFirst", true);
        if (count == 0) {
            if (autoPermissionAnim != null) {
                autoPermissionAnim.cancel();
            }
            ivAutoPermission.setVisibility(View.GONE);
            ivAutoPermissionTips.setVisibility(View.GONE);
        }
    }

    /**
     * Caches the host on the first successful lookup. It returns null while the fragment is
     * detached or hosted elsewhere.
     */
    public MainActivity getMainActivity() {
        if (mainActivity == null) {
            FragmentActivity activity = getActivity();
            if (activity != null && activity instanceof MainActivity) {
                mainActivity = (MainActivity) activity;
            }
        }
        return mainActivity;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Stops every animator before the views go away. Each view is checked for null because binding
     * may not have run.
     */
    @Override
    public void onDestroyView() {

        if (autoPermissionAnim != null) {
            autoPermissionAnim.cancel();
        }
        if (lottieScanLine != null) {
            lottieScanLine.cancelAnimation();
            lottieScanLine.removeAllAnimatorListeners();
        }
        if (scanAnimator != null) {
            scanAnimator.cancel();
            scanAnimator.removeAllListeners();
        }
        if (lottieStorageScanGuide != null) {
            lottieStorageScanGuide.cancelAnimation();
        }
        if (lottieStorageScrollGuide != null) {
            lottieStorageScrollGuide.cancelAnimation();
        }
        if (lottieStorageScan != null) {
            lottieStorageScan.cancelAnimation();
        }
        if (lottieStorageScroll != null) {
            lottieStorageScroll.cancelAnimation();
        }
        if (lottieSpeedup != null) {
            lottieSpeedup.cancelAnimation();
        }
        if (lottieSpeedupGuide != null) {
            lottieSpeedupGuide.cancelAnimation();
        }
        if (lottieDeepClean != null) {
            lottieDeepClean.cancelAnimation();
        }
        if (lottieDeepCleanGuide != null) {
            lottieDeepCleanGuide.cancelAnimation();
        }

        // Reset so the static guard lets the next view instance run its own scan.
        scanning = false;
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ShowPermissionGuideEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showFloat(IsAppBackEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showInit(NotifyEvent event) {
    }

    /**
     * Sticky delivery means a result posted before this page subscribed is still received.
     * Removing it afterwards keeps it from being delivered again on a later registration.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void afterWritePermission(IsAcceptWritePermission isAcceptWritePermission) {
        onGrantResult(isAcceptWritePermission.isAccept(), false);
        if (isAcceptWritePermission != null) {
            EventBus.getDefault().removeStickyEvent(isAcceptWritePermission);
        }
    }

    /**
     * Maps index 0 to speed-up, 1 to junk, 2 to cooling and 3 to chat clean; any other index is
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toFunction(IndexEvent event) {
        switch (event.index) {
            case 0:
                openFragment(PhoneAccelerationFragment.newInstance("SetUp"));
                break;
            case 1:
                openFragment(GarbageCleaningFragment.newInstance("SetUp", false));
                break;
            case 2:
                openFragment(PhoneCoolingFragment.newInstance());
                break;
            case 3:
                openFragment(WXCleanerFragment.newInstance());
                break;
            default:
                break;
        }
    }
}
