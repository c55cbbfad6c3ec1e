/*
 * Popup screen listing open-source libraries, configured entirely in its constructor.
 */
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

	/**
	 * The configuration is stored as fragment arguments under "data", which survive recreation.
	 * The analytics event fires on every construction, including when the system re-instantiates
	 * the fragment.
	 */
	public LicensesFragment() {
		Bundle bundle = new Bundle();

		LibsBuilder builder = new LibsBuilder();
		builder.withVersionShown(true);
		builder.withSortEnabled(false);
		builder.withAutoDetect(false);
		builder.withLicenseDialog(true);
		builder.withLicenseShown(true);

		bundle.putSerializable("data", builder);

		setArguments(bundle);

		Analytics.getInstance().logEvent("display_openSourceLicenses");
	}
}
