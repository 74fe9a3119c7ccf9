/*
 * Supplies the IO and Android main-thread schedulers through a lazily created singleton. composer
 * returns a transformer that runs upstream work on the IO pool and delivers results on the main
 * thread.
 */
package com.android.internal.util.rx;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;

public class RxSchedulers {

  @Nullable private static RxSchedulers instance = null;

  private RxSchedulers() {

  }

  /**
   * Synchronized so that concurrent first calls create only one instance.
   */
  public static synchronized RxSchedulers getInstance() {
    if (RxSchedulers.instance == null) {
      RxSchedulers.instance = new RxSchedulers();
    }
    return RxSchedulers.instance;
  }

  public @NonNull Scheduler ioScheduler() {
    return Schedulers.io();
  }

  public @NonNull Scheduler mainScheduler() {
    return AndroidSchedulers.mainThread();
  }

  private ObservableSource applySchedulers(Observable upstream) {
    // subscribeOn picks where the upstream work runs, while observeOn moves emissions, so
    // downstream operators and the subscriber run on the main thread.
    return upstream.subscribeOn(ioScheduler()).observeOn(mainScheduler());
  }

  public @NonNull <T> ObservableTransformer<T, T> composer() {
    return upstream -> applySchedulers(upstream);
  }
}
