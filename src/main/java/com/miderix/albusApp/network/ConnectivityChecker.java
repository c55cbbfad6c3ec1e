/*
 * Answers whether the device has a connected active network. The system connectivity service is
 * fetched once, when initialize runs, and getInstance throws until then.
 */
package com.miderix.albusApp.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityChecker {
    private static ConnectivityChecker instance = null;

    private final ConnectivityManager connectivityManager;

    private ConnectivityChecker(Context context) {
        connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    public boolean isConnected() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // No active network gives null, which counts as offline; a network that exists but isn't
        // connected also returns false.
        return info != null && info.isConnected();
    }

    public static ConnectivityChecker getInstance() {
        if (instance == null) {
            throw new IllegalStateException("ConnectivityChecker not initialized");
        }
        return instance;
    }

    public static void initialize(Context context) {
        instance = new ConnectivityChecker(context);
    }
}
