/*
 * Keeps a slot in the start-up task list; run returns at once, so it adds nothing to start-up
 * time.
 */
package com.miderix.albusApp.startup;

import android.content.Context;

/**
 * Start-up task of the framework's list. Nothing in this app needs crash reporting set up, so it only
 * holds its context.
 */
public class InitCrashReporting implements Runnable {
    private final Context context;

    public InitCrashReporting(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
    }
}
