/*
 * Start-up task whose run is empty; it only stores the context it was built with.
 */
package com.miderix.albusApp.startup;

import android.content.Context;

/**
 * Start-up task of the framework's list. Nothing in this app needs background workers set up, so it only
 * holds its context.
 */
public class InitWorkers implements Runnable {
    private final Context context;

    public InitWorkers(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
    }
}
