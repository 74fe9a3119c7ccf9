/*
 * Binds AppManagerActivity's views and click handlers to its layout. The constructor looks up each
 * required view by id, casts it to the field's type and stores it on the target. tv_unintall,
 * iv_back and promission_open each get a debouncing listener that forwards to target.click. unbind
 * works once: it clears the target first, then nulls every bound field and removes the three
 * listeners, and a second call throws IllegalStateException.
 */
package com.pelratia.ttc.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelratia.ttc.R;
import com.pelratia.ttc.widget.SlideTapTopLayout;
import com.pelratia.ttc.widget.ViewPagerSlideForbid;

public class AppManagerActivity_ViewBinding implements Unbinder {
  private AppManagerActivity target;

  private View uninstallView;

  private View backView;

  private View permissionOpenView;

  @UiThread
  public AppManagerActivity_ViewBinding(final AppManagerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent from the layout, and the description string
    // names the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_unintall, "field 'tvUninstall' and method 'click'");
    target.tvUninstall = Utils.castView(view, R.id.tv_unintall, "field 'tvUninstall'", TextView.class);
    uninstallView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap produces only one click
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPagerSlideForbid.class);
    target.slideTapTopLayout = Utils.findRequiredViewAsType(source, R.id.slide_tap_layout, "field 'slideTapTopLayout'", SlideTapTopLayout.class);
    target.rlPermissionLayout = Utils.findRequiredViewAsType(source, R.id.rl_permission_layout, "field 'rlPermissionLayout'", RelativeLayout.class);
    target.loadingView = Utils.findRequiredView(source, R.id.progressBar, "field 'loadingView'");
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'click'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.promission_open, "method 'click'");
    permissionOpenView = view;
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
    AppManagerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUninstall = null;
    target.viewPager = null;
    target.slideTapTopLayout = null;
    target.rlPermissionLayout = null;
    target.loadingView = null;

    // Removing the listeners stops the views from holding a reference back to the activity.
    uninstallView.setOnClickListener(null);
    uninstallView = null;
    backView.setOnClickListener(null);
    backView = null;
    permissionOpenView.setOnClickListener(null);
    permissionOpenView = null;
  }
}
