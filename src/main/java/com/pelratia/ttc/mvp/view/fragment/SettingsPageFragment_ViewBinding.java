/*
 * Connects SettingsPageFragment to its layout. Each view is looked up by id, the annotated views
 * are stored into the fragment's fields, and listeners forward clicks and checked changes to the
 * fragment's handler methods. Views that only carry a listener, such as the feedback and
 * storage-analysis rows, have no fragment field and are kept here only so unbind can detach them.
 * unbind undoes everything once; a second call throws.
 */
package com.pelratia.ttc.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.growingio.android.sdk.autoburry.VdsAgent;
import com.growingio.android.sdk.instrumentation.Instrumented;
import com.pelratia.ttc.R;

public class SettingsPageFragment_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind; null marks the bindings as cleared.
   */
  private SettingsPageFragment target;

  /**
   * Each view given a listener is kept in a field like this so unbind can remove that listener.
   */
  private View backView;

  private View userContractView;

  private View privatePolicyView;

  private View aboutView;

  private View quickCleanSwitchView;

  private View quickCleanView;

  private View feedbackView;

  private View memorySpaceAnalyzeView;

  @UiThread
  public SettingsPageFragment_ViewBinding(SettingsPageFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type, and puts the quoted description into the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, and that gate is shared by all such listeners.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The back button and the quick-clean row both route to onClick, which tells them apart by
    // view id.
    view = Utils.findRequiredView(source, R.id.settings_quick_clean, "field 'layoutQuickClean' and method 'onClick'");
    target.layoutQuickClean = Utils.castView(view, R.id.settings_quick_clean, "field 'layoutQuickClean'", RelativeLayout.class);
    quickCleanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_user_contract, "field 'layoutUserContract' and method 'jumpUserContractPage'");
    target.layoutUserContract = Utils.castView(view, R.id.settings_user_contract, "field 'layoutUserContract'", RelativeLayout.class);
    userContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.jumpUserContractPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_private_policy, "field 'layoutPrivatePolicy' and method 'jumpPrivatePolicyPage'");
    target.layoutPrivatePolicy = Utils.castView(view, R.id.settings_private_policy, "field 'layoutPrivatePolicy'", RelativeLayout.class);
    privatePolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.jumpPrivatePolicyPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_about, "field 'layoutAbout' and method 'jumpAboutPage'");
    target.layoutAbout = Utils.castView(view, R.id.settings_about, "field 'layoutAbout'", RelativeLayout.class);
    aboutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.jumpAboutPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.settings_quick_clean_switch, "field 'switchQuickClean' and method 'handleSwitchStateChanged'");
    target.switchQuickClean = Utils.castView(view, R.id.settings_quick_clean_switch, "field 'switchQuickClean'", Switch.class);
    quickCleanSwitchView = view;
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      @Instrumented
      public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // VdsAgent records the change before it is forwarded.
        VdsAgent.onCheckedChanged(this,button,isChecked);
        target.handleSwitchStateChanged(isChecked);
      }
    });
    // The ad container and the red dot are bound as fields only, without listeners.
    target.mAdContainerView = Utils.findRequiredViewAsType(source, R.id.fl_ad_container, "field 'mAdContainerView'", ViewGroup.class);
    target.ivRedDot = Utils.findRequiredViewAsType(source, R.id.iv_red_dot, "field 'ivRedDot'", ImageView.class);
    // The feedback view is only looked up to attach sendMail; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.feedback, "method 'sendMail'");
    feedbackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.sendMail();
      }

    });
    view = Utils.findRequiredView(source, R.id.settings_app_memory_space_analyze, "method 'onAppMemorySpaceAnalyzeClick'");
    memorySpaceAnalyzeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAppMemorySpaceAnalyzeClick();

      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is taken so the fragment's fields can still be cleared after this.target is
    // nulled.
    SettingsPageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields stops it from holding the old view tree. This is why
    // setRedDotVisible checks for null.
    target.tvTitle = null;
    target.ivBack = null;
    target.layoutQuickClean = null;
    target.layoutUserContract = null;
    target.layoutPrivatePolicy = null;
    target.layoutAbout = null;
    target.switchQuickClean = null;
    target.mAdContainerView = null;
    target.ivRedDot = null;

    // Removing the listeners stops the views from keeping the fragment reachable through the
    // anonymous listener classes.
    backView.setOnClickListener(null);
    backView = null;
    quickCleanView.setOnClickListener(null);
    quickCleanView = null;
    userContractView.setOnClickListener(null);
    userContractView = null;
    privatePolicyView.setOnClickListener(null);
    privatePolicyView = null;
    aboutView.setOnClickListener(null);
    aboutView = null;
    ((CompoundButton) quickCleanSwitchView).setOnCheckedChangeListener(null);
    quickCleanSwitchView = null;
    feedbackView.setOnClickListener(null);
    feedbackView = null;
    memorySpaceAnalyzeView.setOnClickListener(null);
    memorySpaceAnalyzeView = null;
  }
}
