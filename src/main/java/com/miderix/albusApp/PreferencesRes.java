/*
 * Holds the preferences XML id that SettingsFragment inflates at creation.
 */
package com.miderix.albusApp;

public final class PreferencesRes {
    public static final int PREFERENCES_XML = 2132082689;
}
