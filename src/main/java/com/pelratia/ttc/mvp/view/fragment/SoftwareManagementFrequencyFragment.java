/*
 * Shows the installed-software list in the order returned by the presenter's frequency list, in a
 * vertical RecyclerView, and passes each check-box change to SoftInfoManager as a select or
 * deselect. The base fragment drives setup through bindPresenters, bindViews and setupListeners.
 * setupListeners needs the adapter created in bindViews, and the load and check paths need
 * softManager from bindPresenters. softList is shared with the adapter, so onDataLoaded refills it
 * in place and notifies the adapter rather than replacing it. A reload runs 200 ms after the page
 * becomes visible to the user and again on every UpdateSoftListEvent, with CloseLoadingEvent
 * posted around it.
 */
package com.pelratia.ttc.mvp.view.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.android.internal.util.log.Logger;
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

public class SoftwareManagementFrequencyFragment extends BaseMvpFragment implements AppManagerContract.AppManagerView {


    @BindView(R.id.software_manage_recycler_date)
    RecyclerView softwareManageRecycler;


    private SoftwareManagementDateAdapter adapter;
    /**
     * The same list object is handed to the adapter in bindViews, so it is only cleared and
     * refilled, never reassigned; a new list would leave the adapter showing stale rows.
     */
    private List<SoftInfo> softList = new ArrayList<>();

    public static SoftwareManagementFrequencyFragment newInstance() {
        return new SoftwareManagementFrequencyFragment();
    }

    /**
     * Created in bindPresenters and registered with the base class's presenter list; both
     * onDataLoaded and the check listener dereference it, so they must not run before
     * bindPresenters.
     */
    private SoftInfoManager softManager;

    @Override
    protected void bindPresenters(List<BasePresenter> presenters) {
        softManager = new SoftInfoManager(getActivity());
        presenters.add(softManager);
    }

    @Override
    protected void bindViews(View view) {
        Logger.log("yyyysss:", "initView");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        softwareManageRecycler.setLayoutManager(linearLayoutManager);

        adapter = new SoftwareManagementDateAdapter(getActivity(), softList);
        softwareManageRecycler.setAdapter(adapter);
    }

    @Override
    protected void initData() {

    }


    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this).statusBarDarkFont(2 == 2, 0.2f).init();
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
                // Guards a position at or past the current size, for example 5 when only 3 entries
                // are loaded after a refill, so the click is ignored instead of throwing
                // IndexOutOfBoundsException.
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
        // Only becoming visible triggers anything; hiding the page just records the flag.
        // CloseLoadingEvent(true) goes out immediately, and the reload follows after the 200 ms
        // delay.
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

    @Override
    public void onDestroyView() {
        Logger.log("yyyysss:", "onDestroyView");
        super.onDestroyView();
    }

    /**
     * ThreadMode.MAIN makes EventBus deliver this on the main thread, so the list refill and
     * adapter notification happen on the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateSoftListEvent event) {
        onDataLoaded();
    }

    @Override
    public void onDataLoaded() {
        // Clearing first means a null result from the presenter leaves an empty list rather than
        // the previous entries.
        softList.clear();
        List<SoftInfo> softInfoList = softManager.getFrequencySoftList();
        if (softInfoList != null) {
            softList.addAll(softInfoList);
        }
        // adapter is null if this runs before bindViews. The list is still refilled, so the first
        // bind shows it, but no CloseLoadingEvent(false) is posted and no notification is sent.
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
