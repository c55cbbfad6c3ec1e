/*
 * Start-up task with an empty run, so running it changes no state and never throws.
 */
package com.miderix.albusApp.startup;

import android.content.Context;

/**
 * Start-up task of the framework's list. Nothing in this app needs storage (the app's own tasks open the database) set up, so it only
 * holds its context.
 */
public class InitStorageTask implements Runnable {
    private final Context context;

    public InitStorageTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
    }
}
