/*
 * Wires the dialog's four text views and check box to views in the layout, and routes clicks on
 * the four text views to the fragment's onViewClicked. Each click goes through a
 * DebouncingOnClickListener, which ButterKnife uses to drop rapid repeat clicks. The clicked views
 * are also held in this binding's own fields, so unbind can detach their listeners after clearing
 * the fragment's fields. The check box gets no click binding; the fragment's setupListeners
 * attaches its listener.
 */
package com.pelratia.ttc.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.pelratia.ttc.R;

public class UserAgreementPrivacyFragment_ViewBinding implements Unbinder {
  private UserAgreementPrivacyFragment target;

  /**
   * Kept apart from the target's fields because unbind nulls those first and still needs these
   * views to remove the click listeners.
   */
  private View userAgreementView;
  private View privacyView;
  private View disAgreeView;
  private View agreeView;

  @UiThread
  public UserAgreementPrivacyFragment_ViewBinding(UserAgreementPrivacyFragment target,
      View source) {
    this.target = target;

    View view;
    // Lookup and cast are separate steps, with the same pair used for each clickable view.
    // findRequiredView throws, naming both the field and the method, if the id is absent, and
    // castView throws if the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.privacy_agreement_useragreement, "field 'tvUserAgreement' and method 'onViewClicked'");
    target.tvUserAgreement = Utils.castView(view, R.id.privacy_agreement_useragreement, "field 'tvUserAgreement'", TextView.class);
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.privacy_agreement_privacy, "field 'tvPrivacy' and method 'onViewClicked'");
    target.tvPrivacy = Utils.castView(view, R.id.privacy_agreement_privacy, "field 'tvPrivacy'", TextView.class);
    privacyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_privacy_agreement_btdisaagreement, "field 'tvDisAgreement' and method 'onViewClicked'");
    target.tvDisAgreement = Utils.castView(view, R.id.dialog_privacy_agreement_btdisaagreement, "field 'tvDisAgreement'", TextView.class);
    disAgreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_privacy_agreement_btagree, "field 'tvAgreement' and method 'onViewClicked'");
    target.tvAgreement = Utils.castView(view, R.id.dialog_privacy_agreement_btagree, "field 'tvAgreement'", TextView.class);
    agreeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Only a field binding: tick changes reach the fragment through the OnCheckedChangeListener
    // set in setupListeners, not through onViewClicked.
    target.mCbCheck = Utils.findRequiredViewAsType(source, R.id.cb_check, "field 'mCbCheck'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAgreementPrivacyFragment target = this.target;
    // unbind is single-use. The first call clears target, so a second call fails here with
    // IllegalStateException before touching any field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserAgreement = null;
    target.tvPrivacy = null;
    target.tvDisAgreement = null;
    target.tvAgreement = null;
    target.mCbCheck = null;

    // Removing each listener means a tap after unbinding can no longer reach onViewClicked on a
    // fragment whose view fields are now null.
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
    disAgreeView.setOnClickListener(null);
    disAgreeView = null;
    agreeView.setOnClickListener(null);
    agreeView = null;
  }
}
