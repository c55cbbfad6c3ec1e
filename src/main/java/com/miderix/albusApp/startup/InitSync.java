/*
 * Empty start-up task: run returns immediately, so its place in the runner's list costs nothing.
 */
package com.miderix.albusApp.startup;

import android.content.Context;

/**
 * Start-up task of the framework's list. Nothing in this app needs syncing set up, so it only
 * holds its context.
 */
public class InitSync implements Runnable {
    private final Context context;

    public InitSync(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
    }
}
