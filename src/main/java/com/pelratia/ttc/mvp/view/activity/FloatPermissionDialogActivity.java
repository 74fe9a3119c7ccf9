/*
 * Shows a dialog-style screen that asks for the floating-window permission, opens the system
 * settings when the positive button is tapped, and closes itself once the permission is detected.
 * onCreate sets skipNextResume so the resume that follows creation does nothing; later resumes,
 * such as returning from settings, run checkFloatPermission, plus one more check 600 ms later if
 * the permission is still missing. jumpedToSettings, set 300 ms after settings open, and resumed,
 * kept by onResume and onPause, decide when a failed result is reported. The "force" extra marks a
 * launch from the main page, where the close view is hidden and back presses are ignored.
 */
package com.pelratia.ttc.mvp.view.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.android.internal.util.core.FloatWindowManager;

import com.android.internal.util.permission.PermissionUtils;
import com.android.internal.util.common.WxCleanPrefs;
import com.growingio.android.sdk.autoburry.VdsAgent;
import com.money.common.ContextHolder;
import com.money.common.utils.thread.ThreadPool;
import com.money.statistics.StatisticsAgent;
import com.pelratia.ttc.R;
import com.pelratia.ttc.base.BaseMvpActivity;
import com.pelratia.ttc.base.BasePresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class FloatPermissionDialogActivity extends BaseMvpActivity {

  @BindView(R.id.tv_positive)
  TextView tvPositive;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.icon_fast_clean_off)
  View mCloseView;
  private boolean skipNextResume;
  private boolean fromMain;
  private Disposable delayDisposable;
  private FloatWindowManager floatManager;
  private boolean jumpedToSettings;
  private boolean resumed;

  /**
   * NEW_TASK lets a non-activity context start the screen, and SINGLE_TOP reuses an instance
   * already on top. No "force" extra is added here, so screens started this way are closable.
   */
  public static void startDialog(Context context) {
    Intent intent = new Intent(context, FloatPermissionDialogActivity.class);
    intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
    context.startActivity(intent);
  }

  @Override public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // The first onResume after creation consumes this flag, so permission is only checked on later
    // returns to the screen.
    skipNextResume = true;
    // A missing "force" extra reads as false, which leaves the close view and back key working.
    fromMain = getIntent().getBooleanExtra("force", false);
    if (fromMain) {
      mCloseView.setVisibility(View.GONE);
      VdsAgent.onSetViewVisibility(mCloseView, View.GONE);
    }
  }

  @Override public void onBackPressed() {
    // When opened from the main page, back presses are swallowed so the dialog cannot be dismissed
    // without acting.
    if (fromMain) {
      //forbid user to destroy dialog
    } else {
      super.onBackPressed();
    }
  }

  @Override public void initViews() {
    StatisticsAgent.onEvent("speedCleaningPopWindowShow",
        new String[]{"floatingPageEntrance", fromMain ? "main" : "setting"});
    // Stores false for the float-prompt preference each time the views are set up.
    WxCleanPrefs.setShowFloatPrompt(false);
  }

  /**
   * Adds no presenters; it only creates floatManager, which jumpPermissionMonitorPage uses without
   * a null check.
   */
  @Override protected void bindPresenters(List<BasePresenter> presenters) {
    if (floatManager == null) {
      floatManager = FloatWindowManager.getInstance(ContextHolder.getContext());
    }
  }

  @Override public void onDestroy() {
    // Cancelling a pending 600 ms recheck stops it from calling finish or sending an event after
    // the screen is destroyed.
    if (delayDisposable != null && !delayDisposable.isDisposed()) {
      delayDisposable.dispose();
    }
    super.onDestroy();
  }

  @Override public void onResume() {
    super.onResume();
    // checkFloatPermission reads this flag to report a failed result only while the screen is in
    // front.
    resumed = true;
    // A new 600 ms recheck is scheduled on each return once the previous one has ended.
    if (!skipNextResume) {
      if (delayDisposable == null || delayDisposable.isDisposed()) {
        if (!checkFloatPermission()) {
          // The permission is still missing on return, so it is checked again 600 ms later.
          // checkFloatPermission finishes the screen if the permission has been granted by then.
          delayDisposable = Observable.timer(600, TimeUnit.MILLISECONDS)
              .subscribeOn(Schedulers.computation())
              .observeOn(AndroidSchedulers.mainThread())
              .filter(new Predicate<Long>() {
                // The filter's only purpose is to run the check on the main thread; its side
                // effects finish the screen and record the result.
                @Override public boolean test(Long aLong) throws Exception {
                  return checkFloatPermission();
                }
              })
              .subscribe(new Consumer<Long>() {
                // Both consumers are empty, so a passed or failed check ends the stream quietly
                // and any error is absorbed instead of crashing.
                @Override public void accept(Long aLong) throws Exception {
                }
              }, new Consumer<Throwable>() {
                @Override public void accept(Throwable throwable) throws Exception {
                }
              });
        }
      }
    } else {
      // Clears the flag on that first resume so the next return from settings runs the check.
      skipNextResume = false;
    }
  }

  @Override protected void onPause() {
    super.onPause();
    resumed = false;
  }

  /**
   * Returns whether the permission is held. On success it marks the manager as granted, finishes
   * the screen and reports "true". On failure it reports "false" only when the screen is resumed
   * and a settings trip happened, then clears the trip flag. Example: the user returns without
   * granting, so onResume gets false and reports once; the 600 ms recheck also gets false but
   * finds jumpedToSettings cleared, so no second event is sent.
   */
  private boolean checkFloatPermission() {
    boolean floatPermissionGranted =
        PermissionUtils.hasFloatPermission(getApplicationContext());
    if (floatPermissionGranted) {
      if (floatManager == null) {
        floatManager = FloatWindowManager.getInstance(ContextHolder.getContext());
      }
      floatManager.setPermissionGranted(true);
      // finish only requests closing, so the success event below still gets sent.
      finish();
      StatisticsAgent.onEvent("floatSetResult", new String[]{"success", String.valueOf(floatPermissionGranted),
          "floatingPageEntrance",
          fromMain ? "main" : "setting"});
    } else {
      if (resumed && jumpedToSettings) {
        StatisticsAgent.onEvent("floatSetResult", new String[]{"success", String.valueOf(floatPermissionGranted),
            "floatingPageEntrance",
            fromMain ? "main" : "setting"});
        jumpedToSettings = false;
      }
    }
    return floatPermissionGranted;
  }

  @OnClick(R.id.tv_positive)
  public void jumpPermissionMonitorPage(View view) {
    StatisticsAgent.onEvent("speedCleaningPopOpenButtonClick",
        new String[]{"floatingPageEntrance", fromMain ? "main" : "setting"});
    // Relies on floatManager having been created in bindPresenters.
    floatManager.setPermissionRequested(true);
    PermissionUtils.openFloatPermissionSettings(getApplicationContext());
    // After 300 ms the guide screen is started over the settings page and the trip is recorded, so
    // the next failed check on return is reported.
    ThreadPool.runDelayed(new Runnable() {
      @Override public void run() {
        jumpedToSettings = true;
        Intent intent = new Intent(getApplicationContext(), FloatGuideActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
      }
    }, 300);
  }

  @OnClick(R.id.icon_fast_clean_off)
  public void finishDialog(View view) {
    // When opened from the main page the close view is hidden and a click here does nothing,
    // keeping the dialog open until permission is granted.
    if (!fromMain) {
      finish();
    }
  }

  @Override public int getLayoutId() {
    return R.layout.dialog_notification_permission_float_activity_layout;
  }
}
