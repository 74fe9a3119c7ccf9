/*
 * Connects a FinishCleanFragment2 to its inflated layout through the ButterKnife Unbinder
 * contract. The constructor looks up each view by resource id and stores it in a field of the
 * fragment. It also routes clicks on the deep-clean text and on the back image to the fragment's
 * onBackClicked. unbind reverses this by clearing every field and both listeners, and it can run
 * only once after construction.
 */
package com.pelratia.ttc.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.pelratia.ttc.R;

public class FinishCleanFragment2_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private FinishCleanFragment2 target;

  /**
   * Kept only so unbind can detach the click listener, since the back image has no field on the
   * fragment.
   */
  private View viewIvBack;

  private View viewTvDeepClean;

  @UiThread
  public FinishCleanFragment2_ViewBinding(final FinishCleanFragment2 target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws IllegalStateException naming the quoted field if the id
    // is absent from source or the view has a different class. A layout change that drops or
    // retypes one of these ids therefore fails here at bind time rather than later with a null
    // view.
    target.svContent = Utils.findRequiredViewAsType(source, R.id.sv_content, "field 'svContent'", NestedScrollView.class);
    target.mAdContainerView1 = Utils.findRequiredViewAsType(source, R.id.fl_ad_container_1, "field 'mAdContainerView1'", FrameLayout.class);
    target.mAdContainerView2 = Utils.findRequiredViewAsType(source, R.id.fl_ad_container_2, "field 'mAdContainerView2'", FrameLayout.class);
    target.rvNews = Utils.findRequiredViewAsType(source, R.id.rv_news, "field 'rvNews'", RecyclerView.class);
    target.ivCleanDone = Utils.findRequiredViewAsType(source, R.id.iv_clean_done, "field 'ivCleanDone'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlBanner = Utils.findRequiredViewAsType(source, R.id.rl_banner, "field 'rlBanner'", RelativeLayout.class);
    target.deepCleanLayout = Utils.findRequiredViewAsType(source, R.id.deep_clean_layout, "field 'deepCleanLayout'", RelativeLayout.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    // The view is fetched untyped first so the same instance can be both cast into the tvDeepClean
    // field and given a click listener.
    view = Utils.findRequiredView(source, R.id.tv_deep_clean, "field 'tvDeepClean' and method 'onBackClicked'");
    target.tvDeepClean = Utils.castView(view, R.id.tv_deep_clean, "field 'tvDeepClean'", TextView.class);
    viewTvDeepClean = view;
    // The listener captures the constructor's final target parameter, not the field, so it keeps
    // the fragment reachable until unbind removes it. DebouncingOnClickListener drops rapid repeat
    // clicks, so a double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view so onBackClicked can tell the deep-clean text from the back
        // image, which uses the same handler.
        target.onBackClicked(v);
      }
    });
    target.ivBgAnim = Utils.findRequiredViewAsType(source, R.id.iv_bg_anim, "field 'ivBgAnim'", ImageView.class);
    target.mRlTitleTop = Utils.findRequiredViewAsType(source, R.id.rl_title_top, "field 'mRlTitleTop'", RelativeLayout.class);
    target.mLottieFinishClean = Utils.findRequiredViewAsType(source, R.id.lottie_finish_clean, "field 'mLottieFinishClean'", LottieAnimationView.class);
    target.mRlResult = Utils.findRequiredViewAsType(source, R.id.rl_result, "field 'mRlResult'", RelativeLayout.class);
    target.mRlResultSmall = Utils.findRequiredViewAsType(source, R.id.rl_result_small, "field 'mRlResultSmall'", RelativeLayout.class);
    target.mTvFinishTitle = Utils.findRequiredViewAsType(source, R.id.tv_finish_title, "field 'mTvFinishTitle'", TextView.class);
    target.mTvFinishDesc = Utils.findRequiredViewAsType(source, R.id.tv_finish_desc, "field 'mTvFinishDesc'", TextView.class);
    target.mTvFinishTitleSmall = Utils.findRequiredViewAsType(source, R.id.tv_finish_title_small, "field 'mTvFinishTitleSmall'", TextView.class);
    target.mTvFinishDescSmall = Utils.findRequiredViewAsType(source, R.id.tv_finish_desc_small, "field 'mTvFinishDescSmall'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onBackClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the field into a local before clearing it, so the rest of the method can still reach
    // the fragment after this.target is null; a second call finds null and throws.
    FinishCleanFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields lets the views be collected while the fragment object
    // itself stays alive.
    target.svContent = null;
    target.mAdContainerView1 = null;
    target.mAdContainerView2 = null;
    target.rvNews = null;
    target.ivCleanDone = null;
    target.tvTitle = null;
    target.rlBanner = null;
    target.deepCleanLayout = null;
    target.tvContent = null;
    target.tvDeepClean = null;
    target.ivBgAnim = null;
    target.mRlTitleTop = null;
    target.mLottieFinishClean = null;
    target.mRlResult = null;
    target.mRlResultSmall = null;
    target.mTvFinishTitle = null;
    target.mTvFinishDesc = null;
    target.mTvFinishTitleSmall = null;
    target.mTvFinishDescSmall = null;

    // Removing the listeners breaks the link from each view back to the fragment held by its
    // anonymous listener.
    viewTvDeepClean.setOnClickListener(null);
    viewTvDeepClean = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
