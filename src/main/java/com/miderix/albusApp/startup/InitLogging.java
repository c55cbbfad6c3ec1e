/*
 * Start-up task that creates the Analytics log; until it runs, Analytics.getInstance throws.
 */
package com.miderix.albusApp.startup;

import android.content.Context;

import com.miderix.albusApp.analytics.Analytics;

/**
 * Start-up task: creates the analytics log.
 */
public class InitLogging implements Runnable {
    private final Context context;

    public InitLogging(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        Analytics.initialize();
    }
}
