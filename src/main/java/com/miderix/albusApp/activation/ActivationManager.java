/*
 * Keeps one flag, whether the intro guide has been completed, in a private preferences file, and
 * can send the user back to the guide. initialize must run before getInstance, which otherwise
 * throws; InitIdentity does this at start-up.
 */
package com.miderix.albusApp.activation;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

import com.miderix.albusApp.AppFlowHost;

/**
 * The app is activated once the user has been through the intro guide.
 */
public class ActivationManager {
    private static ActivationManager instance = null;

    private final SharedPreferences prefs;

    private ActivationManager(Context context) {
        // Naming the file after the package keeps the flag across restarts and apart from the
        // default preferences.
        prefs = context.getSharedPreferences(
                context.getPackageName() + ".activationSharedPref", Context.MODE_PRIVATE);
    }

    public boolean isActivated() {
        // False until markActivated has stored true; nothing in this class sets it back.
        return prefs.getBoolean("activated", false);
    }

    public void markActivated() {
        // apply writes to disk later, but reads in this process see true at once.
        prefs.edit().putBoolean("activated", true).apply();
    }

    /**
     * Resetting the launch shows the guide.
     */
    public void startActivation(Activity activity) {
        ((AppFlowHost) activity.getApplication()).resetLaunch();
    }

    public static ActivationManager getInstance() {
        if (instance == null) {
            throw new IllegalStateException("ActivationManager not initialized");
        }
        return instance;
    }

    public static void initialize(Context context) {
        instance = new ActivationManager(context);
    }
}
