/*
 * Tab that lists app entries from SoftInfoManager in a vertical RecyclerView and forwards item
 * check changes to the manager's select and deselect. The manager refresh runs from initData, and
 * again on AppRefreshEvent while the tab is visible. onDataLoaded copies getAllSoftInfos into
 * softInfos, which the adapter holds, and then notifies the adapter. onDataLoaded runs as the
 * AppManagerView callback, on UpdateSoftListEvent, and 200 ms after the tab becomes visible again.
 * CloseLoadingEvent is posted with true before a delayed reload and with false once the list is
 * refilled.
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
import com.pelratia.ttc.bean.event.AppRefreshEvent;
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

public class SoftwareManagementDateFragment extends BaseMvpFragment implements AppManagerContract.AppManagerView {

    @BindView(R.id.software_manage_recycler_date)
    RecyclerView softwareManageRecycler;
    /**
     * The same list instance is given to the adapter, so it is cleared and refilled in place and
     * never replaced.
     */
    private List<SoftInfo> softInfos = new ArrayList<>();
    private SoftwareManagementDateAdapter adapter;
    private SoftInfoManager softInfoManager;

    /**
     * The first visible hint is skipped, because the initial data comes from the refresh in
     * initData.
     */
    private boolean firstLoad = true;
    /**
     * Gates AppRefreshEvent so that only a visible tab triggers a refresh.
     */
    private boolean userVisible;


    public static SoftwareManagementDateFragment newInstance() {
        SoftwareManagementDateFragment fragment = new SoftwareManagementDateFragment();
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_software_management_date_layout;
    }

    @Override
    protected void bindPresenters(List<BasePresenter> presenters) {
        softInfoManager = new SoftInfoManager(getActivity());
        presenters.add(softInfoManager);
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        ImmersionBar.with(this)
                .statusBarDarkFont(true, 0.20f)
                .init();
    }

    @Override
    protected void initData() {
        softInfoManager.refresh();
    }

    @Override
    protected void bindViews(View parentView) {
        //设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        softwareManageRecycler.setLayoutManager(layoutManager);
        // The adapter is built here, so setupListeners can only use it after bindViews has run.
        adapter = new SoftwareManagementDateAdapter(getActivity(), softInfos);
        softwareManageRecycler.setAdapter(adapter);
    }

    @Override
    protected void setupListeners(View parentView) {
        adapter.setOnItemCheckListener(new SoftwareManagementDateAdapter.OnItemCheckListener() {
            @Override
            public void onItemChecked(View itemView, int position, boolean isChecked) {
                // Positions past the current list are ignored. For example, if the list was
                // refilled to 3 items, a callback for position 5 is dropped.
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
        if (isVisibleToUser) {
            if (firstLoad) {
                firstLoad = false;
                return;
            }
            // Later visible hints post a loading event with true, then reload after 200 ms;
            // onDataLoaded posts false at the end.
            EventBus.getDefault().post(new CloseLoadingEvent(true));
            ThreadPool.runDelayed(new Runnable() {
                @Override
                public void run() {
                    onDataLoaded();
                }
            }, 200L);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AppRefreshEvent event) {
        if (userVisible) {
            // Asks the manager to reload. The list itself changes only when onDataLoaded runs
            // afterwards.
            softInfoManager.refresh();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateSoftListEvent event) {
        // Rebuilds the list from the manager's current data without asking for a refresh.
        onDataLoaded();
    }

    @Override
    public void onDataLoaded() {
        // The list is cleared first, so a null result leaves it empty.
        softInfos.clear();
        //更新softwareManageRecycler列表
        //更新列表信息，刷新适配器
        List<SoftInfo> result = softInfoManager.getAllSoftInfos();
        Logger.log("updateList", "111");
        if (result != null) {
            softInfos.addAll(result);
        }
        // Before bindViews there is no adapter: the list is filled, but no notify and no closing
        // CloseLoadingEvent(false) is sent.
        if (adapter != null) {
            EventBus.getDefault().post(new CloseLoadingEvent(false));
            // RecyclerView throws if it is notified while computing layout, so in that case the
            // notify is posted to run after the current pass.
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
