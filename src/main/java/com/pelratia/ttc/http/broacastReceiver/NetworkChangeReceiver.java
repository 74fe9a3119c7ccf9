/*
 * On each broadcast it receives, rechecks the active network through ConnectivityManager and
 * stores the result in the static networkAvailable flag, showing a toast when there is no usable
 * network.
 */
package com.pelratia.ttc.http.broacastReceiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.internal.util.helper.Toaster;
import com.growingio.android.sdk.autoburry.VdsAgent;

public class NetworkChangeReceiver extends BroadcastReceiver {
    /**
     * Starts true, so readers see the network as available until a broadcast reports otherwise;
     * being static, it is shared by every instance.
     */
    public static boolean networkAvailable = true;
    @Override
    public void onReceive(Context context, Intent intent) {
        VdsAgent.onBroadcastReceiver(this, context, intent);
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // A null active network means no connection; that case and an unavailable network both set
        // false.
        if (networkInfo != null && networkInfo.isAvailable()) {
            networkAvailable = true;
        } else {
            Toaster.show("当前无网络连接，请检查网络设置");
            networkAvailable = false;
        }

    }
}
