/*
 * Runs the video-clean screen: with storage permission it plays a 4.5-second linear progress
 * animation while the scanner fills a garbage group and a cache group under one root shown in a
 * tree view, then lets the user pick nodes and delete their files on a pool thread. Without
 * permission it shows a panel whose button requests read and write storage and re-runs initData
 * once both are granted. Animation ticks queue ScanMessage objects through showFileSize onto
 * ScanHandler with growing delays, and the handler finishes the scan only once both groups are
 * loaded and the animation has ended. initData relies on treeRoot and treeView made in bindViews,
 * and GarbageSelectEvent posts keep selectedSize in step with the tree.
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
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.jakewharton.rxbinding2.view.RxView;
import com.android.internal.util.presenter.VideoScanPresenter;
import com.android.internal.util.tools.FileUtils;
import com.android.internal.util.permission.PermissionUtils;
import com.android.internal.util.common.WxCleanPrefs;
import io.reactivex.functions.Consumer;
import com.android.internal.util.tools.ScreenUtils;
import com.cleaner.util.AppFileItem;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.immersionbar.ImmersionBar;
import com.money.common.utils.thread.ThreadPool;
import com.pelratia.ttc.R;
import com.pelratia.ttc.base.BaseMvpActivity;
import com.pelratia.ttc.base.BaseMvpFragment;
import com.pelratia.ttc.base.BasePresenter;
import com.pelratia.ttc.bean.AppFileGroupNode;
import com.pelratia.ttc.bean.AppTreeNode;
import com.pelratia.ttc.bean.event.GarbageSelectEvent;
import com.pelratia.ttc.mvp.contract.FileListContract;
import com.pelratia.ttc.mvp.view.adapter.TreeNodeAdapter;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VideoCleanFragment extends  BaseMvpFragment implements FileListContract.FileListView{

    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_scan)
    TextView tvScan;
    @BindView(R.id.tv_total_size)
    TextView tvTotalSize;
    @BindView(R.id.tv_unit)
    TextView tvUnit;
    @BindView(R.id.clean_progress_1)
    ProgressBar cleanProgress;
    @BindView(R.id.tv_selected_size)
    TextView tvSelectedSize;
    @BindView(R.id.tv_clean)
    TextView tvClean;
    @BindView(R.id.rl_top_banner)
    RelativeLayout rlTopBanner;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.rl_permission_layout)
    RelativeLayout rlPermissionLayout;
    @BindView(R.id.tv_read_and_write)
    TextView tvReadAndWrite;
    /**
     * Created in bindPresenters; initData takes the root group from it and then starts its scan.
     */
    private VideoScanPresenter scanner;
    private me.texy.treeview.TreeNode treeRoot;
    private me.texy.treeview.TreeView treeView;
    private ScanHandler handler;

    private boolean paused;
    /**
     * Set on back navigation and in onDestroyView; once true, ScanHandler and showFileSize drop
     * all further work.
     */
    private boolean destroyed;

    Unbinder unbinder2;
    private ObjectAnimator colorAnimToEnd;
    private ObjectAnimator colorAnimToMid;
    /**
     * Set when progressAnimator ends; ScanHandler will not complete the scan before this, even if
     * both groups are loaded.
     */
    private boolean animationFinished;
    private boolean colorAnimToEndStarted;
    private boolean blueAnimStarted;

    private AppFileGroupNode rootGroup;
    AppFileGroupNode garbageGroup;
    AppFileGroupNode cacheGroup;
    private double cacheSize;
    private double garbageSize;
    private AnimatorSet pulseAnimator;
    private RxPermissions rxPermissions;
    private boolean cleaning;
    /**
     * True once ScanHandler has handled any message; updateTotals sends its own message only while
     * this is still false.
     */
    private boolean scanUpdated;
    private Disposable scanDisposable;


    /**
     * cacheLoaded and garbageLoaded are set by showFiles and showSelectedFiles; both must be true
     * before totals are summed or the scan can complete.
     */
    private boolean cacheLoaded;
    private boolean garbageLoaded;

    public static VideoCleanFragment newInstance() {
        return new VideoCleanFragment();
    }
    @Override
    protected void bindPresenters(List<BasePresenter> presenters) {
        scanner = new VideoScanPresenter(getActivity());
        presenters.add(scanner);
        handler = new ScanHandler();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        unbinder2 = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void initData() {
        if (hasStoragePermission()) {
            // The base target is stored so later visits reuse it; a stored 0 means none is saved
            // yet, so a new one is drawn and the current time recorded.
            targetProgress = WxCleanPrefs.getVideoCleanValue();
            if (targetProgress == 0) {
                // nextInt(798) gives 0..797, so the base target is 101..898.
                targetProgress = new Random().nextInt(798) + 101;
                WxCleanPrefs.saveVideoCleanValue(targetProgress);
                WxCleanPrefs.saveHomeVideoToRedTime((System.currentTimeMillis()));
            }
            //根据上次扫描的时间增加动画的目标范围
            long lastScanTime = WxCleanPrefs.getHomeVideoToRedTime();
            //单位秒
            long disTime = (System.currentTimeMillis() - lastScanTime) / 1000;
            // The target grows with the log of the seconds since the saved time, e.g. 60 s adds
            // ln(60)*10 ≈ 40.9; the cap of 100 is reached after about 22,026 s.
            if (disTime > 3) {
                float num = (float) (Math.log(disTime) * 10);
                if (num > 100) {
                    num = 100;
                }
                targetProgress += num;
            }
            // Started before the groups exist, so its ticks already queue messages; ScanHandler
            // reads the groups only after both loaded flags are set.
            startProgressAnimation();
            rlPermissionLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rlPermissionLayout, View.GONE);

            // The groups are attached before startScan so showFiles and showSelectedFiles find
            // garbageGroup and cacheGroup already set.
            rootGroup = scanner.getRootGroup();
            garbageGroup = new AppFileGroupNode("垃圾文件", 1);
            garbageGroup.path = "请放心清理";
            garbageGroup.name = "垃圾文件";
            garbageGroup.selected = true;
            garbageGroup.icon = com.money.common.ContextHolder.getContext().getResources().getDrawable(R.drawable.icon_video_garbage);

            cacheGroup = new AppFileGroupNode("浏览的短视频缓存", 1);
            cacheGroup.path = "请放心清理";
            cacheGroup.name = "浏览的短视频缓存";
            cacheGroup.selected = true;
            cacheGroup.icon = com.money.common.ContextHolder.getContext().getResources().getDrawable(R.drawable.icon_video_cache);

            rootGroup.addChild(garbageGroup);
            rootGroup.addChild(cacheGroup);
            treeRoot.addChild(rootGroup);
            treeView.expandAll();

            scanner.startScan();
            com.money.statistics.StatisticsAgent.onEvent("vidCleanScanPageShow");
        } else {
            rlPermissionLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rlPermissionLayout, View.VISIBLE);
            tvReadAndWrite.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(tvReadAndWrite, View.VISIBLE);
            //这个页面用白色背景和状态栏
            statusBarView.setBackgroundColor(getResources().getColor(R.color.white));
            ImmersionBar.with(this)
                    .navigationBarDarkIcon(true)
                    .statusBarDarkFont(true)
                    .init();
        }
    }

    private boolean hasStoragePermission() {
        return PermissionUtils.hasStoragePermission(getContext());
    }

    @Override
    protected void bindViews(View view) {
        //按屏幕宽度计算顶部横幅的高度
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) rlTopBanner.getLayoutParams();
        int screenWidth = ScreenUtils.getScreenWidth();
        // Keeps a 1080:720 ratio, e.g. a 1080 px wide screen gives 720 px and a 720 px screen
        // gives 480 px.
        layoutParams.height = (720 * screenWidth) / 1080;
        rlTopBanner.setLayoutParams(layoutParams);
        treeRoot = AppTreeNode.createRoot();
        treeView = new me.texy.treeview.TreeView(treeRoot, getActivity(), new TreeNodeAdapter());
        treeView.setItemSelectable(false);
        View rootView = treeView.getView();
        container.addView(rootView);
        long lastClean = WxCleanPrefs.getVideoCleanTime();
        // A clean saved within the last 20 minutes goes straight to the finish screen, and no
        // click handler is attached to the progress bar.
        if (System.currentTimeMillis() - lastClean < 20 * 60 * 1000) {
            showFragment(FinishCleanFragment2.newInstance("垃圾已清理干净", "videoClean", true));
            return;
        }

        // The progress bar acts as the clean button; throttleFirst drops further taps for 1 s, and
        // only ScanHandler sets the progress to 100 at completion.
        scanDisposable = RxView.clicks(cleanProgress)
                .throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) {
                        if (cleanProgress.getProgress() != 100) {
                            Toast toast = Toast.makeText(getActivity(), "正在扫描...", Toast.LENGTH_SHORT);
                            toast.show();
                            VdsAgent.showToast(toast);
                        } else {
                            if (cleaning) {
                                return;
                            }
                            com.money.statistics.StatisticsAgent.onEvent("vidCleanCleanBtnClick");
                            startClean();
                        }
                    }
                });
    }

    @Override
    public boolean interceptBack() {
        if (rlPermissionLayout.getVisibility() == View.VISIBLE) {
            popAllFragments();
            return true;
        } else {
            if (!scanComplete) {
                showMessage("正在扫描，请稍等");
                return true;
            }
            if (cleaning) {
                return true;
            }
            // Set before popping so delayed ScanMessages still queued are ignored.
            destroyed = true;
            popAllFragments();
            return true;
        }
    }

    @OnClick({R.id.iv_back, R.id.img_close2, R.id.promission_open})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                popBackStack();
                break;
            case R.id.promission_open:
                if (rxPermissions == null) {
                    rxPermissions = new RxPermissions(this);
                }
                // RxPermissions emits one Boolean for the whole request, true only when every
                // listed permission is granted.
                permissionDisposable = rxPermissions
                        .request(permissions)
                        .subscribe(new Consumer() {
                            @Override
                            public void accept(Object object) throws Exception {
                                onGranted((Boolean) object);
                            }

                            public void onGranted(Boolean aBoolean) throws Exception {
                                if (aBoolean) {
                                    // Re-running initData hides the permission panel and starts
                                    // the animation and scan.
                                    initData();
                                }
                            }
                        }, new Consumer() {
                            @Override
                            public void accept(Object o) throws Exception {
                                onError((Throwable) o);
                            }

                            public void onError(Throwable throwable) throws Exception {
                                showMessage(getString(R.string.toast_grant_permission_failed));
                            }
                        });
                break;
            case R.id.img_close2:
                interceptBack();
                break;
        }
    }

    /**
     * Carries a path and size to ScanHandler; handleMessage reads only text.
     */
    class ScanMessage {
        public ScanMessage(String msg, double size) {
            this.text = msg;
            this.size = size;
        }
        public double size;
        public String text;
    }

    class ScanHandler extends Handler {
        @Override
        public void handleMessage(final Message msg) {
            // Every queued message still arrives after a pause or destroy, so this guard is what
            // stops view updates.
            if (destroyed || paused) {
                return;
            }
            scanUpdated = true;
            String text = ((ScanMessage)msg.obj).text;
            tvScan.setText(text);
            // Completion runs once, guarded by scanComplete, on the first message that finds both
            // groups loaded and the animation ended.
            if (garbageLoaded && cacheLoaded && !scanComplete) {
                if (animationFinished) {
                    cleanProgress.setProgress(100);
                    tvScan.setVisibility(View.GONE);
                    VdsAgent.onSetViewVisibility(tvScan, View.GONE);
                    tvTotalSize.setText(com.cleaner.util.SizeFormatter.formatSizeNumber(rootGroup.totalSize));
                    tvUnit.setText(com.cleaner.util.SizeFormatter.formatSizeUnit(rootGroup.totalSize));

                    // The whole total starts selected, matching the root being selected below.
                    selectedSize = rootGroup.totalSize;
                    tvSelectedSize.setText(String.format("已选择：%s", com.cleaner.util.SizeFormatter.formatSize(selectedSize)));
                    tvClean.setVisibility(View.VISIBLE);
                    VdsAgent.onSetViewVisibility(tvClean, View.VISIBLE);
                    tvClean.setText(String.format("清理%s", com.cleaner.util.SizeFormatter.formatSize(selectedSize)));

                    // The flags set to true in initData are cleared so that selectNode on the root
                    // decides the selection state shown by the tree.
                    garbageGroup.selected = false;
                    rootGroup.selected = false;
                    cacheGroup.selected = false;
                    treeView.selectNode(rootGroup);
                    treeView.setItemSelectable(true);
                    treeView.refreshTreeView();
                    scanComplete = true;
                    tvClean.setBackground(getResources().getDrawable(R.drawable.shape_progressbar_progress));

                    // 添加脉冲动画
                    PropertyValuesHolder pvhSX1 = PropertyValuesHolder.ofFloat("scaleX", 1f, 1.07f);
                    PropertyValuesHolder pvhSY1 = PropertyValuesHolder.ofFloat("scaleY", 1f, 1.07f);
                    ObjectAnimator anim1 = ObjectAnimator.ofPropertyValuesHolder(tvClean, pvhSX1, pvhSY1);
                    anim1.setDuration(300);
                    PropertyValuesHolder pvhSX2 = PropertyValuesHolder.ofFloat("scaleX", 1.07f, 1f);
                    PropertyValuesHolder pvhSY2 = PropertyValuesHolder.ofFloat("scaleY", 1.07f, 1f);
                    ObjectAnimator anim2 = ObjectAnimator.ofPropertyValuesHolder(tvClean, pvhSX2, pvhSY2);
                    anim2.setDuration(300);

                    // The pulse loops by restarting itself in onAnimationEnd; onDestroyView
                    // removes this listener before cancelling, since cancel also ends the set and
                    // would restart it.
                    pulseAnimator = new AnimatorSet();
                    pulseAnimator.play(anim1).before(anim2);
                    pulseAnimator.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            pulseAnimator.start();
                        }
                    });
                    pulseAnimator.start();
                }
            }
        }
    }

    /**
     * The time is saved first, so returning within 20 minutes shows the finish screen even though
     * deletion runs in the background.
     */
    private void startClean() {
        WxCleanPrefs.saveVideoCleanTime(System.currentTimeMillis());
        cleaning = true;
        if (selectedSize > 0) {
            ThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    // Every selected node is treated as an AppFileGroupNode; nodes with count
                    // 10003 and groups with null or empty files are skipped.
                    for (me.texy.treeview.TreeNode node : treeView.getSelectedNodes()) {
                        AppFileGroupNode fileGroupNode = (AppFileGroupNode) node;
                        // count 为 10003 的节点不清理
                        if (fileGroupNode.count == 10003) {
                            continue;
                        }
                        List<AppFileItem> files = fileGroupNode.files;
                        if (files == null || files.size() == 0) {
                            continue;
                        }
                        for (AppFileItem fileItem : files) {
                            FileUtils.deleteFile(fileItem.getPath());
                        }
                    }
                }
            });
            //记录清理后剩余的大小
            WxCleanPrefs.saveVideoCleanSize((long) (rootGroup.totalSize - selectedSize));
            showFragment(CleanAnimationFragment.newInstance("entrance_video_clean", selectedSize));
        } else {
            showFragment(FinishCleanFragment2.newInstance("当前抖音快手无需清理喔~", "videoClean", true));
        }
    }

    private double pendingSize = 0;
    private boolean scanComplete;

    /**
     * 显示fragment
     *
     * @param fragment dest frg
     */
    private void showFragment(BaseMvpFragment fragment) {
        FragmentActivity activity = getActivity();
        if (activity instanceof BaseMvpActivity) {
            ((BaseMvpActivity) activity).switchFragment(VideoCleanFragment.this, fragment);
        }
    }
    private float targetProgress; // 动画的目标范围（0到 targetProgress）
    private int progress = 0;
    private double selectedSize = 0;


    private int messageCount = 0;
    /**
     * Each message waits messageDelay times its number, so the 50th waits 500 ms; the count never
     * resets, so later messages trail further behind.
     */
    private long messageDelay = 10; // 每条消息的延迟

    @Override
    public void showFileSize(String path, double size) {
        if (destroyed || paused) {
            return;
        }
        //这里只更新UI
        Message msg = Message.obtain();
        msg.obj = new ScanMessage(path, size);

        messageCount++;
        handler.sendMessageDelayed(msg, messageDelay * messageCount);
    }

    private void startProgressAnimation() {
        // targetProgress is truncated to an int for the end value, e.g. 540.9 animates 0..540.
        progressAnimator = ValueAnimator.ofInt(0, (int) targetProgress);
        progressAnimator.setDuration(4500);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener(animation -> onProgressUpdate(animation));
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animationFinished = true;
            }
        });
        progressAnimator.start();
    }

    private void onProgressUpdate(ValueAnimator animation) {
        int animatedValue = (Integer) animation.getAnimatedValue();

        // 更新颜色
        updateColorAnimation(animatedValue);

        // 更新进度条（仅当未达到95时）
        if (progress < 95) {
            // The bar shows the percentage of the target, e.g. 240 of 500 gives ceil(48.0) = 48;
            // once it reaches 95 or more it is frozen until ScanHandler sets 100.
            progress = (int) Math.ceil(((double) animatedValue / targetProgress) * 100);
            cleanProgress.setProgress(progress);
        }

        // 模拟更新扫描信息
        showFileSize("正在扫描：/sdcard/video/cache/" + String.valueOf(animatedValue).hashCode(), 1000 * 1000 * 1);
        // The shown total is the animated value in megabytes of 1000*1000 bytes, e.g. 240 shows
        // 240,000,000 bytes.
        tvTotalSize.setText(com.cleaner.util.SizeFormatter.formatSizeNumber(animatedValue * 1000 * 1000));
        tvUnit.setText(com.cleaner.util.SizeFormatter.formatSizeUnit(animatedValue * 1000 * 1000));
    }

    private ValueAnimator progressAnimator;

    /**
     * Below 30% of the target nothing happens; from 30% to 70% the banner fades to the second
     * color over 1 s, once; from 70% it fades to the third over 2 s, once. With a target of 500
     * the switches fall at 150 and 350.
     */
    public void updateColorAnimation(int progress) {
        float temp = Float.parseFloat(String.valueOf(progress));
        if (temp < targetProgress * 0.3F) {

        } else if (temp < targetProgress * 0.7F) {
            if (blueAnimStarted) {
                return;
            }
            blueAnimStarted = true;
            colorAnimToMid = ObjectAnimator.ofInt(rlTopBanner, "backgroundColor", 0xFF0D86FF, 0xFFF99A10);
            colorAnimToMid.setDuration(1000);
            colorAnimToMid.setEvaluator(new ArgbEvaluator());
            colorAnimToMid.start();
        } else {
            if (colorAnimToEndStarted) {
                return;
            }
            colorAnimToEndStarted = true;
            if (colorAnimToMid != null) {
                // The first fade is cancelled so two animators never set the banner background at
                // the same time.
                colorAnimToMid.cancel();
            }
            colorAnimToEnd = ObjectAnimator.ofInt(rlTopBanner, "backgroundColor", 0xFFF99A10, 0xFFF31616);
            colorAnimToEnd.setDuration(2000);
            colorAnimToEnd.setEvaluator(new ArgbEvaluator());
            colorAnimToEnd.start();
        }
    }

    @Override
    public void showFiles(List<AppFileItem> fileList) {
        cacheGroup.files = fileList;
        cacheSize = 0;
        if (fileList == null || fileList.size() == 0) {
            //没有垃圾需要扫描
        } else {
            for (AppFileItem fileItem : fileList) {
                cacheSize += fileItem.getSize();
            }
        }
        // The cache total adds targetProgress megabytes to the real file sizes, matching the scale
        // of the animated total, e.g. a target of 500 adds 500,000,000 bytes.
        cacheGroup.totalSize = cacheSize + targetProgress * 1000 * 1000;
        cacheLoaded = true;
        updateTotals();
    }

    /**
     * Called by both load callbacks, so whichever arrives second sums the totals; the order they
     * arrive in does not matter.
     */
    private void updateTotals() {
        if (cacheLoaded && garbageLoaded) {
            rootGroup.totalSize = cacheGroup.totalSize + garbageGroup.totalSize;
            //记录扫描的大小
            WxCleanPrefs.saveVideoCleanSize((long) (rootGroup.totalSize));
            // If no tick message has been handled yet, an immediate empty message gives
            // ScanHandler a chance to complete the scan.
            if (!scanUpdated) {
                Message msg = Message.obtain();
                msg.obj = new ScanMessage("", 0);
                handler.sendMessage(msg);
            }
        }
    }

    @Override
    public void showSelectedFiles(List<AppFileItem> fileList) {
        // Same as showFiles but for the garbage group, whose total is just the sum of its file
        // sizes.
        garbageGroup.files = fileList;
        garbageSize = 0;
        if (fileList == null || fileList.size() == 0) {
            //没有垃圾需要扫描
        } else {
            for (AppFileItem fileItem : fileList) {
                garbageSize += fileItem.getSize();
            }
        }
        garbageGroup.totalSize = garbageSize;
        garbageLoaded = true;
        updateTotals();
    }
    private Disposable permissionDisposable;
    private String[] permissions = new String[] {
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_video_clean;
    }

    @Override
    protected void setupListeners(View view) {

    }

    @Override
    public void onDestroyView() {
        // Set first so handler messages still pending are ignored after the views are unbound.
        destroyed = true;
        if (scanDisposable != null && !scanDisposable.isDisposed()) {
            scanDisposable.dispose();
        }
        if (progressAnimator != null) {
            progressAnimator.cancel();
            // Listeners are removed after cancel, so the cancel still sets animationFinished,
            // which is harmless here.
            progressAnimator.removeAllListeners();
        }
        if (permissionDisposable != null && !permissionDisposable.isDisposed()) {
            permissionDisposable.dispose();
        }
        if (pulseAnimator != null) {
            pulseAnimator.removeAllListeners();
            pulseAnimator.cancel();
        }
        super.onDestroyView();
        // Unbinding after super nulls the bound view fields, so no callback may touch them after
        // this point.
        unbinder2.unbind();
    }

    /**
     * Level 0 is the root toggle, which selects the whole total or nothing; other levels add or
     * subtract the event size, e.g. 300 MB selected minus a 50 MB node gives 250 MB.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(GarbageSelectEvent evt) {
        if (evt.getLevel() == 0) {
            if (evt.isSelected()) {
                selectedSize = rootGroup.totalSize;
            } else {
                selectedSize = 0;
            }
        } else if (evt.isSelected()) {
            selectedSize += (double) evt.getSize();
        } else {
            selectedSize -= (double) evt.getSize();
        }
        tvSelectedSize.setText(String.format("已选择：%s", com.cleaner.util.SizeFormatter.formatSize(selectedSize)));
        tvClean.setText(String.format("清理%s", com.cleaner.util.SizeFormatter.formatSize(selectedSize)));
    }

}
