/*
 * Popup settings screen built from PreferencesRes.PREFERENCES_XML. Back from it pops to the last
 * flow screen rather than finishing the activity.
 */
package com.miderix.albusApp;

import android.os.Bundle;

import androidx.preference.PreferenceFragmentCompat;

public class SettingsFragment extends PreferenceFragmentCompat implements Screen {

	@Override
	public boolean isPopup() {
		return true;
	}

	@Override
	public boolean exitsAppOnBack() {
		return false;
	}

	@Override
	public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
		addPreferencesFromResource(PreferencesRes.PREFERENCES_XML);
	}
}
