/*
 * Stores the dialog's positive text, title and close view in the activity's fields, and sends
 * clicks on the positive and close views to jumpPermissionMonitorPage and finishDialog. The two
 * clickable views are kept so unbind can detach their listeners; unbind nulls the target first and
 * throws if called a second time.
 */
package com.pelratia.ttc.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelratia.ttc.R;

public class FloatPermissionDialogActivity_ViewBinding implements Unbinder {
  private FloatPermissionDialogActivity target;

  private View positiveView;

  private View closeView;

  @UiThread
  public FloatPermissionDialogActivity_ViewBinding(final FloatPermissionDialogActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent; the description names the field and method in
    // that error message.
    view = Utils.findRequiredView(source, R.id.tv_positive, "field 'tvPositive' and method 'jumpPermissionMonitorPage'");
    target.tvPositive = Utils.castView(view, R.id.tv_positive, "field 'tvPositive'", TextView.class);
    positiveView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap does not open settings
    // twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.jumpPermissionMonitorPage(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.icon_fast_clean_off, "field 'mCloseView' and method 'finishDialog'");
    target.mCloseView = view;
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.finishDialog(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FloatPermissionDialogActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPositive = null;
    target.tvTitle = null;
    target.mCloseView = null;

    // The listeners hold the final target, so they are removed here to stop the views from keeping
    // the old activity reachable.
    positiveView.setOnClickListener(null);
    positiveView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
