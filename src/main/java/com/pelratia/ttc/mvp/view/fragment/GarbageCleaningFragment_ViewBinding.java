/*
 * Binds a GarbageCleaningFragment to its inflated layout. The constructor resolves the scan,
 * cleaning, result, permission and recommendation views by id into the fragment's fields. It also
 * attaches debounced click listeners on the back image and the permission-open text, both calling
 * onViewClicked with the clicked view. Lookups run in source order and stop at the first missing
 * or mistyped id with an IllegalStateException. unbind nulls every field, then removes both
 * listeners, and throws if called a second time.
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

public class GarbageCleaningFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null state is how unbind tells it has already
   * run.
   */
  private GarbageCleaningFragment target;

  /**
   * These saved views duplicate the fragment's own ivBack and promissionOpen fields because unbind
   * nulls those fields before it detaches the listeners.
   */
  private View viewIvBack;

  private View viewPromissionOpen;

  @UiThread
  public GarbageCleaningFragment_ViewBinding(final GarbageCleaningFragment target, View source) {
    this.target = target;

    View view;
    // Fetched without a type, so statusBarView is stored as a plain View and any view class is
    // accepted for this id.
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
    // Looked up once as a View, then cast into ivBack and reused for the click listener, so the
    // field and the clicked view are the same instance.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The anonymous listener holds the fragment through the final constructor parameter, and that
    // reference lasts until unbind sets the listener to null.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the view so the fragment's handler can branch on its id, since the
        // permission-open text routes to the same method.
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    target.tvScan = Utils.findRequiredViewAsType(source, R.id.tv_scan, "field 'tvScan'", TextView.class);
    target.tvClean = Utils.findRequiredViewAsType(source, R.id.tv_clean, "field 'tvClean'", TextView.class);
    target.tvGarbageSize = Utils.findRequiredViewAsType(source, R.id.tv_garbage_size, "field 'tvGarbageSize'", TextView.class);
    target.tvSizeUnit = Utils.findRequiredViewAsType(source, R.id.tv_size_unit, "field 'tvSizeUnit'", TextView.class);
    target.lottieCollectGarbage = Utils.findRequiredViewAsType(source, R.id.lottie_collect_garbage, "field 'lottieCollectGarbage'", LottieAnimationView.class);
    target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.ivBin = Utils.findRequiredViewAsType(source, R.id.iv_bin, "field 'ivBin'", ImageView.class);
    target.rlHelp = Utils.findRequiredViewAsType(source, R.id.rl_help, "field 'rlHelp'", RelativeLayout.class);
    target.tvCleanTips = Utils.findRequiredViewAsType(source, R.id.tv_cleaning_tips, "field 'tvCleanTips'", TextView.class);
    target.rlPermissionLayout = Utils.findRequiredViewAsType(source, R.id.rl_permission_layout, "field 'rlPermissionLayout'", RelativeLayout.class);
    // imgClose2, linearMore and the three feature texts below are only stored as fields; this
    // binding attaches no listener to them.
    target.imgClose2 = Utils.findRequiredViewAsType(source, R.id.img_close2, "field 'imgClose2'", ImageView.class);
    // A second untyped lookup: promissionOpen is both a TextView field and a click source, handled
    // the same way as the back image above.
    view = Utils.findRequiredView(source, R.id.promission_open, "field 'promissionOpen' and method 'onViewClicked'");
    target.promissionOpen = Utils.castView(view, R.id.promission_open, "field 'promissionOpen'", TextView.class);
    viewPromissionOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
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
    target.cleanProgress = Utils.findRequiredViewAsType(source, R.id.clean_progress, "field 'cleanProgress'", ProgressBar.class);
    target.mTvRecommendClean = Utils.findRequiredViewAsType(source, R.id.tv_recommend_clean, "field 'mTvRecommendClean'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copies the fragment into a local so its fields can be cleared after this.target is nulled; a
    // repeated call sees null and throws IllegalStateException.
    GarbageCleaningFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing all fields drops the fragment's references to the discarded view tree, and the
    // order among these assignments does not matter.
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

    // Listeners are detached last through the saved views, since the fragment fields that pointed
    // at the same views were nulled above.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewPromissionOpen.setOnClickListener(null);
    viewPromissionOpen = null;
  }
}
