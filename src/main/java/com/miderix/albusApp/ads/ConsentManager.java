/*
 * Reports the ad consent by reading the stored analytics switch, and keeps ad event listeners.
 * Each listener is released once when added and again on every refresh. The class holds no consent
 * state of its own, so callers must call refresh after the preference changes.
 */
package com.miderix.albusApp.ads;

import com.miderix.albusApp.privacy.AnalyticsPreferences;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The ad consent follows the analytics consent. Listeners are released to the ads when added and
 * again on every refresh.
 */
public class ConsentManager {
    private static ConsentManager instance = null;

    private final List<AdManager.AdEventListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Reads the same key that AnalyticsPreferences writes, so an unanswered consent reads as
     * false.
     */
    public boolean isConsentGiven() {
        return AnalyticsPreferences.getInstance().isEnabled("pref_analytics");
    }

    public void addListener(AdManager.AdEventListener listener) {
        // Unlike AdManager.register, this list allows duplicates: a listener added twice is
        // released twice on each refresh.
        listeners.add(listener);
        listener.onAdReleased();
    }

    public void removeListener(AdManager.AdEventListener listener) {
        listeners.remove(listener);
    }

    /**
     * Called after the consent changes.
     */
    public void refresh() {
        // Walks a copy-on-write list, so a listener may remove itself inside onAdReleased.
        for (AdManager.AdEventListener listener : listeners) {
            listener.onAdReleased();
        }
    }

    public static ConsentManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("ConsentManager not initialized");
        }
        return instance;
    }

    public static void initialize() {
        instance = new ConsentManager();
    }
}
