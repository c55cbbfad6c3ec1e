/*
 * Popup screen that shows a title, the app's version and credits, styling each text view in code.
 * It logs a "display_about" event each time its view is built. The version text is the
 * version_label string, a space and the package's versionName. Because it is a popup that does not
 * exit on back, BaseActivity pops back to the last flow screen when back is pressed here.
 */
package com.miderix.albusApp;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.miderix.albusApp.analytics.Analytics;

public class AboutFragment extends Fragment implements Screen {

    protected View rootView;

    @Override
    public boolean isPopup() {
        return true;
    }

    @Override
    public boolean exitsAppOnBack() {
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(LayoutRes.ABOUT, container, false);

        TextView title = rootView.findViewById(ViewIds.ABOUT_TITLE);
        title.setText(R.string.about_title);
        title.setTextSize(32);
        title.setTextColor(getResources().getColor(ColorRes.TITLE));
        title.setPadding(0, 20, 0, 20);

        TextView version = rootView.findViewById(ViewIds.ABOUT_VERSION);
        String appVersion = getResources().getString(R.string.version_label) + " " + getAppVersion();
        version.setText(appVersion);
        version.setTextSize(16);
        version.setTextColor(getResources().getColor(ColorRes.TEXT));
        version.setPadding(0, 20, 0, 20);

        TextView credits = rootView.findViewById(ViewIds.ABOUT_CREDITS);
        credits.setText(R.string.about_credits);
        credits.setTextSize(18);
        credits.setTextColor(getResources().getColor(ColorRes.TEXT));
        credits.setPadding(0, 25, 0, 25);

        // This runs in onCreateView, so the event is logged again whenever the view is rebuilt,
        // for example when the screen returns from the back stack.
        Analytics.getInstance().logEvent("display_about");

        return rootView;
    }

    /**
     * Returns an empty string when the fragment has no context or the package lookup fails. In
     * that case the label reads only the version_label text followed by a trailing space.
     */
    private String getAppVersion() {
        String versionName = "";
        Context context = getContext();
        if (context != null) {
            try {
                String packageName = context.getPackageName();
                // Flags value 0 asks for no extra package data, since only versionName is read.
                PackageInfo info = context.getPackageManager().getPackageInfo(packageName, 0);
                versionName = info.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return versionName;
    }
}
