/*
 * Looks up the guide screen's Lottie animation view and stores it in the activity's lottieGuide
 * field when constructed, then clears that field on unbind. Unbind nulls the stored target first,
 * so it can run only once and a second call throws IllegalStateException.
 */
package com.pelratia.ttc.mvp.view.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.pelratia.ttc.R;

public class FloatGuideActivity_ViewBinding implements Unbinder {
  private FloatGuideActivity target;

  @UiThread
  public FloatGuideActivity_ViewBinding(FloatGuideActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the layout has no lottie_guide view or it is not a
    // LottieAnimationView, so binding fails early rather than leaving a null field.
    target.lottieGuide = Utils.findRequiredViewAsType(source, R.id.lottie_guide, "field 'lottieGuide'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FloatGuideActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lottieGuide = null;
  }
}
