/*
 * Wraps the default shared preferences, obtained once at initialize, to write the analytics switch
 * and to read it or any other boolean key. initialize must run before getInstance, which otherwise
 * throws; InitPreferencesTask runs it.
 */
package com.miderix.albusApp.privacy;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

/**
 * The analytics consent, kept in the default preferences under "pref_analytics", where the
 * settings screen's switch reads and writes it too. The consent is answered once the key exists.
 */
public class AnalyticsPreferences {
    private static final String ANALYTICS_KEY = "pref_analytics";
    private static AnalyticsPreferences instance = null;

    private final SharedPreferences prefs;

    private AnalyticsPreferences(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    public boolean isEnabled(String key) {
        // Any key can be read; a missing key reads as false, so an unanswered consent counts as
        // off.
        return prefs.getBoolean(key, false);
    }

    public void setAnalyticsEnabled(boolean enabled) {
        // Writing either value makes isConsentAnswered true from then on.
        prefs.edit().putBoolean(ANALYTICS_KEY, enabled).apply();
    }

    public boolean isConsentAnswered() {
        // True after any write, so a saved false counts as answered; this is what lets AdManager
        // show ads after a refusal.
        return prefs.contains(ANALYTICS_KEY);
    }

    public static AnalyticsPreferences getInstance() {
        if (instance == null) {
            throw new IllegalStateException("AnalyticsPreferences not initialized");
        }
        return instance;
    }

    public static void initialize(Context context) {
        instance = new AnalyticsPreferences(context);
    }
}
