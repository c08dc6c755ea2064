/*
 * Stand-in for the ad service's SDK, which is not to be had here: what its loaders share. A load
 * answers later on the main looper, with the load error while the device has no network connection.
 */
package com.xiaomi.ad.mediation;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import java.util.function.Consumer;

public class StandInLoader {
    public static final int ERROR_NO_NETWORK = 1001;
    protected final Context context;
    protected final String adUnitId;

    protected StandInLoader(Context context, String adUnitId) {
        this.context = context;
        this.adUnitId = adUnitId;
    }

    // The stand-in has nothing to set up.
    public void onCreate() {
    }

    protected void answer(Runnable loaded, Consumer<MMAdError> failed) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        boolean online = network != null && network.isConnected();
        new Handler(Looper.getMainLooper()).post(() -> {
            if (online) {
                loaded.run();
            } else {
                failed.accept(new MMAdError(ERROR_NO_NETWORK, "no network connection"));
            }
        });
    }
}
