/*
 * Start-up task that creates ActivationManager, after which its activation flag can be read
 * through getInstance.
 */
package com.miderix.albusApp.startup;

import android.content.Context;

import com.miderix.albusApp.activation.ActivationManager;

/**
 * Start-up task: creates the activation state.
 */
public class InitIdentity implements Runnable {
    private final Context context;

    public InitIdentity(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        ActivationManager.initialize(context);
    }
}
