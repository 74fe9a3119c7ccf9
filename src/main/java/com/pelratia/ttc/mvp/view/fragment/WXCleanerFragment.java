/*
 * Runs a chat-app junk cleaning screen that first checks storage permission, then plays a timed
 * counting animation while junk, cache and chat-image scans report back. The scan count comes from
 * a stored random value raised by the time since the last clean. Each animation frame queues a
 * display path that ProgressHandler shows after a delay. Four completion sources raise
 * finishedScanCount: the animation end and the showProgress, showTotal and showSize callbacks. At
 * four the screen turns to its finished state. The shared destroyed flag stops delayed runnables
 * and handler messages from touching views after exit.
 */
package com.pelratia.ttc.mvp.view.fragment;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.constraint.ConstraintLayout;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jakewharton.rxbinding2.view.RxView;
import com.android.internal.util.log.Logger;
import com.android.internal.util.common.WxCleanPrefs;
import com.android.internal.util.presenter.ScanAdapter;
import com.android.internal.util.junk.JunkChooser;
import com.android.internal.util.junk.JunkSelectionManager;
import com.android.internal.util.permission.PermissionUtils;
import io.reactivex.functions.Consumer;
import com.gyf.immersionbar.ImmersionBar;
import com.money.common.utils.thread.ThreadPool;
import com.pelratia.ttc.R;
import com.pelratia.ttc.base.BaseMvpActivity;
import com.pelratia.ttc.base.BaseMvpFragment;
import com.pelratia.ttc.base.BasePresenter;
import com.pelratia.ttc.bean.event.ValueEvent;
import com.pelratia.ttc.mvp.contract.FrequencyView;
import com.pelratia.ttc.mvp.contract.SpeedContract;
import com.pelratia.ttc.widget.SpreadItem;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WXCleanerFragment extends BaseMvpFragment implements View.OnClickListener, FrequencyView
        , SpeedContract.SpeedView, SpreadItem.SpreadChosenListener {

    @BindView(R.id.img_close2)
    ImageView imgClose2;
    @BindView(R.id.bg)
    ConstraintLayout mTopBg;
    @BindView(R.id.tv_all_total_size)
    TextView mTvAllTotalSize;
    @BindView(R.id.tv_all_unit)
    TextView mTvAllUnit;
    @BindView(R.id.view_chat_images)
    SpreadItem mViewChatImages;
    @BindView(R.id.view_safe_junk)
    SpreadItem mViewSafeJunk;
    @BindView(R.id.view_useless_cache)
    SpreadItem mViewUselessCache;
    @BindView(R.id.tv_scan)
    TextView mTvScan;
    @BindView(R.id.tv_read_and_write)
    TextView mTvRW;
    @BindView(R.id.tv_use_situation)
    TextView mTvUserSituation;
    @BindView(R.id.rl_permission_layout)
    RelativeLayout rlPermissionLayout;
    @BindView(R.id.tv_clean)
    TextView tvClean;
    @BindView(R.id.clean_progress)
    ProgressBar cleanProgress;
    @BindView(R.id.rl_btn)
    RelativeLayout rlBtn;
    @BindView(R.id.tv_wx_clean_tips)
    TextView tvWxCleanTips;
    @BindView(R.id.tv_chosen_size)
    TextView mTvSelectedSize;

    private ScanAdapter junkAdapter;
    private Handler uiHandler;

    public static WXCleanerFragment newInstance() {
        return new WXCleanerFragment();
    }

    private double totalSize = 0;
    private double selectedSize = 0;
    private int hasChatImages = 0;

    private boolean clearRequested;
    private boolean started;
    private Disposable clearDisposable;
    private Disposable permissionDisposable;
    private RxPermissions rxPermissions;
    private long postDelay = 1000;

    @Override
    protected void bindPresenters(List<BasePresenter> presenters) {
        // The adapter is registered as a presenter so the base class manages it, and it reports
        // results back through showProgress, showTotal, showSize and showItemProgress.
        junkAdapter = new ScanAdapter(getActivity());
        presenters.add(junkAdapter);
        // A no-argument Handler binds to the Looper of the thread running this method, and queued
        // scan paths are delivered there.
        uiHandler = new ProgressHandler();
    }

    @Override
    protected void initData() {
        // started is set only by bindViews when no clean happened in the last 20 minutes, so a
        // recent clean skips the whole scan.
        if (!started) {
            return;
        }
        if (hasStoragePermission()) {
            rlPermissionLayout.setVisibility(View.GONE);

            com.money.statistics.StatisticsAgent.onEvent("wechatScanningPageShow");

            scanTarget = WxCleanPrefs.getWxCleanValue();
            // The stored value is only generated when it reads 0. nextInt(846) gives 0..845, so
            // the new target lies in 53..898 and is saved along with the time it was made.
            if (scanTarget == 0) {
                scanTarget = new Random().nextInt(846) + 53;
                WxCleanPrefs.saveWxCleanValue(scanTarget);
                WxCleanPrefs.saveWxCleanToRedTime(System.currentTimeMillis());
            }
            long lastCleanTime = WxCleanPrefs.getLastCleanTime();
            long cleanIntervalSec = (System.currentTimeMillis() - lastCleanTime) / 1000;

            // The bonus is ten times the natural log of the seconds since the last clean, capped
            // at 100. For example 3600 s gives ln(3600)≈8.19, so 81.9 is added, and 1,000,000,000
            // s gives about 207, which is capped to 100. The raised target is not saved back.
            if (cleanIntervalSec > 3) {
                float value = (float) (Math.log(cleanIntervalSec) * 10);
                if (value > 100) {
                    value = 100;
                }

                scanTarget = scanTarget + value;
            }


            // The animation, the junk scan and the image scan run side by side, and each later
            // counts toward finishedScanCount.
            startScanAnimation();
            junkAdapter.scanJunk();
            junkAdapter.scanWxImages();

            destroyPresenters();
        } else {
            ImmersionBar.with(this)
                    .navigationBarDarkIcon(true)
                    .statusBarDarkFont(true)
                    .init();

            rlPermissionLayout.setVisibility(View.VISIBLE);

            // Pushes the close icon down by the status bar height so it sits below the bar that
            // ImmersionBar makes see-through.
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) imgClose2.getLayoutParams();
            params.topMargin = ImmersionBar.getStatusBarHeight(getActivity());
            imgClose2.setLayoutParams(params);

            com.money.statistics.StatisticsAgent.onEvent("permissionPageShow", new String[]{"functionItem", "wechatCleaning"});

            mTvRW.setVisibility(View.VISIBLE);
            mTvUserSituation.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setupListeners(View view) {

    }

    private String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    @OnClick(R.id.promission_open)
    public void onPermissionRequest(View view) {
        // Created lazily and kept, so repeated taps reuse one RxPermissions instance.
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }

        // RxPermissions emits a single true only when every permission in the array is granted.
        // The disposable is kept so onDestroyView can stop a pending result.
        permissionDisposable = rxPermissions.request(permissions).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                if (granted) {
                    rlPermissionLayout.setVisibility(View.GONE);
                    ImmersionBar.with(getActivity())
                            .navigationBarDarkIcon(true)
                            .statusBarDarkFont(false)
                            .init();

                    // This path differs from initData. A stored value of 0 or less gets a new
                    // target in 699..2999, and an existing value is raised by 10% and cut to an
                    // int, so 500 becomes 550. The raised value is not saved.
                    scanTarget = WxCleanPrefs.getWxCleanValue();
                    if (scanTarget <= 0) {
                        scanTarget = randomInRange(699, 3000);
                        WxCleanPrefs.saveWxCleanValue(scanTarget);
                        WxCleanPrefs.saveWxCleanToRedTime(System.currentTimeMillis());
                    } else {
                        scanTarget = (int) (scanTarget + scanTarget * 0.1);
                    }
                    long lastCleanTime = WxCleanPrefs.getLastCleanTime();
                    long cleanIntervalSec = (System.currentTimeMillis() - lastCleanTime) / 1000;
                    // The bonus applies only after more than 180 s and with a positive stored
                    // time, and it is floored at 100, not capped. For example 3600 s gives 81.9,
                    // so 100 is added, while 86400 s gives ln(86400)*10≈113.7, so 113 is added
                    // after the int cast.
                    if (cleanIntervalSec > 180 && lastCleanTime > 0) {
                        float value = (float) (Math.log(cleanIntervalSec) * 10);
                        if (value <= 100) {
                            value = 100;
                        }

                        scanTarget = (int) (scanTarget + value);
                    }

                    startScanAnimation();
                    junkAdapter.scanJunk();
                    junkAdapter.scanWxImages();

                    destroyPresenters();

                    com.money.statistics.StatisticsAgent.onEvent("sysPermissionResult", new String[]{
                            "functionItem", "wechatCleaning",
                            "permissionResult", "allow",
                            "permissionItem", "storage"
                    });
                } else {
                    com.money.statistics.StatisticsAgent.onEvent("sysPermissionResult", new String[]{
                            "functionItem", "wechatCleaning",
                            "permissionResult", "reject",
                            "permissionItem", "storage"
                    });
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                showMessage(getString(R.string.toast_grant_permission_failed));
            }
        });

        // Logged right after subscribing, so it records that the system prompt was shown before
        // any answer arrives.
        com.money.statistics.StatisticsAgent.onEvent("sysPermissionPageShow", new String[]{
                "functionItem", "wechatCleaning"
        });
    }

    private int randomInRange(int min, int max) {
        // Returns an int from min up to max minus one. For example (699, 3000) gives 699..2999.
        return (int) (Math.floor(Math.random() * (max - min)) + min);
    }

    private boolean hasStoragePermission() {
        return PermissionUtils.hasStoragePermission(getContext());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_wx_cleaner;
    }

    @Override
    protected void bindViews(View view) {
        long wxCleanTime = WxCleanPrefs.getWxCleanTime();
        long timeDiff = System.currentTimeMillis() - wxCleanTime;
        // 20 minutes is 1,200,000 ms. The time checked here is written by onClearClicked, so
        // reopening soon after a clean goes straight to the finished page, and started stays
        // false.
        if (timeDiff < 20 * 60 * 1000) {
            switchFragment(FinishCleanFragment2.newInstance("微信垃圾已清理", "wxClean", true));
            return;
        }

        started = true;

        mViewSafeJunk.setChosenListener(this);
        mViewUselessCache.setChosenListener(this);
        mViewChatImages.setChosenListener(this);
        // Only the chat-images item opens a detail page, and onClick lets it through only after
        // showSize has reported images.
        mViewChatImages.setOnClickListener(this);

        cleanProgress.setProgress(0);

        updateTotalSize();
        updateTotalUnit();

        // The shared selection is cleared before the label is first drawn, so the label starts
        // from this fragment's own selectedSize.
        JunkSelectionManager.getInstance().clearSelection();
        updateSelectedSizeText();

        // throttleFirst lets at most one tap per second through. onClearClicked also guards
        // itself, so the ButterKnife binding on the same view cannot clean twice.
        clearDisposable = RxView.clicks(cleanProgress).throttleFirst(1,
                TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (clearRequested) {
                    return;
                }
                onClearClicked();
            }
        });
    }

    /**
     * Updates the total sizes.
     */
    private void updateTotalSize() {
        // Null checks keep callbacks that arrive after the views are unbound from failing.
        if (mTvAllTotalSize != null) {
            mTvAllTotalSize.setText(com.cleaner.util.SizeFormatter.formatSizeNumber(totalSize));
        }
    }

    private void updateTotalUnit() {
        if (mTvAllUnit != null) {
            mTvAllUnit.setText(com.cleaner.util.SizeFormatter.formatSizeUnit(totalSize));
        }
    }

    /**
     * Updates the selected size text.
     */
    private void updateSelectedSizeText() {
        // The shown amount is the shared manager's selected size, which covers the chat images,
        // plus the sizes reported through onChosenChanged.
        double chosenApp = JunkSelectionManager.getInstance().getSelectedSize();
        chosenApp += selectedSize;
        if (mTvSelectedSize != null)
            mTvSelectedSize.setText(String.format(getContext().getString(R.string.has_chosen_xxx_size),
                    com.cleaner.util.SizeFormatter.formatSize(chosenApp)));

        if (tvClean != null) {
            tvClean.setText(String.format(getContext().getString(R.string.clear_junk_fle_xxx_size),
                    com.cleaner.util.SizeFormatter.formatSize(chosenApp)));
        }
    }

    /**
     * finishedScanCount counts completion calls, and progressValue is the bar value that
     * ProgressHandler moves forward by 1 per message.
     */
    private int finishedScanCount = 0;
    private int progressValue = 0;
    /**
     * scanSizeSum is the running total shown while scanning, made of the per-frame sizes handled
     * by ProgressHandler.
     */
    private double scanSizeSum = 0;
    private boolean scanFinished = false;

    private ValueAnimator scanAnimator;
    private float scanTarget;

    private AnimatorSet bounceSet;

    private void checkScanComplete() {
        finishedScanCount++;

        final long animDuration = 300;
        // Four calls are expected: the animation end, showProgress, showTotal and showSize. Using
        // >= means any extra call runs this block again.
        if (finishedScanCount >= 4) {
            scanFinished = true;

            if (mViewSafeJunk != null) {
                // currentJunkSize is set in the delayed showProgress runnable, so the safe-junk
                // item only gets its size once everything has finished.
                mViewSafeJunk.setSize(currentJunkSize);
            }
            if (mTvScan != null) {
                mTvScan.setVisibility(View.GONE);
                tvWxCleanTips.setVisibility(View.VISIBLE);
                // ProgressHandler stops at 95, so only completion fills the bar to 100.
                progressValue = 100;
                cleanProgress.setProgress(progressValue);
            }
            mTopBg.setBackgroundColor(Color.parseColor("#F31616"));

            tvClean.setVisibility(View.VISIBLE);
            tvClean.setBackground(getResources().getDrawable(R.drawable.shape_progressbar_progress));

            PropertyValuesHolder pvh1 = PropertyValuesHolder.ofFloat("scaleX",1f,1.07f);
            PropertyValuesHolder pvh2 = PropertyValuesHolder.ofFloat("scaleY",1f,1.07f);
            ObjectAnimator scaleAnim1 = ObjectAnimator.ofPropertyValuesHolder(tvClean,pvh1,pvh2);
            scaleAnim1.setDuration(animDuration);

            pvh1 = PropertyValuesHolder.ofFloat("scaleX",1.07f,1f);
            pvh2 = PropertyValuesHolder.ofFloat("scaleY",1.07f,1f);
            ObjectAnimator scaleAnim2 = ObjectAnimator.ofPropertyValuesHolder(tvClean,pvh1,pvh2);
            scaleAnim2.setDuration(animDuration);

            bounceSet = new AnimatorSet();
            bounceSet.play(scaleAnim1).before(scaleAnim2);
            // Restarting on every end makes the 300 ms grow and 300 ms shrink pulse loop until
            // onDestroyView removes this listener and cancels the set.
            bounceSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    bounceSet.start();
                }
            });
            bounceSet.start();
        }
    }

    private void startScanAnimation() {
        // The animator counts whole numbers from 0 to the int part of scanTarget over 4.5 s with
        // ease-in and ease-out. Each frame feeds the colour bands and the path queue.
        scanAnimator = ValueAnimator.ofInt(0, (int) scanTarget);
        scanAnimator.setDuration(4500);
        scanAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        scanAnimator.addUpdateListener(animation -> onScanAnimationUpdate(animation));
        scanAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // At the end the label switches from the per-frame scanSizeSum to totalSize, which
                // holds the scan results.
                updateTotalSize();
                updateTotalUnit();
                checkScanComplete();
            }
        });
        scanAnimator.start();
    }

    private void onScanAnimationUpdate(ValueAnimator scanAnimator) {
        int value = (Integer) scanAnimator.getAnimatedValue();
        updateBackgroundColor(value);

        Logger.log("wsLog", String.valueOf(value));
        // The shown path uses the hash of the counter's decimal text, and every frame adds
        // 1,000,000 to scanSizeSum once its message is handled.
        showItemProgress("/sdcard/weixin/cache/" + String.valueOf(value).hashCode(), 1000 * 1000);
    }

    private boolean midColorStarted;

    private ObjectAnimator midColorAnimator;

    private boolean lateColorStarted;

    private ObjectAnimator lateColorAnimator;

    /**
     * Picks one of three bands relative to scanTarget. For a target of 500, values up to 150 leave
     * the colour alone, 151..350 start the blue-to-orange fade and anything above 350 starts the
     * orange-to-red fade. Each fade starts at most once per instance.
     */
    public void updateBackgroundColor(long value) {

        float f = Float.parseFloat(String.valueOf(value));
        if (f <= scanTarget * 0.3f) {
            // Below 30% the background keeps its current color.
        } else if (f <= scanTarget * 0.7f) {
            if (midColorStarted) {
                return;
            }
            midColorStarted = true;

            midColorAnimator = ObjectAnimator.ofInt(mTopBg, "backgroundColor", 0xFF0D86FF, 0xFFF99A10);
            midColorAnimator.setDuration(1000);
            midColorAnimator.setEvaluator(new ArgbEvaluator());
            midColorAnimator.start();
        } else {
            if (lateColorStarted) {
                return;
            }
            lateColorStarted = true;

            // Cancelling stops the first fade so that it and the second one do not both animate
            // the same background.
            if (midColorAnimator != null) {
                midColorAnimator.cancel();
            }

            lateColorAnimator = ObjectAnimator.ofInt(mTopBg, "backgroundColor", 0xFFF99A10, 0xFFF31616);
            lateColorAnimator.setDuration(2000);
            lateColorAnimator.setEvaluator(new ArgbEvaluator());
            lateColorAnimator.start();
        }
    }

    private double currentJunkSize;

    @Override
    public void showProgress(double junkSize) {
        Logger.log("wxfragment setJunkFileInfo", String.valueOf(junkSize));
        if (destroyed) {
            return;
        }

        final double size = junkSize;
        // The report is held for postDelay (1000 ms) before it is applied, and destroyed is
        // checked again because the screen may close during the wait.
        ThreadPool.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    // Each unit of scanTarget counts as 1,000,000 bytes on top of the reported
                    // size. A target of 600 with a report of 2,000,000 gives 602,000,000. When
                    // scanTarget is 0 or less, only the reported size is added.
                    currentJunkSize = scanTarget * 1000.0f * 1000 + size;
                    totalSize += scanTarget > 0 ? currentJunkSize : size;
                    updateTotalSize();
                    updateTotalUnit();
                    checkScanComplete();
                }
            }
        }, postDelay);
    }

    @Override
    public void showTotal(double uselessCacheSize) {
        Logger.log("wxfragment setUselessCacheInfo", String.valueOf(uselessCacheSize));
        if (destroyed) {
            return;
        }

        final double size = uselessCacheSize;
        ThreadPool.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    mViewUselessCache.setSize(size);
                    // Negative sizes add nothing to the total, but the item still shows the raw
                    // value.
                    totalSize += size > 0 ? size : 0;
                    updateTotalSize();
                    updateTotalUnit();
                    checkScanComplete();
                }
            }
        }, postDelay);
    }

    @Override
    public void showSize(double size) {
        Logger.log("wxfragment setWXImageJunkInfo", String.valueOf(size));
        if (destroyed) {
            return;
        }

        if (mViewChatImages != null) {
            mViewChatImages.setSize(size);
        }

        if (size > 0) {
            // This flag is what lets onClick open the image detail page.
            hasChatImages = 1;
        }
        totalSize += size > 0 ? size : 0;
        updateTotalSize();
        updateTotalUnit();
        // Unlike the other two callbacks, this one is applied at once, with no delay.
        checkScanComplete();
    }

    // messageCount stands for the time order of the call.
    private int messageCount = 0;

    /**
     * The n-th call is delayed n times 50 ms from the moment it is sent, so the 100th is held for
     * 5,000 ms. Messages still queued when scanFinished becomes true are dropped by the handler.
     */
    private long messageDelay = 50;

    /**
     * Carries one path and its size through Message.obj to ProgressHandler.
     */
    class ScanPathInfo {
        public String text;
        public double size;

        public ScanPathInfo(String text, double size) {
            this.text = text;
            this.size = size;
        }
    }

    @Override
    public void showItemProgress(String text, double size) {
        if (destroyed || scanFinished) {
            return;
        }

        // Message.obtain reuses a pooled Message instead of allocating a new one for each frame.
        Message message = Message.obtain();
        message.obj = new ScanPathInfo(text, size);
        messageCount++;
        uiHandler.sendMessageDelayed(message, messageCount * messageDelay);
    }

    @Override
    public void onChosenChanged(View view, double selectedSize) {
        switch (view.getId()) {
            case R.id.view_safe_junk:
                // Only these two items set a category flag in JunkChooser. A positive size marks
                // the category as chosen, and 0 or less unmarks it.
                JunkChooser.getInstance().setSafeJunkChosen(selectedSize > 0);
                break;
            case R.id.view_useless_cache:
                JunkChooser.getInstance().setUselessCacheChosen(selectedSize > 0);
                break;
        }

        // The reported value is added to the running total instead of replacing it.
        this.selectedSize += selectedSize;
        updateSelectedSizeText();
    }

    @Override
    public void onClick(View view) {
        if (hasChatImages == 1) {
            com.money.statistics.StatisticsAgent.onEvent("wechatPictureDetailsClick");
            switchFragment(WXImagesFragment.newInstance());
        }
    }

    private boolean destroyed;

    @OnClick(R.id.clean_progress)
    public void onClearClicked() {
        // Cleaning is allowed once three of the four completion callbacks have run, and only once.
        if (finishedScanCount < 3 || clearRequested) {
            return;
        }
        clearRequested = true;

        // Writing this time is what makes bindViews skip the scan for the next 20 minutes.
        WxCleanPrefs.saveWxCleanTime(System.currentTimeMillis());

        double chosenApp = JunkSelectionManager.getInstance().getSelectedSize();
        chosenApp = chosenApp + selectedSize;
        if (chosenApp > 0) {
            // Cleaning runs on a pool thread while the screen moves to the animation page, passing
            // the chosen byte total along.
            ThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    JunkChooser.getInstance().cleanChosen();
                }
            });
            switchFragment(CleanAnimationFragment.newInstance("entrance_wx_clean", chosenApp));
        } else {
            switchFragment(FinishCleanFragment2.newInstance(getString(R.string.unnecessary_to_clean_wx), "wxClean", true));
        }

        // Recorded on both branches, including when there was nothing to clean.
        WxCleanPrefs.saveHadCleanWx(true);

        com.money.statistics.StatisticsAgent.onEvent("wechatCleaningButtonClick");
    }

    @OnClick(R.id.iv_back)
    public void onBackClick(View view) {
        interceptBack();
    }

    @Override
    public boolean interceptBack() {
        // The checks run in order. The permission page exits at once, a started clean swallows
        // Back, a running scan shows a please-wait message, and only a finished scan exits. Every
        // path returns true, so the host never handles Back itself.
        if (rlPermissionLayout.getVisibility() == View.VISIBLE) {
            exitPage();
            return true;
        }

        if (clearRequested) {
            return true;
        }

        if (!scanFinished) {
            showMessage("正在扫描，请稍等");
            return true;
        }

        exitPage();
        return true;
    }

    private void exitPage() {
        // Set before the fragments are popped so that pending runnables and handler messages skip
        // their view updates.
        destroyed = true;
        popAllFragments();
    }

    @OnClick(R.id.img_close2)
    public void onPermissionCloseClicked(View view) {
        // While the permission page is showing, interceptBack exits at once.
        interceptBack();
    }

    public void switchFragment(BaseMvpFragment fragment) {
        FragmentActivity activity = getActivity();
        // Hosts that are not a BaseMvpActivity make this do nothing.
        if (activity instanceof BaseMvpActivity) {
            BaseMvpActivity baseMvpActivity = (BaseMvpActivity) activity;
            baseMvpActivity.switchFragment(this, fragment);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshWXImagesJunkInfo(ValueEvent event) {
        // A value of 0 copies the manager's selection size into the chat item and the label. A
        // value of 1 leaves the page after 300 ms. Other values are ignored.
        if (event.getValue() == 0) {
            mViewChatImages.setChosenSize(JunkSelectionManager.getInstance().getSelectedSize());
            updateSelectedSizeText();
        } else if (event.getValue() == 1) {
            ThreadPool.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!destroyed) {
                        onBackClick(null);
                    }
                }
            }, 300);
        }
    }

    @Override
    public void onDestroyView() {
        // Listeners are removed before cancel because cancel fires onAnimationEnd, which would
        // otherwise count a completion on this view, or restart the looping pulse.
        if (scanAnimator != null && scanAnimator.isRunning()) {
            scanAnimator.removeAllListeners();
            scanAnimator.cancel();
        }

        if (bounceSet != null) {
            bounceSet.removeAllListeners();
            bounceSet.cancel();
        }

        // Set before the views go away so that delayed work posted through ThreadPool or uiHandler
        // sees it and stays off the views.
        destroyed = true;
        if (clearDisposable != null && !clearDisposable.isDisposed()) {
            clearDisposable.dispose();
        }
        if (permissionDisposable != null && !permissionDisposable.isDisposed()) {
            permissionDisposable.dispose();
        }

        super.onDestroyView();
    }

    private void destroyPresenters() {
    }

    class ProgressHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // Once scanFinished is set, queued paths are dropped so they cannot overwrite the
            // final totals and the 100% bar.
            if (destroyed || scanFinished) {
                return;
            }

            ScanPathInfo pathInfo = (ScanPathInfo) msg.obj;
            String path = pathInfo.text;
            double size = pathInfo.size;
            scanSizeSum += size;
            mTvScan.setText(String.format("正在扫描：%s", path));
            mTvAllTotalSize.setText(com.cleaner.util.SizeFormatter.formatSizeNumber(scanSizeSum));
            mTvAllUnit.setText(com.cleaner.util.SizeFormatter.formatSizeUnit(scanSizeSum));
            // The bar moves by 1 per handled message and stops at 95, leaving the last step to
            // checkScanComplete.
            if (progressValue < 95) {
                cleanProgress.setProgress(++progressValue);
            }
        }

    }

}
