/*
 * Connects DeepCleanFragment to its layout. Each field is looked up by id and checked against its
 * declared type. The back icon, the second close icon and the permission button send their clicks
 * to the fragment's onClick. The constructor fills every field at once, so a layout missing any of
 * these ids fails binding with an exception that names the field. The three click views are kept
 * only so that unbind can remove their listeners after clearing the fragment's fields.
 */
package com.pelratia.ttc.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.pelratia.ttc.R;

public class DeepCleanFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a non-null value means the bindings are live.
   */
  private DeepCleanFragment target;

  /**
   * Held only so unbind can clear its click listener; the fragment's own ivBack field points at
   * the same view.
   */
  private View ivBackView;

  private View imgClose2View;

  private View promissionOpenView;

  /**
   * Must run on the UI thread, after the fragment's layout has been inflated into source.
   */
  @UiThread
  public DeepCleanFragment_ViewBinding(final DeepCleanFragment target, View source) {
    this.target = target;

    View view;
    // Bound as a plain View with no cast, so only the presence of the id is checked.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    // A view that is both a field and a click target is found once, then cast for the field and
    // wired for the click, so both always refer to the same widget.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // All three click views share the fragment's single onClick, which has to tell them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.tvScan = Utils.findRequiredViewAsType(source, R.id.tv_scan, "field 'tvScan'", TextView.class);
    target.tvClean = Utils.findRequiredViewAsType(source, R.id.tv_clean, "field 'tvClean'", TextView.class);
    target.tvGarbageSize = Utils.findRequiredViewAsType(source, R.id.tv_garbage_size, "field 'tvGarbageSize'", TextView.class);
    target.tvSizeUnit = Utils.findRequiredViewAsType(source, R.id.tv_size_unit, "field 'tvSizeUnit'", TextView.class);
    // Typed as LottieAnimationView, so the layout must use that widget or the type check throws.
    target.lottieCollectGarbage = Utils.findRequiredViewAsType(source, R.id.lottie_collect_garbage, "field 'lottieCollectGarbage'", LottieAnimationView.class);
    target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.ivBin = Utils.findRequiredViewAsType(source, R.id.iv_bin, "field 'ivBin'", ImageView.class);
    target.rlHelp = Utils.findRequiredViewAsType(source, R.id.rl_help, "field 'rlHelp'", RelativeLayout.class);
    target.tvCleanTips = Utils.findRequiredViewAsType(source, R.id.tv_cleaning_tips, "field 'tvCleanTips'", TextView.class);
    target.rlPermissionLayout = Utils.findRequiredViewAsType(source, R.id.rl_permission_layout, "field 'rlPermissionLayout'", RelativeLayout.class);
    // The description names both the field and the method, so a missing id reports which binding
    // broke.
    view = Utils.findRequiredView(source, R.id.img_close2, "field 'imgClose2' and method 'onClick'");
    target.imgClose2 = Utils.castView(view, R.id.img_close2, "field 'imgClose2'", ImageView.class);
    imgClose2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Clicks here go to the same onClick as the back and close icons.
    view = Utils.findRequiredView(source, R.id.promission_open, "field 'promissionOpen' and method 'onClick'");
    target.promissionOpen = Utils.castView(view, R.id.promission_open, "field 'promissionOpen'", TextView.class);
    promissionOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rlTitleTop = Utils.findRequiredViewAsType(source, R.id.rl_title_top, "field 'rlTitleTop'", RelativeLayout.class);
    target.tvReadAndWrite = Utils.findRequiredViewAsType(source, R.id.tv_read_and_write, "field 'tvReadAndWrite'", TextView.class);
    target.tvUseSituation = Utils.findRequiredViewAsType(source, R.id.tv_use_situation, "field 'tvUseSituation'", TextView.class);
    target.ivCleanDone = Utils.findRequiredViewAsType(source, R.id.iv_clean_done, "field 'ivCleanDone'", ImageView.class);
    target.tvCleanA = Utils.findRequiredViewAsType(source, R.id.tv_clean_a, "field 'tvCleanA'", TextView.class);
    target.tvCleanB = Utils.findRequiredViewAsType(source, R.id.tv_clean_b, "field 'tvCleanB'", TextView.class);
    target.tvCleanedTips = Utils.findRequiredViewAsType(source, R.id.tv_cleaned_tips, "field 'tvCleanedTips'", TextView.class);
    target.flAdContainer = Utils.findRequiredViewAsType(source, R.id.fl_ad_container, "field 'flAdContainer'", FrameLayout.class);
    target.imgKey = Utils.findRequiredViewAsType(source, R.id.img_key, "field 'imgKey'", ImageView.class);
    target.tvNeedPromission = Utils.findRequiredViewAsType(source, R.id.tv_need_promission, "field 'tvNeedPromission'", TextView.class);
    target.linearMore = Utils.findRequiredViewAsType(source, R.id.linear_more, "field 'linearMore'", LinearLayout.class);
    target.turnDownTemperature = Utils.findRequiredViewAsType(source, R.id.turn_down_temperature, "field 'turnDownTemperature'", TextView.class);
    target.phoneAccelerate = Utils.findRequiredViewAsType(source, R.id.phone_accelerate, "field 'phoneAccelerate'", TextView.class);
    target.phoneSoftware = Utils.findRequiredViewAsType(source, R.id.phone_software, "field 'phoneSoftware'", TextView.class);
    // The ProgressBar type is enforced here, so the fragment can call progress methods on the
    // field without a cast.
    target.cleanProgress = Utils.findRequiredViewAsType(source, R.id.clean_progress, "field 'cleanProgress'", ProgressBar.class);
    target.mTvRecommendClean = Utils.findRequiredViewAsType(source, R.id.tv_recommend_clean, "field 'mTvRecommendClean'", TextView.class);
  }

  /**
   * Releases every view reference the constructor set, so the fragment no longer refers to the old
   * layout.
   */
  @Override
  @CallSuper
  public void unbind() {
    DeepCleanFragment target = this.target;
    // A second unbind throws instead of doing nothing, since target is cleared before any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field the constructor assigned is nulled in the same order, which keeps the two lists
    // easy to compare when a view is added or removed.
    target.statusBarView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.container = null;
    target.tvScan = null;
    target.tvClean = null;
    target.tvGarbageSize = null;
    target.tvSizeUnit = null;
    target.lottieCollectGarbage = null;
    target.rlBanner = null;
    target.rlBottom = null;
    target.ivBin = null;
    target.rlHelp = null;
    target.tvCleanTips = null;
    target.rlPermissionLayout = null;
    target.imgClose2 = null;
    target.promissionOpen = null;
    target.rlTitleTop = null;
    target.tvReadAndWrite = null;
    target.tvUseSituation = null;
    target.ivCleanDone = null;
    target.tvCleanA = null;
    target.tvCleanB = null;
    target.tvCleanedTips = null;
    target.flAdContainer = null;
    target.imgKey = null;
    target.tvNeedPromission = null;
    target.linearMore = null;
    target.turnDownTemperature = null;
    target.phoneAccelerate = null;
    target.phoneSoftware = null;
    target.cleanProgress = null;
    target.mTvRecommendClean = null;

    // The anonymous click listeners capture the fragment, so clearing them stops the views from
    // referencing it; the held views are then dropped.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    imgClose2View.setOnClickListener(null);
    imgClose2View = null;
    promissionOpenView.setOnClickListener(null);
    promissionOpenView = null;
  }
}
