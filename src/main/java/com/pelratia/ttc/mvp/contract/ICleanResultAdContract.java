/*
 * Pairs an empty result view with a presenter. As a LifecycleObserver, once registered with a
 * Lifecycle, the presenter has onResume and onDestroy called on the matching lifecycle events.
 */
package com.pelratia.ttc.mvp.contract;

import android.arch.lifecycle.Lifecycle;
import android.arch.lifecycle.LifecycleObserver;
import android.arch.lifecycle.OnLifecycleEvent;

import com.pelratia.ttc.base.BaseView;

public interface ICleanResultAdContract {

    interface CleanResultAdView extends BaseView {

    }

    interface Presenter extends LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
        void onResume();

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        void onDestroy();

    }
}
