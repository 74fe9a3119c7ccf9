/*
 * Wires MainPageFragment2's view fields and click handlers to an inflated layout, and later undoes
 * that wiring. The constructor finds each required id under the source view and casts it to the
 * field's type. It stores the view on the target fragment, and for clickable ids it attaches a
 * debouncing listener that forwards to a method of the fragment. Every view given a listener is
 * also kept in a private field here, so unbind can detach that listener later. The constructor
 * runs once per inflated layout, and unbind may run only once after it, since a second call
 * throws.
 */
package com.pelratia.ttc.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.pelratia.ttc.R;
import com.pelratia.ttc.widget.HomeMarqueeView;

public class MainPageFragment2_ViewBinding implements Unbinder {
  /**
   * Fragment that receives the views. It is set in the constructor and cleared by unbind, which
   * treats a null value as proof that bindings were already cleared.
   */
  private MainPageFragment2 target;
  /**
   * Each of these fields refers to a view that got a click listener. They are held only so unbind
   * can remove those listeners. Views bound to a fragment field without a handler are not kept
   * here.
   */
  private View storageScanClickView;
  private View storageScrollClickView;
  private View speedupContainerView;
  private View speedupLottieClickView;
  private View deepCleanContainerView;
  private View deepCleanLottieClickView;
  /**
   * The guide overlay, the one view tied to three handler methods.
   */
  private View guideOverlayView;
  private View guideCloseView;
  private View storageGuideArrowView;
  private View storageGuideDescView;
  private View storageScanGuideView;
  private View storageScrollGuideView;
  private View speedupGuideContainerView;
  private View speedupGuideArrowView;
  private View speedupGuideDescView;
  private View deepCleanGuideContainerView;
  private View deepCleanGuideArrowView;
  private View deepCleanGuideDescView;
  private View topMenuView;
  private View wxCleanView;
  private View videoCleanView;
  private View coolView;
  private View appView;

  /**
   * Each lookup is required: ButterKnife throws IllegalStateException when an id is absent or its
   * view has the wrong type, and the message names the field or method from the description
   * string. A layout that drops any of these ids therefore fails here, not at first use.
   */
  @UiThread
  public MainPageFragment2_ViewBinding(MainPageFragment2 target, View source) {
    this.target = target;

    // Fields with no click method use findRequiredViewAsType, which finds and casts the view in
    // one call.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.layout_root, "field 'rootLayout'", ConstraintLayout.class);
    target.ivAutoPermission = Utils.findRequiredViewAsType(source, R.id.iv_auto_permission, "field 'ivAutoPermission'", ImageView.class
    );
    // Reused holder for each view that needs both a field and a listener. The view is found once,
    // cast for the field, remembered for unbind, and then given its listener.
    View view;
    // The description names both the field and the method, so an error for a missing id reports
    // every binding that depends on it.
    view = Utils.findRequiredView(source, R.id.lottie_storage_scan, "field 'lottieStorageScan' and method 'onCleanClick'");
    target.lottieStorageScan = Utils.castView(view, R.id.lottie_storage_scan, "field 'lottieStorageScan'", LottieAnimationView.class);
    storageScanClickView = view;
    // Both storage animations forward to onCleanClick, so either one runs the same action.
    // ButterKnife's debouncing listener ignores further clicks on any debounced view until a
    // runnable it posts to the main thread re-enables them, so this gate is shared with every
    // other debounced view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCleanClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.lottie_storage_scroll, "field 'lottieStorageScroll' and method 'onCleanClick'");
    target.lottieStorageScroll = Utils.castView(view, R.id.lottie_storage_scroll, "field 'lottieStorageScroll'", LottieAnimationView.class);
    storageScrollClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCleanClick();
      }
    });
    // The speed-up container and its animation both forward to onAccelerationClick, the same
    // pairing as the two storage animations.
    view = Utils.findRequiredView(source, R.id.container_speedup, "field 'containerSpeedup' and method 'onAccelerationClick'");
    target.containerSpeedup = Utils.castView(view, R.id.container_speedup, "field 'containerSpeedup'", LinearLayout.class
    );
    speedupContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccelerationClick();
      }
    });
    // These are bound as fields only, so they get no listener of their own and are absent from
    // unbind's listener cleanup.
    target.ivSpeedup = Utils.findRequiredViewAsType(source, R.id.iv_speedup, "field 'ivSpeedup'", ImageView.class);
    target.tvDescSpeedup = Utils.findRequiredViewAsType(source, R.id.tv_desc_speedup, "field 'tvDescSpeedup'", TextView.class);
    view = Utils.findRequiredView(source, R.id.lottie_speedup, "field 'lottieSpeedup' and method 'onAccelerationClick'");
    target.lottieSpeedup = Utils.castView(view, R.id.lottie_speedup, "field 'lottieSpeedup'", LottieAnimationView.class);
    speedupLottieClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccelerationClick();
      }
    });
    // The deep-clean container and its animation both forward to onDeepCleanClick.
    view = Utils.findRequiredView(source, R.id.container_deep_clean, "field 'containerDeepClean' and method 'onDeepCleanClick'");
    target.containerDeepClean = Utils.castView(view, R.id.container_deep_clean, "field 'containerDeepClean'", LinearLayout.class
    );
    deepCleanContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeepCleanClick();
      }
    });
    target.ivDeepClean = Utils.findRequiredViewAsType(source, R.id.iv_deep_clean, "field 'ivDeepClean'", ImageView.class);
    target.tvDescDeepClean = Utils.findRequiredViewAsType(source, R.id.tv_desc_deep_clean, "field 'tvDescDeepClean'", TextView.class
    );
    view = Utils.findRequiredView(source, R.id.lottie_deep_clean, "field 'lottieDeepClean' and method 'onDeepCleanClick'");
    target.lottieDeepClean = Utils.castView(view, R.id.lottie_deep_clean, "field 'lottieDeepClean'", LottieAnimationView.class);
    deepCleanLottieClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeepCleanClick();
      }
    });
    // The description texts of the four smaller tiles are fields only. Their clickable containers
    // are bound by id near the end of the constructor.
    target.tvDescWxClean = Utils.findRequiredViewAsType(source, R.id.tv_desc_wx_clean, "field 'tvDescWxClean'", TextView.class
    );
    target.tvDescVideoClean = Utils.findRequiredViewAsType(source, R.id.tv_desc_video_clean, "field 'tvDescVideoClean'", TextView.class
    );
    target.tvDescCool = Utils.findRequiredViewAsType(source, R.id.tv_desc_cool, "field 'tvDescCool'", TextView.class);
    target.tvDescApp = Utils.findRequiredViewAsType(source, R.id.tv_desc_app, "field 'tvDescApp'", TextView.class);
    // One tap on the overlay runs onGuideCleanClick, onGuideAccelerationClick and
    // onGuideDeepCleanClick in that order, inside a single listener call. The field is a plain
    // View, so it is assigned without castView.
    view = Utils.findRequiredView(source, R.id.bg_overlay_guide, "field 'bgOverLayGuide', method 'onGuideCleanClick', method 'onGuideAccelerationClick', and method 'onGuideDeepCleanClick'");
    target.bgOverLayGuide = view;
    guideOverlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGuideCleanClick();
        target.onGuideAccelerationClick();
        target.onGuideDeepCleanClick();
      }
    });
    // The guide's close icon forwards to onGuideCloseClick.
    view = Utils.findRequiredView(source, R.id.iv_close_guide, "field 'ivCloseGuide' and method 'onGuideCloseClick'");
    target.ivCloseGuide = Utils.castView(view, R.id.iv_close_guide, "field 'ivCloseGuide'", ImageView.class);
    guideCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGuideCloseClick();
      }
    });
    // The storage arrow, the description image and both storage guide animations all forward to
    // onGuideCleanClick, so a tap on any of the four runs the same handler.
    view = Utils.findRequiredView(source, R.id.iv_arrow_guide_storage, "field 'ivArrowGuideStorage' and method 'onGuideCleanClick'");
    target.ivArrowGuideStorage = Utils.castView(view, R.id.iv_arrow_guide_storage, "field 'ivArrowGuideStorage'", ImageView.class
    );
    storageGuideArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGuideCleanClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_desc_guide_storage, "field 'ivDescGuideStorage' and method 'onGuideCleanClick'");
    target.ivDescGuideStorage = Utils.castView(view, R.id.iv_desc_guide_storage, "field 'ivDescGuideStorage'", ImageView.class
    );
    storageGuideDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGuideCleanClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.lottie_storage_scan_guide, "field 'lottieStorageScanGuide' and method 'onGuideCleanClick'");
    target.lottieStorageScanGuide = Utils.castView(view, R.id.lottie_storage_scan_guide, "field 'lottieStorageScanGuide'", LottieAnimationView.class);
    storageScanGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGuideCleanClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.lottie_storage_scroll_guide, "field 'lottieStorageScrollGuide' and method 'onGuideCleanClick'");
    target.lottieStorageScrollGuide = Utils.castView(view, R.id.lottie_storage_scroll_guide, "field 'lottieStorageScrollGuide'", LottieAnimationView.class);
    storageScrollGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGuideCleanClick();
      }
    });
    // The scan line animation is a field only, with no handler.
    target.lottieScanLine = Utils.findRequiredViewAsType(source, R.id.lottie_scan_line, "field 'lottieScanLine'", LottieAnimationView.class
    );
    // containerSpeedupGuide is typed as View, so it is stored without a cast. It, the speed-up
    // guide arrow and the description image all forward to onGuideAccelerationClick.
    view = Utils.findRequiredView(source, R.id.container_speedup_guide, "field 'containerSpeedupGuide' and method 'onGuideAccelerationClick'");
    target.containerSpeedupGuide = view;
    speedupGuideContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGuideAccelerationClick();
      }
    });
    // The speed-up guide's text and animation are fields only and have no handler of their own.
    target.tvDescSpeedupGuide = Utils.findRequiredViewAsType(source, R.id.tv_desc_speedup_guide, "field 'tvDescSpeedupGuide'", TextView.class
    );
    target.lottieSpeedupGuide = Utils.findRequiredViewAsType(source, R.id.lottie_speedup_guide, "field 'lottieSpeedupGuide'", LottieAnimationView.class
    );
    view = Utils.findRequiredView(source, R.id.iv_arrow_guide_speedup, "field 'ivArrowGuideSpeedup' and method 'onGuideAccelerationClick'");
    target.ivArrowGuideSpeedup = Utils.castView(view, R.id.iv_arrow_guide_speedup, "field 'ivArrowGuideSpeedup'", ImageView.class
    );
    speedupGuideArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGuideAccelerationClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_desc_guide_speedup, "field 'ivDescGuideSpeedup' and method 'onGuideAccelerationClick'");
    target.ivDescGuideSpeedup = Utils.castView(view, R.id.iv_desc_guide_speedup, "field 'ivDescGuideSpeedup'", ImageView.class
    );
    speedupGuideDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGuideAccelerationClick();
      }
    });
    // The deep-clean guide follows the speed-up guide pattern. Its container, arrow and
    // description image forward to onGuideDeepCleanClick, while its text and animation are fields
    // only.
    view = Utils.findRequiredView(source, R.id.container_deep_clean_guide, "field 'containerDeepCleanGuide' and method 'onGuideDeepCleanClick'");
    target.containerDeepCleanGuide = view;
    deepCleanGuideContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGuideDeepCleanClick();
      }
    });
    target.tvDescDeepCleanGuide = Utils.findRequiredViewAsType(source, R.id.tv_desc_deep_clean_guide, "field 'tvDescDeepCleanGuide'", TextView.class
    );
    target.lottieDeepCleanGuide = Utils.findRequiredViewAsType(source, R.id.lottie_deep_clean_guide, "field 'lottieDeepCleanGuide'", LottieAnimationView.class
    );
    view = Utils.findRequiredView(source, R.id.iv_arrow_guide_deep_clean, "field 'ivArrowGuideDeepClean' and method 'onGuideDeepCleanClick'");
    target.ivArrowGuideDeepClean = Utils.castView(view, R.id.iv_arrow_guide_deep_clean, "field 'ivArrowGuideDeepClean'", ImageView.class
    );
    deepCleanGuideArrowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGuideDeepCleanClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_desc_guide_deep_clean, "field 'ivDescGuideDeepClean' and method 'onGuideDeepCleanClick'");
    target.ivDescGuideDeepClean = Utils.castView(view, R.id.iv_desc_guide_deep_clean, "field 'ivDescGuideDeepClean'", ImageView.class
    );
    deepCleanGuideDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGuideDeepCleanClick();
      }
    });
    // The remaining views are fields only: tile icons, the marquee, the scan value readout and the
    // bottom tips. None of them gets a listener.
    target.ivAutoPermissionTips = Utils.findRequiredViewAsType(source, R.id.iv_auto_permission_tips, "field 'ivAutoPermissionTips'", ImageView.class
    );
    target.ivWxClean = Utils.findRequiredViewAsType(source, R.id.iv_wx_clean, "field 'ivWxClean'", ImageView.class);
    target.ivVideoClean = Utils.findRequiredViewAsType(source, R.id.iv_video_clean, "field 'ivVideoClean'", ImageView.class
    );
    target.ivApp = Utils.findRequiredViewAsType(source, R.id.iv_app, "field 'ivApp'", ImageView.class);
    target.ivCool = Utils.findRequiredViewAsType(source, R.id.iv_cool, "field 'ivCool'", ImageView.class);
    target.mHomeMarqueeView = Utils.findRequiredViewAsType(source, R.id.home_marquee_view, "field 'mHomeMarqueeView'", HomeMarqueeView.class
    );
    // mInScanValueView, mInBlueView and mBgStorage are plain Views, found with findRequiredView
    // and stored without a cast.
    target.mInScanValueView = Utils.findRequiredView(source, R.id.in_scan_value, "field 'mInScanValueView'");
    target.mScanTvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'mScanTvValue'", TextView.class);
    target.mScanTvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'mScanTvUnit'", TextView.class);
    target.mTvBottomTips = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tips, "field 'mTvBottomTips'", TextView.class);
    target.mInBlueView = Utils.findRequiredView(source, R.id.in_blue_view, "field 'mInBlueView'");
    target.mBgStorage = Utils.findRequiredView(source, R.id.bg_storage, "field 'mBgStorage'");
    // The last five ids are bound only for their click methods. The fragment has no field for
    // them, so only this binding's private fields hold them.
    view = Utils.findRequiredView(source, R.id.rl_top_menu, "method 'jumpToSettingsPage'");
    topMenuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.jumpToSettingsPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.container_wx_clean, "method 'onWXClick'");
    wxCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWXClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.container_video_clean, "method 'onVideoCleanClick'");
    videoCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVideoCleanClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.container_cool, "method 'onCoolClick'");
    coolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCoolClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.container_app, "method 'onAppClick'");
    appView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAppClick();
      }
    });
  }

  /**
   * Clears every fragment field this binding set and detaches every listener it attached. target
   * is read into a local and nulled first, so a second call fails with IllegalStateException.
   * Without that check, the second call would dereference view fields that are already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    MainPageFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Fields are cleared in the same order as in the constructor. A field newly bound in the
    // constructor needs a matching null here, or the fragment keeps its old view after unbind.
    target.rootLayout = null;
    target.ivAutoPermission = null;
    target.lottieStorageScan = null;
    target.lottieStorageScroll = null;
    target.containerSpeedup = null;
    target.ivSpeedup = null;
    target.tvDescSpeedup = null;
    target.lottieSpeedup = null;
    target.containerDeepClean = null;
    target.ivDeepClean = null;
    target.tvDescDeepClean = null;
    target.lottieDeepClean = null;
    target.tvDescWxClean = null;
    target.tvDescVideoClean = null;
    target.tvDescCool = null;
    target.tvDescApp = null;
    target.bgOverLayGuide = null;
    target.ivCloseGuide = null;
    target.ivArrowGuideStorage = null;
    target.ivDescGuideStorage = null;
    target.lottieStorageScanGuide = null;
    target.lottieStorageScrollGuide = null;
    target.lottieScanLine = null;
    target.containerSpeedupGuide = null;
    target.tvDescSpeedupGuide = null;
    target.lottieSpeedupGuide = null;
    target.ivArrowGuideSpeedup = null;
    target.ivDescGuideSpeedup = null;
    target.containerDeepCleanGuide = null;
    target.tvDescDeepCleanGuide = null;
    target.lottieDeepCleanGuide = null;
    target.ivArrowGuideDeepClean = null;
    target.ivDescGuideDeepClean = null;
    target.ivAutoPermissionTips = null;
    target.ivWxClean = null;
    target.ivVideoClean = null;
    target.ivApp = null;
    target.ivCool = null;
    target.mHomeMarqueeView = null;
    target.mInScanValueView = null;
    target.mScanTvValue = null;
    target.mScanTvUnit = null;
    target.mTvBottomTips = null;
    target.mInBlueView = null;
    target.mBgStorage = null;

    // Each listener is removed before its reference is dropped, because every anonymous listener
    // captures target and would otherwise keep the fragment reachable from the view. A newly bound
    // clickable view needs both steps here.
    storageScanClickView.setOnClickListener(null);
    storageScanClickView = null;
    storageScrollClickView.setOnClickListener(null);
    storageScrollClickView = null;
    speedupContainerView.setOnClickListener(null);
    speedupContainerView = null;
    speedupLottieClickView.setOnClickListener(null);
    speedupLottieClickView = null;
    deepCleanContainerView.setOnClickListener(null);
    deepCleanContainerView = null;
    deepCleanLottieClickView.setOnClickListener(null);
    deepCleanLottieClickView = null;
    guideOverlayView.setOnClickListener(null);
    guideOverlayView = null;
    guideCloseView.setOnClickListener(null);
    guideCloseView = null;
    storageGuideArrowView.setOnClickListener(null);
    storageGuideArrowView = null;
    storageGuideDescView.setOnClickListener(null);
    storageGuideDescView = null;
    storageScanGuideView.setOnClickListener(null);
    storageScanGuideView = null;
    storageScrollGuideView.setOnClickListener(null);
    storageScrollGuideView = null;
    speedupGuideContainerView.setOnClickListener(null);
    speedupGuideContainerView = null;
    speedupGuideArrowView.setOnClickListener(null);
    speedupGuideArrowView = null;
    speedupGuideDescView.setOnClickListener(null);
    speedupGuideDescView = null;
    deepCleanGuideContainerView.setOnClickListener(null);
    deepCleanGuideContainerView = null;
    deepCleanGuideArrowView.setOnClickListener(null);
    deepCleanGuideArrowView = null;
    deepCleanGuideDescView.setOnClickListener(null);
    deepCleanGuideDescView = null;
    topMenuView.setOnClickListener(null);
    topMenuView = null;
    wxCleanView.setOnClickListener(null);
    wxCleanView = null;
    videoCleanView.setOnClickListener(null);
    videoCleanView = null;
    coolView.setOnClickListener(null);
    coolView = null;
    appView.setOnClickListener(null);
    appView = null;
  }
}
