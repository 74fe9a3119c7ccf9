/*
 * Looks up the RecyclerView with id software_manage_recycler_date in the root view and assigns it
 * to the fragment's field, and unbind sets that field back to null. A missing or wrongly typed
 * view makes construction throw. Calling unbind a second time throws IllegalStateException because
 * target is cleared on the first call.
 */
package com.pelratia.ttc.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelratia.ttc.R;

public class SoftwareManagementSizeFragment_ViewBinding implements Unbinder {
  private SoftwareManagementSizeFragment target;

  @UiThread
  public SoftwareManagementSizeFragment_ViewBinding(SoftwareManagementSizeFragment target,
      View source) {
    this.target = target;

    target.softwareManageRecycler = Utils.findRequiredViewAsType(source, R.id.software_manage_recycler_date, "field 'softwareManageRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SoftwareManagementSizeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.softwareManageRecycler = null;
  }
}
