/*
 * Connects the fragment's softwareManageRecycler field to the view with id
 * software_manage_recycler_date when constructed, and clears it on unbind. findRequiredViewAsType
 * throws if the view is absent or not a RecyclerView. unbind works once only: a second call finds
 * target already null and throws IllegalStateException.
 */
package com.pelratia.ttc.mvp.view.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.pelratia.ttc.R;

public class SoftwareManagementFrequencyFragment_ViewBinding implements Unbinder {
  private SoftwareManagementFrequencyFragment target;

  @UiThread
  public SoftwareManagementFrequencyFragment_ViewBinding(SoftwareManagementFrequencyFragment target,
      View source) {
    this.target = target;

    target.softwareManageRecycler = Utils.findRequiredViewAsType(source, R.id.software_manage_recycler_date, "field 'softwareManageRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SoftwareManagementFrequencyFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.softwareManageRecycler = null;
  }
}
