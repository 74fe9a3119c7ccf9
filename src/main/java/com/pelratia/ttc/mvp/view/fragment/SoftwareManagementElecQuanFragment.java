/*
 * Tab that shows the manager's getElecQuanSoftInfos list in the same layout and with the same
 * adapter as the date tab, and forwards item checks to select and deselect. Unlike that tab, it
 * does no refresh in initData, does not skip the first visible hint and has no AppRefreshEvent
 * handler. Its list is rebuilt in onDataLoaded, which runs 200 ms after each visible hint, on
 * UpdateSoftListEvent and as the AppManagerView callback.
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

public class SoftwareManagementElecQuanFragment extends BaseMvpFragment implements AppManagerContract.AppManagerView {
    /**
     * Last value passed to setUserVisibleHint.
     */
    private boolean userVisible;

    public SoftwareManagementElecQuanFragment() {
    }

    public static SoftwareManagementElecQuanFragment newInstance() {
        SoftwareManagementElecQuanFragment fragment = new SoftwareManagementElecQuanFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        // Shares its layout with the date tab, which is why the recycler id ends in _date.
        return R.layout.fragment_software_management_date_layout;
    }

    @BindView(R.id.software_manage_recycler_date)
    RecyclerView softwareManageRecycler;
    /**
     * Handed to the adapter in bindViews, so it is always refilled in place.
     */
    private List<SoftInfo> softInfos = new ArrayList<>();
    private SoftwareManagementDateAdapter adapter;
    private SoftInfoManager softInfoManager;

    @Override
    protected void bindPresenters(List<BasePresenter> presenters) {
        softInfoManager = new SoftInfoManager(getActivity());
        presenters.add(softInfoManager);
    }

    /**
     * Nothing is fetched here; the list fills when the tab becomes visible or when an
     * UpdateSoftListEvent arrives.
     */
    @Override
    protected void initData() {

    }


    @Override
    protected void bindViews(View parentView) {
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        softwareManageRecycler.setLayoutManager(layoutManager);
        adapter = new SoftwareManagementDateAdapter(getActivity(), softInfos);
        softwareManageRecycler.setAdapter(adapter);
    }

    @Override
    protected void setupListeners(View parentView) {
        adapter.setOnItemCheckListener(new SoftwareManagementDateAdapter.OnItemCheckListener() {
            @Override
            public void onItemChecked(View itemView, int position, boolean isChecked) {
                // Stale positions at or past the list size are ignored.
                if (position < softInfos.size()) {
                    SoftInfo softInfo = softInfos.get(position);
                    if (isChecked) {
                        softInfoManager.select(softInfo);
                    } else {
                        softInfoManager.deselect(softInfo);
                    }
                }
            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        userVisible = isVisibleToUser;
            // Every visible hint, the first one included, posts the loading event with true and
            // reloads after 200 ms.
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
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.20f)
                .init();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateSoftListEvent event) {
        //更新softwareManageRecycler列表
        //更新列表信息，刷新适配器
            onDataLoaded();
    }

    @Override
    public void onDataLoaded() {
        softInfos.clear();
        // Reads the manager's ElecQuan list instead of getAllSoftInfos; a null result leaves the
        // list empty.
        List<SoftInfo> result = softInfoManager.getElecQuanSoftInfos();
        if (result != null) {
            softInfos.addAll(result);
        }
        // Without an adapter, the list is filled but no notify and no closing
        // CloseLoadingEvent(false) is sent.
        if (adapter != null) {
            EventBus.getDefault().post(new CloseLoadingEvent(false));
            // Notifying during a layout pass would throw, so the notify is posted until the pass
            // ends.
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
