/*
 * Callback pair through which AdManager switches a listener's ads on or off.
 */
package com.miderix.albusApp.ads;

/**
 * Told by AdManager whether ads may be shown.
 */
public interface AdVisibilityListener {
    void onAdShown();

    void onAdHidden();
}
