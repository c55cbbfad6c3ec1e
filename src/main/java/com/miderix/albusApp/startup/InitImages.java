/*
 * Fills a slot in the start-up task list; run returns at once and changes no shared state.
 */
package com.miderix.albusApp.startup;

import android.content.Context;

/**
 * Start-up task of the framework's list. Nothing in this app needs image loading set up, so it only
 * holds its context.
 */
public class InitImages implements Runnable {
    private final Context context;

    public InitImages(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
    }
}
