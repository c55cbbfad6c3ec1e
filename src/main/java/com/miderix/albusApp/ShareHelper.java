/*
 * Opens the system chooser to share the app as plain text. The app name is the subject, and a
 * share message plus the app's store link form the body.
 */
package com.miderix.albusApp;

import android.content.Context;
import android.content.Intent;

import com.miderix.albusApp.analytics.Analytics;

public class ShareHelper {

    /**
     * The share message comes first on its own line. The link after it is built from the running
     * package name and ends with a referrer query parameter.
     */
    private String buildShareText(Context context) {
        StringBuilder builder = new StringBuilder();
        String text = context.getResources().getString(R.string.share_message);
        builder.append(text);
        builder.append("\n");
        builder.append("https://play.google.com/store/apps/details?id=");
        builder.append(context.getPackageName());
        builder.append("&referrer=utm_source%3Dshare");
        return builder.toString();
    }

    public void shareApp(Context context) {
        // Logged when the chooser opens, whether or not the user picks a target.
        Analytics.getInstance().logEvent("shareThisApp.chooserDisplayed");
        String chooserTitle = context.getResources().getString(R.string.share_chooser_title);
        String emailSubject = context.getResources().getString(R.string.app_name);
        String emailBody = buildShareText(context);

        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_SUBJECT, emailSubject);
        intent.putExtra(Intent.EXTRA_TEXT, emailBody);
        intent.setType("text/plain");
        context.startActivity(Intent.createChooser(intent, chooserTitle));
    }
}
