/*
 * Connects a PermissionGuideActivity to the views of its inflated layout. The constructor looks up
 * five views under source and stores them in the activity's fields. It also wires a debounced
 * click on the help view to the activity's onViewClicked. unbind undoes both: it clears the fields
 * and the listener, and it may follow the constructor only once.
 */
package com.pelratia.ttc.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.pelratia.ttc.R;

/**
 * Binds PermissionGuideActivity's views and its help click. Every view is required, so a missing
 * id throws during construction.
 */
public class PermissionGuideActivity_ViewBinding implements Unbinder {
  private PermissionGuideActivity target;

  /**
   * Kept apart from target.viewHelp so that unbind can still remove the click listener after it
   * has nulled the activity's fields.
   */
  private View viewHelpView;

  @UiThread
  public PermissionGuideActivity_ViewBinding(final PermissionGuideActivity target, View source) {
    this.target = target;

    View view;
    target.lottieSz = Utils.findRequiredViewAsType(source, R.id.lottie_sz, "field 'lottieSz'", LottieAnimationView.class);
    target.rlGuideContent = Utils.findRequiredViewAsType(source, R.id.rl_guide_content, "field 'rlGuideContent'", RelativeLayout.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.view_help, "field 'viewHelp' and method 'onViewClicked'");
    target.viewHelp = view;
    viewHelpView = view;
    // DebouncingOnClickListener collapses rapid repeat taps, so a double tap runs onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.statusBarView = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBarView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionGuideActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lottieSz = null;
    target.rlGuideContent = null;
    target.ivClose = null;
    target.viewHelp = null;
    target.statusBarView = null;

    // The listener refers to the activity through target; clearing it drops that reference from
    // the view as well.
    viewHelpView.setOnClickListener(null);
    viewHelpView = null;
  }
}
