/*
 * Ties consent releases to one activity: each release makes the activity rebuild its options menu.
 * notifyChanged asks AdManager to resend the ad state to every registered visibility listener, not
 * only this activity's.
 */
package com.miderix.albusApp.ads;

import com.miderix.albusApp.BaseActivity;

/**
 * The activity's link to the ads: a consent change rebuilds its options menu, and notifyChanged
 * re-sends the current ad state.
 */
public class ConsentStateListener implements AdManager.AdEventListener {
    private final BaseActivity activity;

    public ConsentStateListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdReleased() {
        // Makes the activity rebuild its menu so the items can follow the new consent.
        activity.invalidateOptionsMenu();
    }

    public void notifyChanged() {
        AdManager.getInstance().notifyListeners();
    }
}
