/*
 * Start-up task that opens the billing store connection by creating InAppProductManager with the
 * given context.
 */
package com.miderix.albusApp.startup;

import android.content.Context;

import com.miderix.albusApp.billing.InAppProductManager;

/**
 * Start-up task: creates the in-app product manager.
 */
public class InitBilling implements Runnable {
    private final Context context;

    public InitBilling(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        InAppProductManager.initialize(context);
    }
}
