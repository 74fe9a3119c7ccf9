/*
 * Binds a FinishCleanFragment to its layout for ButterKnife. The constructor fills the fragment's
 * close icon, description text, two ad containers, and star and background images from source.
 * Close-icon clicks go to onViewClicked with no argument, and unbind clears those fields and the
 * listener exactly once.
 */
package com.pelratia.ttc.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelratia.ttc.R;

public class FinishCleanFragment_ViewBinding implements Unbinder {
  private FinishCleanFragment target;

  /**
   * Holds the close icon separately so unbind can remove its listener after the fragment's own
   * ivClose field is already nulled.
   */
  private View viewIvClose;

  @UiThread
  public FinishCleanFragment_ViewBinding(final FinishCleanFragment target, View source) {
    this.target = target;

    View view;
    // A missing or non-ImageView iv_close throws IllegalStateException here, before any other
    // field of the fragment is assigned.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'ivClose' and method 'onViewClicked'");
    target.ivClose = Utils.castView(view, R.id.iv_close, "field 'ivClose'", ImageView.class);
    viewIvClose = view;
    // Debounced so rapid taps on the close icon reach onViewClicked once; the handler takes no
    // view because only this one view is routed to it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvFinishCleanDesc = Utils.findRequiredViewAsType(source, R.id.tv_finish_clean_desc, "field 'tvFinishCleanDesc'", TextView.class);
    target.mAdContainerView1 = Utils.findRequiredViewAsType(source, R.id.fl_ad_container_1, "field 'mAdContainerView1'", FrameLayout.class);
    target.mAdContainerView2 = Utils.findRequiredViewAsType(source, R.id.fl_ad_container_2, "field 'mAdContainerView2'", FrameLayout.class);
    target.ivStar1 = Utils.findRequiredViewAsType(source, R.id.iv_star1, "field 'ivStar1'", ImageView.class);
    target.ivStar2 = Utils.findRequiredViewAsType(source, R.id.iv_star2, "field 'ivStar2'", ImageView.class);
    target.ivStar3 = Utils.findRequiredViewAsType(source, R.id.iv_star3, "field 'ivStar3'", ImageView.class);
    target.ivBg3 = Utils.findRequiredViewAsType(source, R.id.iv_bg3, "field 'ivBg3'", ImageView.class);
    target.ivBg2 = Utils.findRequiredViewAsType(source, R.id.iv_bg2, "field 'ivBg2'", ImageView.class);
    target.ivBg1 = Utils.findRequiredViewAsType(source, R.id.iv_bg1, "field 'ivBg1'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinishCleanFragment target = this.target;
    // Guards against a repeat unbind, which would otherwise call setOnClickListener on the
    // already-cleared viewIvClose.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivClose = null;
    target.tvFinishCleanDesc = null;
    target.mAdContainerView1 = null;
    target.mAdContainerView2 = null;
    target.ivStar1 = null;
    target.ivStar2 = null;
    target.ivStar3 = null;
    target.ivBg3 = null;
    target.ivBg2 = null;
    target.ivBg1 = null;

    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
  }
}
