/*
 * Base activity for MVP screens: after the layout is bound it lets the subclass fill the presenter
 * list, attaches this activity to each presenter, runs initViews, registers with EventBus and
 * colors the status bar, and onDestroy disposes and detaches every presenter before unregistering.
 * It tracks currentFragment for the fragments it stacks in R.id.container, so a back press is
 * first offered to that fragment, and it handles two bus events by showing a push dialog or
 * finishing.
 */
package com.pelratia.ttc.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.android.internal.util.common.FragmentTransactionWrapper;
import com.gyf.immersionbar.ImmersionBar;
import com.pelratia.ttc.R;
import com.pelratia.ttc.bean.event.ResetEvent;
import com.pelratia.ttc.bean.event.ViewStateEvent;
import com.pelratia.ttc.bean.event.MarkerEvent;
import com.pelratia.ttc.mvp.view.dialog.PushDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseMvpActivity extends BaseActivity implements BaseView {
    protected Fragment currentFragment;
    public List<BasePresenter> presenters;


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Presenters are attached before initViews, so view setup can already call them.
        initPresenters();
        initViews();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        setupStatusBar();
    }

    private void initPresenters() {
        if (presenters == null) presenters = new ArrayList<>();
        bindPresenters(presenters);
        // Guards against bindPresenters having set the field to null.
        if (presenters == null) return;
        for (BasePresenter presenter : presenters) {
            presenter.attachView(this);
        }
    }


    @Override
    public void onDestroy() {
        destroyPresenters();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    private void destroyPresenters() {
        if (presenters == null) return;
        // Subscriptions are disposed before the view is detached, then the presenter is removed
        // from the head until the list is empty.
        while (!presenters.isEmpty()) {
            BasePresenter presenter = presenters.get(0);
            presenter.disposeAll();
            presenter.detachView();
            presenters.remove(0);
        }
    }

    protected void setupStatusBar() {
        ImmersionBar
                .with(this)
                .statusBarColor(R.color.colorPrimary)
                .init();
    }

    protected abstract void bindPresenters(List<BasePresenter> presenters);


    /**
     * current is hidden rather than removed, so popping the back stack entry named after the
     * target class shows it again.
     */
    public void switchFragment(BaseMvpFragment current, Fragment target) {
        currentFragment = target;
        new FragmentTransactionWrapper(getSupportFragmentManager())
                .hide(current)
                .add(R.id.container, target)
                .addToBackStack(target.getClass().getName())
                .commit();
    }

    @Override
    public void onBackPressed() {
        if (currentFragment instanceof BaseMvpFragment) {
            // A true from interceptBack consumes the press, leaving the back stack and the
            // activity untouched.
            if (((BaseMvpFragment) currentFragment).interceptBack()) {//current fragment intercept onBackPressed
                return;
            }
        }

        super.onBackPressed();
        // After the base handling, the last fragment in the manager's list becomes current; if it
        // is not a BaseMvpFragment the cast throws and currentFragment keeps its old value.
        try {
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            int size = fragments.size();
            if (size >= 1) {
                currentFragment = (BaseMvpFragment) fragments.get(size - 1);
            }
        } catch (Exception e) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStopEvent(ViewStateEvent viewStateEvent) {
        PushDialog.show(this, viewStateEvent, "push");
    }

    /**
     * Sticky: a ResetEvent posted with postSticky before this activity registers is delivered on
     * registration, so activities opened later finish as well.
     */
    @Subscribe(threadMode = ThreadMode.MAIN, sticky = true)
    public void onStopEvent(ResetEvent resetEvent) {
        this.finish();
    }

    @Subscribe
    public void empty(MarkerEvent event) {
        // keeps a subscriber method so EventBus registration succeeds
    }
}
