/*
 * MVP version of BaseFragment with back-stack helpers: presenters are bound and attached before
 * the parent builds the view and released in onDestroyView. popOrFinish, popBackStack and
 * popAllFragments remove fragments from the host's back stack and, when the host is a
 * BaseMvpActivity, first update its currentFragment so its back handling consults the right
 * fragment through interceptBack. showMessage toasts directly on the main thread and otherwise
 * passes the toast to ThreadPool.
 */
package com.pelratia.ttc.base;

import android.os.Bundle;
import android.os.Looper;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.android.internal.util.helper.Toaster;
import com.money.common.utils.thread.ThreadPool;
import com.pelratia.ttc.bean.event.MarkerEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public abstract class BaseMvpFragment extends BaseFragment implements BaseView {
    public List<BasePresenter> presenters;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // Before super.onCreateView, so initData there can use attached presenters; EventBus
        // registration is left to BaseFragment.
        initPresenters();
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
        destroyPresenters();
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

    public void showMessage(final String message) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toaster.show(message);
        } else {
            ThreadPool.execute(new Runnable() {
                @Override
                public void run() {
                    Toaster.show(message);
                }
            });
        }
    }

    public void popOrFinish() {
        // With 2 entries the top fragment is popped; with 0 the host activity finishes unless it
        // is already finishing.
        int backStackCount = getBackStackCount();
        if (backStackCount > 0) {
            popBackStack();
        } else {
            FragmentActivity activity = getActivity();
            if (activity != null && !activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    protected int getBackStackCount() {
        try {
            return getFragmentManager().getBackStackEntryCount();
        } catch (Exception e) {
            e.printStackTrace();
            return 0;
        }
    }

    protected void popBackStack() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        try {
            FragmentActivity activity = getActivity();
            if (activity instanceof BaseMvpActivity) {//当前fragment被activity正确管理
                // Example: fragments [A, B, C] make B current before C is popped; a cast failure
                // leaves currentFragment unchanged.
                List<Fragment> fragments = fragmentManager.getFragments();
                final int size = fragments.size();
                if (size >= 2) {
                    ((BaseMvpActivity) activity).currentFragment = (BaseMvpFragment) fragments.get(size - 2);
                }
            }

        } catch (Exception e) {
        }
        // The immediate pop runs synchronously, so the back stack has already shrunk when this
        // returns.
        fragmentManager.popBackStackImmediate();
    }


    protected void popAllFragments() {
        FragmentManager fragmentManager = getFragmentManager();
        if (fragmentManager == null) {
            return;
        }
        try {
            FragmentActivity activity = getActivity();
            if (activity instanceof BaseMvpActivity) {//当前fragment被activity正确管理
                // Example: [A, B, C] makes A current, as the first fragment in the list is taken
                // to be the one left after the loop.
                List<Fragment> fragments = fragmentManager.getFragments();
                final int size = fragments.size();
                if (size >= 1) {
                    ((BaseMvpActivity) activity).currentFragment = (BaseMvpFragment) fragments.get(0);
                }
            }

        } catch (Exception e) {
        }
        // Pops one entry at a time until none remain, leaving only fragments that were never added
        // to the back stack.
        while (fragmentManager.getBackStackEntryCount() != 0) {
            fragmentManager.popBackStackImmediate();
        }
    }

    /**
     * 监听BackPressed事件
     *
     * @return 是否拦截onBackPressed
     */
    public boolean interceptBack() {
        // The default lets the press through; a subclass returns true to consume it, which
        // BaseMvpActivity checks before any pop.
        return false;
    }
}
