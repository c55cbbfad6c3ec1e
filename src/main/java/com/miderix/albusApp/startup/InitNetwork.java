/*
 * Start-up task that creates ConnectivityChecker, which fetches the system connectivity service
 * from the given context.
 */
package com.miderix.albusApp.startup;

import android.content.Context;

import com.miderix.albusApp.network.ConnectivityChecker;

/**
 * Start-up task: creates the connectivity checker.
 */
public class InitNetwork implements Runnable {
    private final Context context;

    public InitNetwork(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        ConnectivityChecker.initialize(context);
    }
}
