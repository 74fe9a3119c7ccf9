/*
 * Connects DeepCleanDialog to its layout. It fills the text and image fields and sends clicks on
 * the clean area and the close icon to the dialog's click method. It keeps those two views so that
 * unbind can detach their listeners.
 */
package com.pelratia.ttc.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelratia.ttc.R;

public class DeepCleanDialog_ViewBinding implements Unbinder {
  private DeepCleanDialog target;

  private View rlDeepCleanView;

  private View ivCloseView;

  @UiThread
  public DeepCleanDialog_ViewBinding(final DeepCleanDialog target, View source) {
    this.target = target;

    View view;
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivBgAnim = Utils.findRequiredViewAsType(source, R.id.iv_bg_anim, "field 'ivBgAnim'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_deep_clean, "method 'click'");
    rlDeepCleanView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so a double tap calls click once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.click(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'click'");
    ivCloseView = view;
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
    DeepCleanDialog target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled so the dialog no longer holds views from a torn-down layout.
    target.tvContent = null;
    target.ivBgAnim = null;

    rlDeepCleanView.setOnClickListener(null);
    rlDeepCleanView = null;
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
