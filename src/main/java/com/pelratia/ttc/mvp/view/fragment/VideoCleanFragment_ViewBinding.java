/*
 * Binds the views of VideoCleanFragment: the constructor finds each required view by id, assigns
 * it to the matching fragment field, and sends clicks on the back, close and permission-open views
 * to click through debouncing listeners. unbind clears those fields and listeners and can run only
 * once.
 */
package com.pelratia.ttc.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelratia.ttc.R;

public class VideoCleanFragment_ViewBinding implements Unbinder {
  private VideoCleanFragment target;

  /**
   * The clickable views are kept here so unbind can detach their listeners.
   */
  private View ivBackView;

  private View imgClose2View;

  private View promissionOpenView;

  @UiThread
  public VideoCleanFragment_ViewBinding(final VideoCleanFragment target, View source) {
    this.target = target;

    View view;
    // Any required view missing from the layout makes ButterKnife throw here, naming the field.
    target.container = Utils.findRequiredViewAsType(source, R.id.container, "field 'container'", RelativeLayout.class);
    // One lookup serves both the ivBack field and its click binding.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'click'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // dispatched.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.tvScan = Utils.findRequiredViewAsType(source, R.id.tv_scan, "field 'tvScan'", TextView.class);
    target.tvTotalSize = Utils.findRequiredViewAsType(source, R.id.tv_total_size, "field 'tvTotalSize'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tv_unit, "field 'tvUnit'", TextView.class);
    target.cleanProgress = Utils.findRequiredViewAsType(source, R.id.clean_progress_1, "field 'cleanProgress'", ProgressBar.class);
    target.tvSelectedSize = Utils.findRequiredViewAsType(source, R.id.tv_selected_size, "field 'tvSelectedSize'", TextView.class);
    target.tvClean = Utils.findRequiredViewAsType(source, R.id.tv_clean, "field 'tvClean'", TextView.class);
    target.rlTopBanner = Utils.findRequiredViewAsType(source, R.id.rl_top_banner, "field 'rlTopBanner'", RelativeLayout.class);
    target.rlPermissionLayout = Utils.findRequiredViewAsType(source, R.id.rl_permission_layout, "field 'rlPermissionLayout'", RelativeLayout.class);
    target.tvReadAndWrite = Utils.findRequiredViewAsType(source, R.id.tv_read_and_write, "field 'tvReadAndWrite'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    // img_close2 and promission_open are bound only for clicks and have no field.
    view = Utils.findRequiredView(source, R.id.img_close2, "method 'click'");
    imgClose2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.promission_open, "method 'click'");
    promissionOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoCleanFragment target = this.target;
    // A second unbind throws, because target has already been nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.ivBack = null;
    target.tvScan = null;
    target.tvTotalSize = null;
    target.tvUnit = null;
    target.cleanProgress = null;
    target.tvSelectedSize = null;
    target.tvClean = null;
    target.rlTopBanner = null;
    target.rlPermissionLayout = null;
    target.tvReadAndWrite = null;
    target.rlBottom = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    imgClose2View.setOnClickListener(null);
    imgClose2View = null;
    promissionOpenView.setOnClickListener(null);
    promissionOpenView = null;
  }
}
