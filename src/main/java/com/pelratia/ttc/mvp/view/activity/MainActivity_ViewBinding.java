/*
 * Stores the guide overlay view in bgOverLayGuide and sends its debounced clicks to onGuideClick.
 * Unbind clears the field and removes the listener, and a second unbind throws because the target
 * is nulled first.
 */
package com.pelratia.ttc.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelratia.ttc.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View guideOverlayView;

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.bg_overlay_guide, "field 'bgOverLayGuide' and method 'onGuideClick'");
    target.bgOverLayGuide = view;
    guideOverlayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onGuideClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgOverLayGuide = null;

    // The listener holds the final activity reference, so clearing it stops the overlay view from
    // keeping the activity reachable.
    guideOverlayView.setOnClickListener(null);
    guideOverlayView = null;
  }
}
