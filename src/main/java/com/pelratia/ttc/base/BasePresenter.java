/*
 * Presenter base that holds its view weakly and collects Rx subscriptions so the host can cancel
 * them when its view goes away.
 */
package com.pelratia.ttc.base;

import android.content.Context;

import java.lang.ref.WeakReference;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class BasePresenter<V extends BaseView> {
    /**
     * Weak, so a presenter outliving its screen does not keep the activity or fragment in memory;
     * getView can therefore return null.
     */
    protected WeakReference<V> viewRef;
    private CompositeDisposable disposables;
    protected Context context;

    public BasePresenter(Context context) {
        this.context = context;
    }

    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
    }

    public void detachView() {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    public V getView() {
        if (viewRef != null) {
            return viewRef.get();
        }
        return null;
    }

    public void disposeAll() {
        if (disposables != null) {
            // A disposed CompositeDisposable disposes anything added later, so addDisposable after
            // disposeAll cancels the new subscription at once.
            disposables.dispose();
        }
    }

    public void addDisposable(Disposable disposable) {
        if (disposable == null) return;
        if (disposables == null) disposables = new CompositeDisposable();
        disposables.add(disposable);
    }
}
