/*
 * Same screen as the frequency page, but the rows come from SoftInfoManager's size list. softList
 * is the single list shared with the adapter: onDataLoaded empties and refills it, then notifies
 * the adapter, deferring the notification if the RecyclerView is mid-layout. Reloads happen 200 ms
 * after the page becomes visible and on each UpdateSoftListEvent. Check-box changes from the
 * adapter become select or deselect calls on the same presenter. The listener set in
 * setupListeners relies on the adapter from bindViews, and every data path relies on softManager
 * from bindPresenters.
 */
package com.pelratia.ttc.mvp.view.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.android.internal.util.presenter.SoftInfoManager;
import com.gyf.immersionbar.ImmersionBar;
import com.money.common.utils.thread.ThreadPool;
import com.pelratia.ttc.R;
import com.pelratia.ttc.base.BaseMvpFragment;
import com.pelratia.ttc.base.BasePresenter;
import com.pelratia.ttc.bean.event.CloseLoadingEvent;
import com.pelratia.ttc.bean.event.UpdateSoftListEvent;
import com.pelratia.ttc.bean.softwaremanagement.SoftInfo;
import com.pelratia.ttc.mvp.contract.AppManagerContract;
import com.pelratia.ttc.mvp.view.adapter.SoftwareManagementDateAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SoftwareManagementSizeFragment extends BaseMvpFragment  implements AppManagerContract.AppManagerView {


    @BindView(R.id.software_manage_recycler_date)
    RecyclerView softwareManageRecycler;

    private SoftwareManagementDateAdapter adapter;
    /**
     * Passed by reference to the adapter and only mutated in place, so the adapter always reads
     * the latest refill.
     */
    private List<SoftInfo> softList = new ArrayList<>();

    public static SoftwareManagementSizeFragment newInstance() {
        return new SoftwareManagementSizeFragment();
    }


    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(2 == 2, 0.2f).init();
    }
    /**
     * Assigned in bindPresenters; onDataLoaded and the item-check listener both call into it, so
     * they cannot run safely before that.
     */
    private SoftInfoManager softManager;

    @Override
    protected void bindPresenters(List<BasePresenter> presenters) {
        softManager = new SoftInfoManager(getActivity());
        presenters.add(softManager);
    }

    @Override
    protected void bindViews(View view) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        softwareManageRecycler.setLayoutManager(linearLayoutManager);

        // The adapter keeps softList itself, not a copy made here, which is why onDataLoaded only
        // needs to notify it after refilling.
        adapter = new SoftwareManagementDateAdapter(getActivity(), softList);
        softwareManageRecycler.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }





    @Override
    protected int getLayoutId() {
        return R.layout.fragment_software_management_date_layout;
    }

    @Override
    protected void setupListeners(View view) {
        adapter.setOnItemCheckListener(new SoftwareManagementDateAdapter.OnItemCheckListener() {
            @Override
            public void onItemChecked(View view, int position, boolean check) {
                // A click whose position is not below the current size, for example index 4
                // against a 4-item list, is dropped instead of causing IndexOutOfBoundsException.
                if (position < softList.size()) {
                    SoftInfo softInfo = softList.get(position);
                    if (check) {
                        softManager.select(softInfo);
                    } else {
                        softManager.deselect(softInfo);
                    }
                }
            }
        });
    }

    private boolean userVisible;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
        // Nothing happens when the page is hidden. On becoming visible the loading indicator event
        // is posted at once, and the reload waits 200 ms on ThreadPool.
        if (isVisibleToUser) {
            EventBus.getDefault().post(new CloseLoadingEvent(true));
            ThreadPool.runDelayed(new Runnable() {
                @Override
                public void run() {
                    onDataLoaded();
                }
            }, 200L);
        }
    }



    /**
     * Delivered on the main thread per ThreadMode.MAIN, so any update to the software list reloads
     * this page with adapter calls on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateSoftListEvent event) {
        onDataLoaded();
    }


    @Override
    public void onDataLoaded() {
        // The clear comes first, so a null size list from the presenter results in an empty page,
        // not leftover rows.
        softList.clear();
        List<SoftInfo> softInfoList = softManager.getSizeSoftList();
        if (softInfoList != null) {
            softList.addAll(softInfoList);
        }
        // Before bindViews the adapter is null. The list is still refilled for the first bind, but
        // no notification or CloseLoadingEvent(false) is sent.
        if (adapter != null) {
            EventBus.getDefault().post(new CloseLoadingEvent(false));
            // Notifying during a layout pass is not allowed, so defer it
            if (softwareManageRecycler.isComputingLayout()) {
                softwareManageRecycler.post(new Runnable() {
                    @Override
                    public void run() {
                        adapter.notifyDataSetChanged();

                    }
                });
            } else {
                adapter.notifyDataSetChanged();

            }
        }
    }

}
