/*
 * Start-up task that creates AnalyticsPreferences and UserFeedbackManager from the context.
 */
package com.miderix.albusApp.startup;

import android.content.Context;

import com.miderix.albusApp.feedback.UserFeedbackManager;
import com.miderix.albusApp.privacy.AnalyticsPreferences;

/**
 * Start-up task: creates the preference-backed analytics consent and feedback counters.
 */
public class InitPreferencesTask implements Runnable {
    private final Context context;

    public InitPreferencesTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        // This must run before anything calls Analytics, AdManager or ConsentManager, since each
        // of them reads the consent through AnalyticsPreferences.
        AnalyticsPreferences.initialize(context);
        UserFeedbackManager.initialize(context);
    }
}
