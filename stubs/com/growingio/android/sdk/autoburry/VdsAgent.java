// Stand-in for the GrowingIO SDK's VdsAgent auto-tracking hooks (not served): every hook only logs.
package com.growingio.android.sdk.autoburry;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Toast;

/**
 * Each hook only writes a verbose log line with the caller's class name or the view, fragment or
 * intent it was given, unlike the GrowingIO SDK, whose hooks feed its automatic event tracking.
 */
public class VdsAgent {
    private static final String TAG = "VdsAgent";

    public static void onClick(Object caller, View view) {
        Log.v(TAG, "onClick " + name(caller) + " " + view);
    }

    public static void onCheckedChanged(Object caller, CompoundButton button, boolean checked) {
        Log.v(TAG, "onCheckedChanged " + name(caller) + " " + checked);
    }

    public static void onNewIntent(Object caller, Intent intent) {
        Log.v(TAG, "onNewIntent " + name(caller) + " " + intent);
    }

    public static void onBroadcastReceiver(Object caller, Context context, Intent intent) {
        Log.v(TAG, "onBroadcastReceiver " + name(caller) + " " + intent);
    }

    public static void onSetViewVisibility(View view, int visibility) {
        Log.v(TAG, "onSetViewVisibility " + view + " " + visibility);
    }

    public static void showToast(Toast toast) {
        // Only logs: the caller shows the toast itself.
        Log.v(TAG, "showToast " + toast);
    }

    public static void onFragmentTransactionAdd(FragmentTransaction transaction, Fragment fragment, String tag,
                                                FragmentTransaction result) {
        Log.v(TAG, "add " + name(fragment) + " " + tag);
    }

    public static void onFragmentTransactionAdd(FragmentTransaction transaction, int containerId, Fragment fragment,
                                                FragmentTransaction result) {
        Log.v(TAG, "add " + name(fragment));
    }

    public static void onFragmentTransactionAdd(FragmentTransaction transaction, int containerId, Fragment fragment,
                                                String tag, FragmentTransaction result) {
        Log.v(TAG, "add " + name(fragment) + " " + tag);
    }

    public static void onFragmentTransactionReplace(FragmentTransaction transaction, int containerId, Fragment fragment,
                                                    FragmentTransaction result) {
        Log.v(TAG, "replace " + name(fragment));
    }

    public static void onFragmentTransactionReplace(FragmentTransaction transaction, int containerId, Fragment fragment,
                                                    String tag, FragmentTransaction result) {
        Log.v(TAG, "replace " + name(fragment) + " " + tag);
    }

    public static void onFragmentShow(FragmentTransaction transaction, Fragment fragment, FragmentTransaction result) {
        Log.v(TAG, "show " + name(fragment));
    }

    public static void onFragmentAttach(FragmentTransaction transaction, Fragment fragment, FragmentTransaction result) {
        Log.v(TAG, "attach " + name(fragment));
    }

    private static String name(Object caller) {
        return caller == null ? "null" : caller.getClass().getName();
    }
}
