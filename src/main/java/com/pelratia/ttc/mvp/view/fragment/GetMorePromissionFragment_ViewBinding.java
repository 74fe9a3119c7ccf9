/*
 * Wires the six clickable views of GetMorePromissionFragment to its onViewClicked handler for
 * ButterKnife, matching the ids in the fragment's @OnClick list. No view is stored on the
 * fragment. The binding keeps each view itself so unbind can detach the listeners, after which the
 * instance cannot be unbound again.
 */
package com.pelratia.ttc.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelratia.ttc.R;

public class GetMorePromissionFragment_ViewBinding implements Unbinder {
  private GetMorePromissionFragment target;

  /**
   * One saved reference per clickable view, needed only to remove its listener in unbind.
   */
  private View viewImgClose2;

  private View viewLinearMore;

  private View viewPhoneAccelerate;

  private View viewTurnDownTemperature;

  private View viewPhoneSoftware;

  private View viewPromissionOpen;

  @UiThread
  public GetMorePromissionFragment_ViewBinding(final GetMorePromissionFragment target,
      View source) {
    this.target = target;

    View view;
    // Each lookup throws IllegalStateException if the id is absent. Listeners already attached for
    // earlier ids then stay in place, while the later ids get none.
    view = Utils.findRequiredView(source, R.id.img_close2, "method 'onViewClicked'");
    viewImgClose2 = view;
    // Every listener forwards the view to the same handler, which picks the action by id, and
    // rapid repeat taps are dropped by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.linear_more, "method 'onViewClicked'");
    viewLinearMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.turn_down_temperature, "method 'onViewClicked'");
    viewTurnDownTemperature = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_accelerate, "method 'onViewClicked'");
    viewPhoneAccelerate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_software, "method 'onViewClicked'");
    viewPhoneSoftware = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.promission_open, "method 'onViewClicked'");
    viewPromissionOpen = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Checks the field directly, since no fragment fields need clearing after it is nulled; a
    // second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous class's hold on the fragment through the captured
    // constructor parameter.
    viewImgClose2.setOnClickListener(null);
    viewImgClose2 = null;
    viewLinearMore.setOnClickListener(null);
    viewLinearMore = null;
    viewTurnDownTemperature.setOnClickListener(null);
    viewTurnDownTemperature = null;
    viewPhoneAccelerate.setOnClickListener(null);
    viewPhoneAccelerate = null;
    viewPhoneSoftware.setOnClickListener(null);
    viewPhoneSoftware = null;
    viewPromissionOpen.setOnClickListener(null);
    viewPromissionOpen = null;
  }
}
