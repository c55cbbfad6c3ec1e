/*
 * Start-up task that creates ConsentManager and then AdManager, each with an empty listener list.
 */
package com.miderix.albusApp.startup;

import android.content.Context;

import com.miderix.albusApp.ads.AdManager;
import com.miderix.albusApp.ads.ConsentManager;

/**
 * Start-up task: creates the consent and ad managers.
 */
public class InitAds implements Runnable {
    private final Context context;

    public InitAds(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        // Running it again replaces both instances and drops their registered listeners.
        ConsentManager.initialize();
        AdManager.initialize();
    }
}
