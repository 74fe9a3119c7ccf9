/*
 * Hosts the home screen: a pager that cannot be swiped and holds a single MainPageFragment2 page,
 * a tab bar that is kept hidden, and a guide overlay whose clicks are passed on to that fragment.
 * initViews builds the pager, posts the permission state over EventBus and shows the privacy
 * dialog when no agreement is stored. onResume finishes the activity whenever MainPresenter
 * disallows launch. EventBus handlers respond to agreement, first-function-finished and strategy
 * events, and delayed tab badges are tracked per page in badgeTimers. onDestroy disposes the badge
 * timers and the strategy subscription, and releases the float window manager.
 */
package com.pelratia.ttc.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;
import android.view.KeyEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.internal.util.core.FloatWindowManager;
import com.android.internal.util.core.MainPresenter;

import com.android.internal.util.permission.PermissionUtils;
import com.android.internal.util.common.WxCleanPrefs;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.gyf.immersionbar.ImmersionBar;
import com.money.common.ContextHolder;
import com.money.statistics.StatisticsAgent;
import com.pelratia.ttc.R;
import com.pelratia.ttc.base.BaseMvpActivity;
import com.pelratia.ttc.base.BaseMvpFragment;
import com.pelratia.ttc.base.BasePresenter;
import com.pelratia.ttc.bean.event.ActiveEvent;
import com.pelratia.ttc.bean.event.IsAcceptWritePermission;
import com.pelratia.ttc.bean.event.NotificationOperationEvent;
import com.pelratia.ttc.bean.event.NotifyEvent;
import com.pelratia.ttc.bean.event.PlainEvent;
import com.pelratia.ttc.bean.event.TriggerEvent;
import com.pelratia.ttc.mvp.contract.DateView;
import com.pelratia.ttc.mvp.contract.SizeView;
import com.pelratia.ttc.mvp.view.dialog.PushDialog;
import com.pelratia.ttc.mvp.view.fragment.MainPageFragment2;
import com.pelratia.ttc.mvp.view.fragment.PermissionHintFragment;
import com.pelratia.ttc.mvp.view.fragment.UserAgreementPrivacyFragment;
import com.pelratia.ttc.update.UpdateManager;
import com.pelratia.ttc.widget.MainTabLayout;
import com.pelratia.ttc.widget.ViewPagerSlideForbid;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Homepage
 */
public class MainActivity extends BaseMvpActivity
    implements View.OnClickListener, DateView, SizeView {

  /**
   * Page indices match positions in the fragments list and tab indices, but only PAGE_MAIN has a
   * fragment because the adapter reports one page.
   */
  private final int PAGE_MAIN = 0;
  private final int PAGE_NEWS = 1;
  private final int PAGE_VIDEO = 2;
  @BindView(R.id.bg_overlay_guide)
  View bgOverLayGuide;
  private List<BaseMvpFragment> fragments;

  private ViewPagerSlideForbid viewPager;

  private Disposable strategyDisposable;
  private MainPageFragment2 mainPageFragment;
  private MainPagerAdapter pagerAdapter;
  private MainPresenter presenter;
  /**
   * Keyed by page index and holds at most one pending badge timer per page; created lazily by
   * scheduleTabBadge.
   */
  private SparseArray<Disposable> badgeTimers;
  private MainTabLayout tabLayout;
  /**
   * Holds the previous page while onPageSelected runs, so it can schedule a badge for the page
   * being left.
   */
  private int currentPage;
  private PermissionHintFragment permissionHintFragment;
  private boolean pagerReady;

  @Override protected void setupStatusBar() {
    ImmersionBar.with(this).init();
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  private void reportTabEntrance(Intent intent) {
    // An "extra_from" of 1 is reported as a notification-bar entry; any other value, including the
    // default 0 when the extra is missing, counts as the default page.
    int launch_from = intent.getIntExtra("extra_from", 0);
    if (launch_from == 1) {
      StatisticsAgent.onEvent("tabShow", new String[]{"pageEnter", "notificationBar"});
    } else {
      StatisticsAgent.onEvent("tabShow", new String[]{"pageEnter", "defaultPage"});
    }
  }

  @Override protected void onResume() {
    super.onResume();
    // The presenter comes from bindPresenters; launch permission is checked on every resume, and
    // on refusal the activity finishes before prepareLaunch runs.
    if (!presenter.isLaunchAllowed(getApplicationContext())) {
      finish();
      return;
    }
    prepareLaunch(this);
  }

  @Override protected void onPause() {
    finishLaunch(this);
    super.onPause();
  }

  public void postPermissionState() {

    // Does nothing when the permission check is skipped; otherwise it posts a plain NotifyEvent
    // and a sticky write-permission state, which subscribers registering later still receive.
    if (!WxCleanPrefs.isPermissionCheckSkipped()) {
      EventBus.getDefault().post(new NotifyEvent());
      //通知授权状态发生变化
      boolean isAcceptReadWritePermission =
          PermissionUtils.hasWritePermission(getBaseContext());
      IsAcceptWritePermission pEvent = new IsAcceptWritePermission(isAcceptReadWritePermission);
      EventBus.getDefault().postSticky(pEvent);
    }
  }

  @Override public boolean onKeyDown(int keyCode, KeyEvent event) {

    return super.onKeyDown(keyCode, event);
  }

  @Override public void initViews() {
    viewPager = findViewById(R.id.pager);
    tabLayout = findViewById(R.id.tab_layout);
    reportTabEntrance(getIntent());

    // The tab bar, both extra tabs and their hint badges start hidden, so only the main page is
    // reachable.
    tabLayout.setVisibility(View.GONE);
    VdsAgent.onSetViewVisibility(tabLayout, View.GONE);
    View videoTab = tabLayout.findViewById(R.id.tv_video);
    videoTab.setVisibility(View.GONE);
    VdsAgent.onSetViewVisibility(videoTab, View.GONE);
    View videoHint = tabLayout.findViewById(R.id.tv_video_msg_hint);
    videoHint.setVisibility(View.GONE);
    VdsAgent.onSetViewVisibility(videoHint, View.GONE);
    View newsTab = tabLayout.findViewById(R.id.tv_news);
    newsTab.setVisibility(View.GONE);
    VdsAgent.onSetViewVisibility(newsTab, View.GONE);
    View newsHint = tabLayout.findViewById(R.id.tv_news_msg_hint);
    newsHint.setVisibility(View.GONE);
    VdsAgent.onSetViewVisibility(newsHint, View.GONE);

    fragments = new ArrayList<>();
    // Defaults to -1 when the launching intent has no "GO_FUNCTION_ID", and is handed to the main
    // page fragment.
    int goID = getIntent().getIntExtra("GO_FUNCTION_ID", -1);
    mainPageFragment = MainPageFragment2.newInstance(goID);
    fragments.add(mainPageFragment);

    pagerReady = true;
    pagerAdapter = new MainPagerAdapter(getSupportFragmentManager());
    viewPager.setAdapter(pagerAdapter);
    viewPager.setSlide(false);
    viewPager.setOffscreenPageLimit(2);
    viewPager.setCurrentItem(PAGE_MAIN);
    viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

      @Override public void onPageSelected(int position) {
        if (tabLayout != null) {
          tabLayout.setSelectedTab(position);
        }
        currentFragment = fragments.get(position);
        // Example: with tab messages shown, moving from news (1) to main (0) schedules the news
        // badge 20 minutes later; moving away from main schedules nothing, and reselecting the
        // same page is skipped.
        if (WxCleanPrefs.isTabMsgShown()
            && currentPage != position
            && currentPage != PAGE_MAIN) {
          //离开热点，20分钟后重新出热点点
          scheduleTabBadge(currentPage, 20);
        }
        currentPage = position;
        selectTab(currentPage);
        switch (currentPage) {
          case PAGE_MAIN:
            break;
          case PAGE_NEWS:
            StatisticsAgent.onEvent("NewsShow", new String[]{"functionEntrance", "Tab"});
            break;
          case PAGE_VIDEO:
            StatisticsAgent.onEvent("VideoShow", new String[]{"functionEntrance", "Tab"});
            break;
          default:
            break;
        }
      }

      @Override public void onPageScrolled(int position, float positionOffset,
          int positionOffsetPixels) {

      }

      @Override public void onPageScrollStateChanged(int state) {
      }
    });
    tabLayout.setMainTabLayoutListener(new MainTabLayout.TabSelectListener() {
      @Override public boolean onTabSelected(int tabIndex) {
        // Indices beyond the fragments list are rejected with false; with a single fragment only
        // index 0 switches the pager.
        if (viewPager != null
            && fragments != null
            && tabIndex < fragments.size()) {
          viewPager.setCurrentItem(tabIndex, false);
          selectTab(tabIndex);
          return true;
        }
        return false;
      }
    });
    currentFragment = fragments.get(PAGE_MAIN);
    currentPage = PAGE_MAIN;
    postPermissionState();
    // The consent dialog shows until Agree stores the agreement.
    if (TextUtils.isEmpty(WxCleanPrefs.getPrivacyAgreement())) {
      UserAgreementPrivacyFragment.newInstance(false).show(getSupportFragmentManager(), "privacy");
    }
  }

  @Override
  protected void bindPresenters(List<BasePresenter> presenters) {
    // The presenter is also added to the base class list, and onResume depends on it being created
    // here.
    presenter = new MainPresenter(getBaseContext());
    presenters.add(presenter);
  }

  @Override public int getLayoutId() {
    return R.layout.activity_main;
  }

  @Override @Instrumented public void onClick(View v) {
    VdsAgent.onClick(this, v);
    // The switch has no cases, so clicks are only reported to VdsAgent.
    switch (v.getId()) {
    }
  }

  @OnClick(R.id.bg_overlay_guide)
  public void onGuideClick() {
    // The fragment's current guide function id picks the matching guide handler; ids other than
    // the three listed are ignored.
    if (mainPageFragment != null) {
      int currentGuideMode = mainPageFragment.getGuideFunctionId();
      switch (currentGuideMode) {
        case 1009:
          mainPageFragment.onGuideCleanClick();
          break;
        case 1002:
          mainPageFragment.onGuideAccelerationClick();
          break;
        case 1010:
          mainPageFragment.onGuideDeepCleanClick();
          break;
      }
    }
  }

  public void setGuideOverlayVisible(boolean visible) {
    int visibility = visible ? View.VISIBLE : View.GONE;
    bgOverLayGuide.setVisibility(visibility);
    VdsAgent.onSetViewVisibility(bgOverLayGuide, visibility);
  }

  @Override public void onDestroy() {
    if (EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().unregister(this);
    }
    if (permissionHintFragment != null && permissionHintFragment.isVisible()) {
      permissionHintFragment.dismissAllowingStateLoss();
    }
    if (strategyDisposable != null && !strategyDisposable.isDisposed()) {
      strategyDisposable.dispose();
    }
    // The null check in the loop condition covers the case where no badge was ever scheduled.
    for (int i = 0; badgeTimers != null && i < badgeTimers.size(); i++) {
      badgeTimers.valueAt(i).dispose();
    }
    FloatWindowManager.getInstance(ContextHolder.getContext()).release();
    super.onDestroy();
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(NotificationOperationEvent event) {
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(UpdateManager event) {
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onUserAgreeEvent(ActiveEvent event) {
    // Only an active event triggers a repost, so the permission state is sent again once the user
    // has agreed.
    if (event.isActive()) {
      postPermissionState();
    }
  }

  @Override @Instrumented protected void onNewIntent(Intent intent) {
    VdsAgent.onNewIntent(this, intent);
    super.onNewIntent(intent);
    setIntent(intent);
    reportTabEntrance(intent);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onFirstFunFinishEvent(TriggerEvent event) {
    // Shows the news badge right away and the video badge five minutes later, but only once the
    // tab layout exists.
    if (tabLayout != null) {
      showTabBadge(PAGE_NEWS);
      scheduleTabBadge(PAGE_VIDEO, 5);//5分钟后显示视频tab
    }
  }

  private void showTabBadge(int pageIndex) {
    // Produces a badge count from 1 to 20, since nextInt(20) returns 0 to 19 before the +1.
    int hintCount = new Random(System.currentTimeMillis()).nextInt(20) + 1;
    tabLayout.showMessageHint(pageIndex, hintCount);
  }

  /**
   * Keeps at most one pending timer per page: a second call for a page whose timer is still
   * running returns without rescheduling, while a finished or disposed timer is replaced.
   */
  private void scheduleTabBadge(final int pageIndex, int minuteDelay) {
    if (badgeTimers == null) {
      badgeTimers = new SparseArray<>();
    }
    Disposable disposable = badgeTimers.get(pageIndex);
    if (disposable != null && !disposable.isDisposed()) {
      return;
    }
    // The delay runs off the main thread and the badge is shown on the main thread, because
    // showTabBadge touches views.
    disposable = Observable.just(pageIndex)
        .delay(minuteDelay, TimeUnit.MINUTES)
        .subscribeOn(Schedulers.computation())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Integer>() {
          @Override public void accept(Integer index) throws Exception {
            showTabBadge(index);
          }
        });
    badgeTimers.put(pageIndex, disposable);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onAppStrategyUpdateEvent(PlainEvent event) {
    // After the strategy dialog, the tab state is applied again for the current page, which leaves
    // the tab bar hidden.
    showStrategyDialog();
    selectTab(currentPage);
  }

  private boolean showStrategyDialog() {
    PushDialog.show(this, "strategy");
    // Always returns false, and the only caller here ignores the result.
    return false;
  }

  public void selectTab(int position) {
    if (tabLayout == null) {
      return;
    }
    // Hides the tabs of the other pages for the given position; whatever the position, the tab bar
    // then ends hidden and swiping stays off.
    switch (position) {
      case PAGE_MAIN:
        hideVideoTab();
        hideNewsTab();
        break;
      case PAGE_NEWS:
        hideVideoTab();
        break;
      case PAGE_VIDEO:
        hideNewsTab();
        break;
    }
    tabLayout.setVisibility(View.GONE);
    VdsAgent.onSetViewVisibility(tabLayout, View.GONE);
    viewPager.setSlide(false);
  }

  private void hideVideoTab() {
    View videoTab = tabLayout.findViewById(R.id.tv_video);
    // Acts only when the tab is visible, and hides its hint badge along with it.
    if (videoTab.getVisibility() == View.VISIBLE) {
      videoTab.setVisibility(View.GONE);
      VdsAgent.onSetViewVisibility(videoTab, View.GONE);
      View videoHint = tabLayout.findViewById(R.id.tv_video_msg_hint);
      videoHint.setVisibility(View.GONE);
      VdsAgent.onSetViewVisibility(videoHint, View.GONE);
    }
  }

  private void hideNewsTab() {
    View newsTab = tabLayout.findViewById(R.id.tv_news);
    if (newsTab.getVisibility() == View.VISIBLE) {
      newsTab.setVisibility(View.GONE);
      VdsAgent.onSetViewVisibility(newsTab, View.GONE);
      View newsHint = tabLayout.findViewById(R.id.tv_news_msg_hint);
      newsHint.setVisibility(View.GONE);
      VdsAgent.onSetViewVisibility(newsHint, View.GONE);
    }
  }

  private static void prepareLaunch(Context context) {

  }

  private static void finishLaunch(Context context) {

  }

  /**
   * Reads the outer fragments list. Because getCount is fixed at 1, only fragments.get(0) is ever
   * requested, even if more fragments are added to the list.
   */
  public class MainPagerAdapter extends FragmentPagerAdapter {

    public MainPagerAdapter(FragmentManager fm) {
      super(fm);
    }

    @Override public Fragment getItem(int position) {
      return fragments.get(position);
    }

    @Override public int getCount() {
      return 1;
    }
  }
}
