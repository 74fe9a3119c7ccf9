/*
 * Wraps one FragmentTransaction, begun from the given FragmentManager, so callers can chain
 * fragment operations while add, replace, show and attach are reported to VdsAgent. Many
 * FragmentTransaction overrides forward to a named method: the add, replace, remove, show, hide,
 * attach, detach, animation, transition, title and back-stack ones. Each named method applies the
 * change to the inner transaction and returns this wrapper, so the platform API and the named
 * methods build the same transaction. Build the chain first, then finish with commitSafely, commit
 * or commitAllowingStateLoss, each of which commits the inner transaction.
 */
package com.android.internal.util.common;

import android.support.annotation.AnimRes;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.annotation.StyleRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;

import com.growingio.android.sdk.autoburry.VdsAgent;

public class FragmentTransactionWrapper extends FragmentTransaction {

  /**
   * Used only to begin the inner transaction in the constructor.
   */
  private final FragmentManager fragmentManager;
  /**
   * The real transaction that every forwarded call changes and every commit path commits. A
   * FragmentTransaction can be committed once, so each wrapper serves a single chain.
   */
  private final FragmentTransaction transaction;

  /**
   * Overrides return the wrapper rather than the inner transaction, so a chain started through the
   * platform API stays inside the wrapper and keeps the VdsAgent reporting.
   */
  @Override
  public FragmentTransaction add(@IdRes int containerViewId, Fragment fragment) {
    return addFragment(containerViewId, fragment);
  }

  @Override
  public FragmentTransaction add(@IdRes int containerViewId, Fragment fragment, @Nullable String tag) {
    return addFragmentWithTag(containerViewId, fragment, tag);
  }

  @Override
  public FragmentTransaction add(Fragment fragment, String tag) {
    return addWithTag(fragment, tag);
  }

  @Override
  public FragmentTransaction addSharedElement(View sharedElement, String name) {
    return addSharedElementWithName(sharedElement, name);
  }

  @Override
  public FragmentTransaction addToBackStack(@Nullable String name) {
    return addToBackStackNamed(name);
  }

  @Override
  public FragmentTransaction attach(Fragment fragment) {
    return attachFragment(fragment);
  }

  @Override
  public FragmentTransaction detach(Fragment fragment) {
    return detachFragment(fragment);
  }

  @Override
  public FragmentTransaction disallowAddToBackStack() {
    return disallowBackStack();
  }

  @Override
  public FragmentTransaction hide(Fragment fragment) {
    return hideFragment(fragment);
  }

  @Override
  public FragmentTransaction remove(Fragment fragment) {
    return removeFragment(fragment);
  }

  @Override
  public FragmentTransaction replace(@IdRes int containerViewId, Fragment fragment) {
    return replaceFragment(containerViewId, fragment);
  }

  @Override
  public FragmentTransaction replace(@IdRes int containerViewId, Fragment fragment, @Nullable String tag) {
    return replaceFragmentWithTag(containerViewId, fragment, tag);
  }

  @Override
  public FragmentTransaction setBreadCrumbShortTitle(@StringRes int titleRes) {
    return setBreadCrumbShortTitleRes(titleRes);
  }

  @Override
  public FragmentTransaction setBreadCrumbShortTitle(CharSequence title) {
    return setBreadCrumbShortTitleText(title);
  }

  @Override
  public FragmentTransaction setBreadCrumbTitle(@StringRes int titleRes) {
    return setBreadCrumbTitleRes(titleRes);
  }

  @Override
  public FragmentTransaction setBreadCrumbTitle(CharSequence title) {
    return setBreadCrumbTitleText(title);
  }

  @Override
  public FragmentTransaction setCustomAnimations(@AnimRes int enter, @AnimRes int exit) {
    return setEnterExitAnimations(enter, exit);
  }

  @Override
  public FragmentTransaction setCustomAnimations(@AnimRes int enter, @AnimRes int exit, @AnimRes int popEnter, @AnimRes int popExit) {
    return setAllAnimations(enter, exit, popEnter, popExit);
  }

  @Override
  public FragmentTransaction setTransition(int transit) {
    return setTransitionType(transit);
  }

  @Override
  public FragmentTransaction setTransitionStyle(@StyleRes int styleRes) {
    return setTransitionStyleRes(styleRes);
  }

  @Override
  public FragmentTransaction show(Fragment fragment) {
    return showFragment(fragment);
  }

  /**
   * The transaction is begun right here, so a new wrapper is needed for each change set, and the
   * manager must be non-null.
   */
  public FragmentTransactionWrapper(FragmentManager fragmentManager) {
    this.fragmentManager = fragmentManager;
    this.transaction = this.fragmentManager.beginTransaction();
  }

  /**
   * Commits allowing state loss in both branches, which avoids the exception a plain commit throws
   * after the host saved its state; the change may then be lost when that state is restored.
   */
  public void commitSafely() {
    // After disallowBackStack this is false, and addToBackStack would then throw, so that case
    // commits without a back-stack entry.
    if (isAddToBackStackAllowed()) {
      addToBackStackNamed(null)
          .commitAllowingStateLoss();
    } else {
      commitAllowingStateLoss();
    }
  }

  /**
   * 如果这个fragment在栈中存在则直接显示
   * 不存在则放入
   */
  public FragmentTransactionWrapper addOrShow(@IdRes int containerViewId, @NonNull Fragment fragment) {
    // isAdded only turns true once a commit has run, so a fragment added earlier in this same
    // uncommitted chain is not yet added here and would be added twice. An already added fragment
    // is shown instead, undoing a hide, because adding the same instance again fails.
    if (!fragment.isAdded()) {
      addFragment(containerViewId, fragment);
    } else {
      showFragment(fragment);
    }
    return this;
  }

  public FragmentTransactionWrapper addWithTag(Fragment fragment, String tag) {
    // The inner add runs first as an argument, and its result is passed to VdsAgent together with
    // the same inputs; the wrapper, not that result, is returned for chaining.
    VdsAgent.onFragmentTransactionAdd(transaction,fragment, tag, transaction.add(fragment, tag));
    return this;
  }

  public FragmentTransactionWrapper addFragment(@IdRes int containerViewId, Fragment fragment) {
    VdsAgent.onFragmentTransactionAdd(transaction,containerViewId, fragment, transaction.add(containerViewId, fragment));
    return this;
  }

  public FragmentTransactionWrapper addFragmentWithTag(@IdRes int containerViewId, Fragment fragment, @Nullable String tag) {
    VdsAgent.onFragmentTransactionAdd(transaction,containerViewId, fragment, tag, transaction.add(containerViewId, fragment, tag));
    return this;
  }

  public FragmentTransactionWrapper replaceFragment(@IdRes int containerViewId, Fragment fragment) {
    VdsAgent.onFragmentTransactionReplace(transaction,containerViewId, fragment, transaction.replace(containerViewId, fragment));
    return this;
  }

  public FragmentTransactionWrapper replaceFragmentWithTag(@IdRes int containerViewId, Fragment fragment, @Nullable String tag) {
    VdsAgent.onFragmentTransactionReplace(transaction,containerViewId, fragment, tag, transaction.replace(containerViewId, fragment, tag));
    return this;
  }

  public FragmentTransactionWrapper removeFragment(Fragment fragment) {
    // Remove, hide, detach and the setters below go straight to the inner transaction with no
    // VdsAgent report.
    transaction.remove(fragment);
    return this;
  }

  public FragmentTransactionWrapper hideFragment(Fragment fragment) {
    // A null fragment is skipped here, while remove, show, detach and attach hand their argument
    // to the inner transaction as is.
    if (fragment != null) {
      transaction.hide(fragment);
    }
    return this;
  }

  public FragmentTransactionWrapper showFragment(Fragment fragment) {
    VdsAgent.onFragmentShow(transaction,fragment,transaction.show(fragment));
    return this;
  }

  public FragmentTransactionWrapper detachFragment(Fragment fragment) {
    transaction.detach(fragment);
    return this;
  }

  public FragmentTransactionWrapper attachFragment(Fragment fragment) {
    VdsAgent.onFragmentAttach(transaction,fragment,transaction.attach(fragment));
    return this;
  }

  @Override
  public boolean isEmpty() {
    return transaction.isEmpty();
  }

  /**
   * Custom animations apply only to operations queued after this call, so set them before add,
   * replace or show in the chain.
   */
  public FragmentTransactionWrapper setEnterExitAnimations(@AnimRes int enter, @AnimRes int exit) {
    transaction.setCustomAnimations(enter, exit);
    return this;
  }

  public FragmentTransactionWrapper setAllAnimations(@AnimRes int enter, @AnimRes int exit, @AnimRes int popEnter, @AnimRes int popExit) {
    transaction.setCustomAnimations(enter, exit, popEnter, popExit);
    return this;
  }

  public FragmentTransactionWrapper addSharedElementWithName(View sharedElement, String name) {
    transaction.addSharedElement(sharedElement, name);
    return this;
  }


  public FragmentTransactionWrapper setTransitionType(int transit) {
    transaction.setTransition(transit);
    return this;
  }

  public FragmentTransactionWrapper setTransitionStyleRes(@StyleRes int styleRes) {
    transaction.setTransitionStyle(styleRes);
    return this;
  }

  /**
   * The entry is pushed when the transaction commits, so popping it later reverses every operation
   * in this chain; commitSafely passes a null name.
   */
  public FragmentTransactionWrapper addToBackStackNamed(@Nullable String name) {
    transaction.addToBackStack(name);
    return this;
  }

  @Override
  public boolean isAddToBackStackAllowed() {
    return transaction.isAddToBackStackAllowed();
  }

  /**
   * After this call, isAddToBackStackAllowed returns false, which makes commitSafely commit
   * without a back-stack entry.
   */
  public FragmentTransactionWrapper disallowBackStack() {
    transaction.disallowAddToBackStack();
    return this;
  }

  public FragmentTransactionWrapper setBreadCrumbTitleRes(@StringRes int titleRes) {
    transaction.setBreadCrumbTitle(titleRes);
    return this;
  }

  public FragmentTransactionWrapper setBreadCrumbTitleText(CharSequence title) {
    transaction.setBreadCrumbTitle(title);
    return this;
  }

  public FragmentTransactionWrapper setBreadCrumbShortTitleRes(@StringRes int titleRes) {
    transaction.setBreadCrumbShortTitle(titleRes);
    return this;
  }

  public FragmentTransactionWrapper setBreadCrumbShortTitleText(CharSequence title) {
    transaction.setBreadCrumbShortTitle(title);
    return this;
  }

  @Override
  public int commit() {
    return transaction.commit();
  }

  @Override
  public int commitAllowingStateLoss() {
    return transaction.commitAllowingStateLoss();
  }

  @Deprecated
  @Override
  public void commitNow() {
  }

  @Deprecated
  @Override
  public void commitNowAllowingStateLoss() {
  }

  @NonNull
  @Override
  public FragmentTransaction runOnCommit(@NonNull Runnable runnable) {
    return null;
  }

  @Override
  public FragmentTransaction setAllowOptimization(boolean allowOptimization) {
    return null;
  }

  @NonNull
  @Override
  public FragmentTransaction setPrimaryNavigationFragment(@Nullable Fragment fragment) {
    return null;
  }

  @NonNull
  @Override
  public FragmentTransaction setReorderingAllowed(boolean reorderingAllowed) {
    return null;
  }
}
