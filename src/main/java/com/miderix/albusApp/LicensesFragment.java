package com.miderix.albusApp;

import android.os.Bundle;

import com.miderix.albusApp.analytics.Analytics;
import com.mikepenz.aboutlibraries.LibsBuilder;
import com.mikepenz.aboutlibraries.ui.LibsSupportFragment;

public class LicensesFragment extends LibsSupportFragment implements Screen {

	@Override
	public boolean isPopup() {
		return true;
	}

	@Override
	public boolean exitsAppOnBack() {
		return false;
	}

	public LicensesFragment() {
		Bundle bundle = new Bundle();

		LibsBuilder us = new LibsBuilder();
		us.withVersionShown(true);
		us.withSortEnabled(false);
		us.withAutoDetect(false);
		us.withLicenseDialog(true);
		us.withLicenseShown(true);

		// Configuration goes into the arguments so it survives recreation.
		bundle.putSerializable("data", us);

		setArguments(bundle);

		// Logged on construction, which also happens when the fragment is restored.
		Analytics.getInstance().logEvent("display_openSourceLicenses");
	}
}
