/*
 * Keeps the ad visibility listeners and tells each one whether ads may be shown. That depends only
 * on whether the analytics consent has been answered, not on the answer. A listener gets the state
 * when it registers and again on every notifyListeners call. AnalyticsPreferences must be
 * initialized before any state is sent.
 */
package com.miderix.albusApp.ads;

import com.miderix.albusApp.privacy.AnalyticsPreferences;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Sends the ad state to registered listeners: ads are shown once the consent is answered, and
 * hidden until then.
 */
public class AdManager {
    /**
     * Told by ConsentManager that the ad state is released to listeners, on start and on every
     * consent change.
     */
    public interface AdEventListener {
        void onAdReleased();
    }

    private static AdManager instance = null;

    /**
     * Copy-on-write, so the list can be walked while a callback registers another listener without
     * a ConcurrentModificationException.
     */
    private final List<AdVisibilityListener> listeners = new CopyOnWriteArrayList<>();

    /**
     * Registers once and sends the current state to the listener.
     */
    public void register(AdVisibilityListener listener) {
        // Registering twice adds no duplicate, but the state is still sent again.
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
        sendState(listener);
    }

    public void notifyListeners() {
        for (AdVisibilityListener listener : listeners) {
            sendState(listener);
        }
    }

    private void sendState(AdVisibilityListener listener) {
        // Only the presence of the key counts, so a saved refusal still shows ads.
        if (AnalyticsPreferences.getInstance().isConsentAnswered()) {
            listener.onAdShown();
        } else {
            listener.onAdHidden();
        }
    }

    public static AdManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("AdManager not initialized");
        }
        return instance;
    }

    public static void initialize() {
        instance = new AdManager();
    }
}
