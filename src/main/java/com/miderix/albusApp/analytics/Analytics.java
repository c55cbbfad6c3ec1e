/*
 * Logs named events with their parameters to logcat under the tag Analytics. The stored switch is
 * checked on every call, so turning analytics off takes effect at the next event. initialize must
 * run before getInstance.
 */
package com.miderix.albusApp.analytics;

import android.util.Log;

import com.miderix.albusApp.privacy.AnalyticsPreferences;

import java.util.Collections;
import java.util.Map;

/**
 * Writes events to the Android log, and only while the user has analytics enabled.
 */
public class Analytics {
    private static Analytics instance = null;

    public void logEvent(String name) {
        // An event without parameters logs an empty map, printed as {}.
        logEventWithParams(name, Collections.emptyMap());
    }

    public void logEventWithParams(String name, Map<String, String> params) {
        if (AnalyticsPreferences.getInstance().isEnabled("pref_analytics")) {
            // Example: name quiz_end with the map {level=2} logs "quiz_end {level=2}".
            Log.i("Analytics", name + " " + params);
        }
    }

    public static Analytics getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Analytics not initialized");
        }
        return instance;
    }

    public static void initialize() {
        instance = new Analytics();
    }
}
