/*
 * App-management screen with four tabs that uninstalls the apps the user selects. initViews first
 * checks usage-stats access. With access, it refreshes AppSizeCache and fills a non-swipeable
 * ViewPager with date, frequency, size and ElecQuan fragments. Without it, it shows a permission
 * panel whose button opens the system usage-access settings plus a guide screen, and
 * onActivityResult runs initViews again on return. SoftInfoManager, created in bindPresenters,
 * supplies the selection and drops packages as removal broadcasts arrive as AfterUninstallEvent.
 * Other EventBus events change the uninstall button background and the loading indicator.
 */
package com.pelratia.ttc.mvp.view.activity;

import android.app.AppOpsManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.internal.util.common.AppSizeCache;
import com.android.internal.util.presenter.SoftInfoManager;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.gyf.immersionbar.ImmersionBar;
import com.money.common.utils.thread.ThreadPool;
import com.money.statistics.StatisticsAgent;
import com.pelratia.ttc.R;
import com.pelratia.ttc.base.BaseMvpActivity;
import com.pelratia.ttc.base.BasePresenter;
import com.pelratia.ttc.bean.event.AfterUninstallEvent;
import com.pelratia.ttc.bean.event.CloseLoadingEvent;
import com.pelratia.ttc.bean.event.UnInstallButtonStateEvent;
import com.pelratia.ttc.bean.softwaremanagement.SoftInfo;
import com.pelratia.ttc.mvp.contract.AppManagerContract;
import com.pelratia.ttc.mvp.view.fragment.PermissionGuideActivity;
import com.pelratia.ttc.mvp.view.fragment.SoftwareManagementDateFragment;
import com.pelratia.ttc.mvp.view.fragment.SoftwareManagementElecQuanFragment;
import com.pelratia.ttc.mvp.view.fragment.SoftwareManagementFrequencyFragment;
import com.pelratia.ttc.mvp.view.fragment.SoftwareManagementSizeFragment;
import com.pelratia.ttc.widget.SlideTapTopLayout;
import com.pelratia.ttc.widget.ViewBottomNavigation;
import com.pelratia.ttc.widget.ViewPagerSlideForbid;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AppManagerActivity extends BaseMvpActivity implements AppManagerContract.AppManagerView {
    @BindView(R.id.tv_unintall)
    TextView tvUninstall;
    @BindView(R.id.viewpager)
    ViewPagerSlideForbid viewPager;
    /**
     * Pages in tab order: date, frequency, size, ElecQuan. The tab index is used directly as the
     * page index, so reordering this list changes which page each tab shows.
     */
    private List<Fragment> fragments = new ArrayList<>();
    @BindView(R.id.slide_tap_layout)
    SlideTapTopLayout slideTapTopLayout;
    @BindView(R.id.progressBar)
    View loadingView;
    private FragmentPagerAdapter pagerAdapter;
    private Fragment dateFragment;
    private Fragment elecQuanFragment;
    private Fragment frequencyFragment;
    private Fragment sizeFragment;
    /**
     * True from onResume until onPause; clearPendingState acts only while it is set.
     */
    private boolean resumed;
    /**
     * Counts AfterUninstallEvents since the last reset; the uninstall click and resetTask set it
     * back to 0.
     */
    private int uninstallCount;

    /**
     * Package name from the most recent AfterUninstallEvent, cleared along with uninstallCount.
     */
    private String pendingPackage;

    @BindView(R.id.rl_permission_layout)
    RelativeLayout rlPermissionLayout;
    private SoftInfoManager appAdapter;
    /**
     * After the uninstall loop, holds the last app that was passed to uninstallPackage.
     */
    private SoftInfo selectedApp;

    /**
     * Runs clearPendingState. It is posted one second after each resume and after each removal
     * event, removing any earlier post first, so the reset happens one second after the latest of
     * these.
     */
    private Runnable resetTask = () -> clearPendingState();
    private Runnable idleTask = () -> doNothing();

    /**
     * Posts AfterUninstallEvent for each package the system removes.
     */
    private final BroadcastReceiver packageRemovedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // For a data Uri such as package:com.example.app, getSchemeSpecificPart yields
            // com.example.app; broadcasts without data are ignored.
            if (intent.getData() != null) {
                EventBus.getDefault().post(new AfterUninstallEvent(intent.getData().getSchemeSpecificPart()));
            }
        }
    };


    /**
     * Handles clicks from the three views bound in AppManagerActivity_ViewBinding.
     */
    @OnClick({R.id.tv_unintall, R.id.iv_back, R.id.promission_open})
    public void click(View v) {
        switch (v.getId()) {
            case R.id.tv_unintall:
                // The counters are reset at the start of every uninstall request, before any
                // removal broadcast for it can arrive.
                uninstallCount = 0;
                pendingPackage = null;
                List<SoftInfo> selectedApps = appAdapter.getSelectedSoftInfos();
                // With nothing selected, the click returns early and logs no event.
                if (selectedApps == null || selectedApps.size() == 0) {
                    return;
                }
                // Starts one ACTION_DELETE activity per selected app, so selecting three apps
                // opens three system uninstall prompts.
                for (SoftInfo softInfo : selectedApps) {
                    selectedApp = softInfo;
                    uninstallPackage(selectedApp.getPackageName());
                }
                StatisticsAgent.onEvent("uninstallBtnClick");
                break;
            case R.id.iv_back:
                // Closing from the permission panel is logged, the same way onBackPressed logs it.
                if (rlPermissionLayout.getVisibility() == View.VISIBLE) {
                    StatisticsAgent.onEvent("permissionPageCloseButtonClick",
                            new String[]{"functionItem", "appManage"});
                }
                finish();
                break;
            case R.id.promission_open:
                // Request code 0 is the value onActivityResult checks before re-running initViews
                // when the settings screen returns.
                Intent statsPermIntent = new Intent(android.provider.Settings.ACTION_USAGE_ACCESS_SETTINGS);
                startActivityForResult(statsPermIntent, 0);
                // The guide activity is started right after the settings screen is launched.
                Intent guideIntent = new Intent(this, PermissionGuideActivity.class);
                StatisticsAgent.onEvent("permissionGivenButtonClick",
                        new String[]{"functionItem", "appManage",
                        "permissionItem", "app_usage"});
                startActivity(guideIntent);
                StatisticsAgent.onEvent("sysPermissionPageShow",
                        new String[]{"functionItem", "appManage"});
                break;
        }
    }
    //ACTION_DELETE

    private void uninstallPackage(String packageName) {
        // For package com.example.app this builds package:com.example.app, the Uri form that
        // ACTION_DELETE takes; NEW_TASK launches the prompt in its own task.
        Uri packageUri = Uri.parse("package:" + packageName);
        Intent it = new Intent(Intent.ACTION_DELETE, packageUri);
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(it);
    }

    @Override
    protected void bindPresenters(List<BasePresenter> presenters) {
        // Built on the application context, so the manager holds no reference to this activity;
        // onDestroy releases it.
        appAdapter = new SoftInfoManager(getApplicationContext());
        presenters.add(appAdapter);
    }

    @Override
    public void initViews() {
        // The package data scheme is needed because removal broadcasts carry a package: Uri, and a
        // filter without a scheme would not match them.
        IntentFilter removedFilter = new IntentFilter(Intent.ACTION_PACKAGE_REMOVED);
        removedFilter.addDataScheme("package");
        // initViews can run again from onActivityResult, so any earlier registration is dropped
        // first and the same receiver is never registered twice.
        unregisterPackageReceiver();
        registerReceiver(packageRemovedReceiver, removedFilter);
        ImmersionBar.with(this).statusBarView(R.id.status_bar_view).statusBarDarkFont(true,0.2f).init();
        if (hasUsageAccess()) {
            StatisticsAgent.onEvent("appManagePageShow");
            // App sizes for the size tab; also after access was granted in settings, as initViews
            // runs again then.
            AppSizeCache.refreshAppCache(getApplicationContext());
            rlPermissionLayout.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(rlPermissionLayout, View.GONE);
            loadingView.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(loadingView, View.VISIBLE);

            // Cleared because a second initViews call would otherwise append four more fragments,
            // giving eight pages.
            fragments.clear();
            dateFragment = SoftwareManagementDateFragment.newInstance();
            frequencyFragment = SoftwareManagementFrequencyFragment.newInstance();
            sizeFragment = SoftwareManagementSizeFragment.newInstance();
            elecQuanFragment = SoftwareManagementElecQuanFragment.newInstance();

            fragments.add(dateFragment);
            fragments.add(frequencyFragment);
            fragments.add(sizeFragment);
            fragments.add(elecQuanFragment);
            pagerAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
                @Override
                public int getCount() {
                    return fragments.size();
                }

                @Override
                public Fragment getItem(int position) {
                    return fragments.get(position);
                }
            };

            viewPager.setAdapter(pagerAdapter);
            viewPager.setSlide(false);//禁止滑动页面
            // A limit of 4 with four pages keeps every page created, so switching tabs does not
            // rebuild fragments.
            viewPager.setOffscreenPageLimit(4);
            viewPager.setCurrentItem(0);
        } else {
            // Without access, the permission panel is shown and the phone_accelerate view inside
            // it is hidden.
            rlPermissionLayout.setVisibility(View.VISIBLE);
            VdsAgent.onSetViewVisibility(rlPermissionLayout, View.VISIBLE);
            StatisticsAgent.onEvent("permissionPageShow",
                    new String[]{"functionItem", "appManage"});
            View batteryPermission = findViewById(R.id.phone_accelerate);
            batteryPermission.setVisibility(View.GONE);
            VdsAgent.onSetViewVisibility(batteryPermission, View.GONE);
        }
        // Runs in both branches; the listener only moves the pager.
        setupTabListener();
    }

    @Override
    public void onBackPressed() {
        if (rlPermissionLayout.getVisibility() == View.VISIBLE) {
            StatisticsAgent.onEvent("permissionPageCloseButtonClick",
                    new String[]{"functionItem", "appManage"});
        }
        super.onBackPressed();


    }


    @Override
    protected void onPause() {
        super.onPause();
        resumed = false;
    }

    /**
     * Clears only while resumed, so a reset that fires while another activity, such as an
     * uninstall prompt, covers this one leaves the counters unchanged.
     */
    private void clearPendingState() {
        if (resumed) {
            pendingPackage = null;
            uninstallCount = 0;
        }
    }

    /**
     * Each return to the screen, for example after an uninstall prompt closes, restarts the
     * one-second reset; idleTask is likewise rescheduled at two seconds.
     */
    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
        ThreadPool.removeCallbacks(resetTask);
        ThreadPool.postDelayed(resetTask, 1000);
        ThreadPool.removeCallbacks(idleTask);
        ThreadPool.postDelayed(idleTask, 2000);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 0, the usage-access settings launch, is handled. The result code is
        // ignored, and hasUsageAccess re-checks access to choose the logged result before the
        // views are rebuilt.
        if (requestCode == 0) {
            if (hasUsageAccess()) {
                StatisticsAgent.onEvent("sysPermissionResult",
                        new String[]{"functionItem", "appManage",
                        "permissionResult", "allow",
                        "permissionItem", "app_usage"});
            } else {
                StatisticsAgent.onEvent("sysPermissionResult",
                        new String[]{"functionItem", "appManage",
                        "permissionResult", "reject",
                        "permissionItem", "app_usage"});
            }
            initViews();
        }
    }

    @Override
    public void onDataLoaded() {
    }

    // 是否启用了使用权限（LOLLIPOP 及以下不检查）
    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    private boolean hasUsageAccess() {
        boolean granted = true;
        AppOpsManager appOps = (AppOpsManager) getSystemService(Context.APP_OPS_SERVICE);
        // On API 21 this returns true without a check. On later versions any mode other than
        // MODE_ALLOWED, including MODE_DEFAULT, counts as not granted.
        if (android.os.Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS,
                    android.os.Process.myUid(), this.getPackageName());
            granted = mode == AppOpsManager.MODE_ALLOWED;
        }
        return granted;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_app_manager_layout;
    }

    /**
     * The tab index goes straight to the pager, and the false argument switches pages without the
     * scroll animation.
     */
    protected void setupTabListener() {
        slideTapTopLayout.setTabChangeListener(new ViewBottomNavigation.TabChangeListener() {
            @Override
            public void onTabChanged(int tabIndex) {
                viewPager.setCurrentItem(tabIndex, false);
            }
        });

    }

    /**
     * Runs on the main thread after the receiver posts. It removes the package from the manager,
     * records and counts it, restarts the one-second reset and logs the removal.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AfterUninstallEvent event) {
        appAdapter.removePackage(event.getPakcName());
        pendingPackage = event.getPakcName();
        uninstallCount++;
        ThreadPool.removeCallbacks(resetTask);
        ThreadPool.postDelayed(resetTask, 1000);
        StatisticsAgent.onEvent("uninstallSuccess");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UnInstallButtonStateEvent event) {
        // An enabled state shows the red background; anything else shows the default shape.
        if (event.isEnable()) {
            tvUninstall.setBackgroundResource(R.drawable.shape_unintall_bt_red);
        } else {
            tvUninstall.setBackgroundResource(R.drawable.shape_unintall_bt);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CloseLoadingEvent event) {
        // loadingView is null once the bindings are cleared, so an event that arrives late changes
        // nothing.
        if (loadingView != null) {
            int visibility = event.isShowLoading() ? View.VISIBLE : View.GONE;
            loadingView.setVisibility(visibility);
            VdsAgent.onSetViewVisibility(loadingView, visibility);
        }
    }

    @Override
    public void onDestroy() {
        // Both pending posts are removed first so neither task runs after destruction, then the
        // receiver is unregistered and the manager released before super.
        ThreadPool.removeCallbacks(resetTask);
        ThreadPool.removeCallbacks(idleTask);
        unregisterPackageReceiver();
        if (appAdapter != null) {
            appAdapter.release();
        }

        super.onDestroy();
    }

    private static void doNothing() {
    }

    /**
     * unregisterReceiver throws IllegalArgumentException when the receiver is not registered, so
     * catching it lets initViews and onDestroy call this unconditionally.
     */
    private void unregisterPackageReceiver() {
        try {
            unregisterReceiver(packageRemovedReceiver);
        } catch (IllegalArgumentException e) {
            // not registered yet
        }
    }


}
