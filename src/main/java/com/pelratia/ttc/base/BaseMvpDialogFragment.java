/*
 * MVP version of BaseDialogFragment: bindPresenters fills the list, each presenter is attached to
 * this view and the fragment registers with EventBus before the parent inflates the layout and
 * runs its hooks; onDestroyView disposes and detaches every presenter and unregisters before the
 * parent unbinds the views.
 */
package com.pelratia.ttc.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import com.pelratia.ttc.bean.event.MarkerEvent;

public abstract class BaseMvpDialogFragment extends BaseDialogFragment implements BaseView {
    public List<BasePresenter> presenters;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Runs before super.onCreateView, so bindViews, setupListeners and initData already see
        // attached presenters.
        initPresenters();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void initPresenters() {
        if (presenters == null) presenters = new ArrayList<>();
        bindPresenters(presenters);
        if (presenters == null) return;

        for (BasePresenter presenter : presenters) {
            presenter.attachView(this);
        }
    }

    @Override
    public void onDestroyView() {
        // Presenters are disposed and detached while the views are still bound;
        // super.onDestroyView unbinds them afterwards.
        destroyPresenters();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    private void destroyPresenters() {
        if (presenters == null) return;
        while (!presenters.isEmpty()) {
            BasePresenter presenter = presenters.get(0);
            presenter.disposeAll();
            presenter.detachView();
            presenters.remove(0);
        }
    }


    protected abstract void bindPresenters(List<BasePresenter> presenters);

    @Subscribe
    public void empty(MarkerEvent event) {
        // keeps a subscriber method so EventBus registration succeeds
    }
}
