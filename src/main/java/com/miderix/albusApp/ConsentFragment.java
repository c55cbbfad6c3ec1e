/*
 * First-run consent screen showing a title, two explanatory texts and one analytics switch, with
 * the user's choice stored through AnalyticsPreferences. Accept turns analytics on without reading
 * the switch, while Save stores the switch's state. Both then call BaseActivity.onConsentAccepted,
 * which runs the activation check. This is a flow screen whose back press finishes the activity
 * instead of revealing another screen.
 */
package com.miderix.albusApp;

import android.graphics.Paint;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.fragment.app.Fragment;

import com.miderix.albusApp.privacy.AnalyticsPreferences;

public class ConsentFragment extends Fragment implements Screen {

	private View rootView;


	//region Private API

	private void addSwitchPreference(String prefKey, String prefName, String prefDescription) {
		SwitchCompat preference = new SwitchCompat(rootView.getContext());
		// The tag is also the lookup key: onSaveClicked finds this switch with
		// findViewWithTag("pref_analytics"), so the key passed in must match.
		preference.setTag(prefKey);
		String text = buildSwitchSummary(prefName, prefDescription);
		// Html.fromHtml renders the bold name and the line break. The strings are inserted
		// unescaped, so any markup inside them is interpreted too.
		Spanned html = Html.fromHtml(text);
		preference.setText(html);
		preference.setPadding(0, 20, 0, 20);

		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		preference.setLayoutParams(layoutParams);

		// The switch starts from the stored preference, so reopening the screen shows the last
		// saved choice.
		boolean isChecked = AnalyticsPreferences.getInstance().isEnabled(prefKey);
		preference.setChecked(isChecked);

		ViewGroup preferencesContainer = rootView.findViewById(ViewIds.PREFERENCES_CONTAINER);
		preferencesContainer.addView(preference);
	}

	private void addLinkText(SpannableString text) {
		TextView textView = new TextView(rootView.getContext());
		textView.setText(text);
		textView.setTextSize(16);
		textView.setTextColor(getResources().getColor(ColorRes.TEXT));
		textView.setPadding(0, 20, 0, 20);
		// Without LinkMovementMethod, taps would not reach the ClickableSpan handlers in the text.
		textView.setMovementMethod(LinkMovementMethod.getInstance());

		ViewGroup linksContainer = rootView.findViewById(ViewIds.LINKS_CONTAINER);
		linksContainer.addView(textView);
	}

	/**
	 * For example, name "Analytics" and description "Helps us improve" give
	 * "<b>Analytics</b><br/>Helps us improve".
	 */
	private String buildSwitchSummary(String prefName, String prefDescription) {
		StringBuilder builder = new StringBuilder();
		builder.append("<b>");
		builder.append(prefName);
		builder.append("</b>");
		builder.append("<br/>");
		builder.append(prefDescription);
		return builder.toString();
	}

	// Makes the part of the text that replaces the %1$s placeholder clickable
	private SpannableString createClickableText(int sourceStringResId, int clickableTextResId, Runnable action) {
		// The span position comes from the raw format string, so the placeholder must be present
		// and nothing before it may change length when formatted. Example: "Read our %1$s." with
		// label "privacy policy" gives start 9 and end 23, which covers the label in "Read our
		// privacy policy.".
		int clickableSpanStart = getString(sourceStringResId).indexOf("%1$s");
		int clickableSpanLength = getString(clickableTextResId).length();
		String sourceString = getString(sourceStringResId, getString(clickableTextResId));
		SpannableString string = new SpannableString(sourceString);

		// SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside the clickable range.
		string.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				action.run();
			}
		}, clickableSpanStart, clickableSpanStart + clickableSpanLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return string;
	}

	private void showMainScreen() {
		BaseActivity baseActivity = (BaseActivity) getActivity();
		baseActivity.showMainFragment();
	}

	private void onAcceptClicked(View view) {
		AnalyticsPreferences.getInstance().setAnalyticsEnabled(true);
		BaseActivity activity = (BaseActivity) getActivity();
		// getActivity is null once the fragment is detached. The choice is still stored, but no
		// navigation follows.
		if (activity != null) {
			activity.onConsentAccepted();
		}
	}

	private void onSaveClicked(@SuppressWarnings("unused") View view) {
		SwitchCompat analyticsPreference = rootView.findViewWithTag("pref_analytics");
		AnalyticsPreferences.getInstance().setAnalyticsEnabled(analyticsPreference.isChecked());
		BaseActivity activity = (BaseActivity) getActivity();
		if (activity != null) {
			activity.onConsentAccepted();
		}
	}

	//endregion


	//region Public API

	@Override
	public boolean exitsAppOnBack() {
		// A back press on this screen makes BaseActivity finish the activity.
		return true;
	}

	@Override
	public boolean isPopup() {
		// The screen is stacked under the flow tag, so popups opened above it pop back here.
		return false;
	}

	//endregion


	//region Fragment

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(LayoutRes.CONSENT, container, false);

		Button saveButton = rootView.findViewById(ViewIds.BUTTON_SAVE);
		saveButton.setOnClickListener(this::onSaveClicked);

		Button acceptButton = rootView.findViewById(ViewIds.BUTTON_ACCEPT);
		acceptButton.setOnClickListener(this::onAcceptClicked);

		TextView preferencesTitle = rootView.findViewById(ViewIds.PREFERENCES_TITLE);
		preferencesTitle.setText(R.string.consent_title);
		preferencesTitle.setTextSize(18);
		preferencesTitle.setTextColor(getResources().getColor(ColorRes.TEXT));
		preferencesTitle.setPadding(0, 20, 0, 20);
		// ORs in the underline flag so the existing paint flags are kept.
		preferencesTitle.setPaintFlags(preferencesTitle.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

		// Tapping the label part calls showMainScreen, which asks BaseActivity for its start
		// fragment unless that screen is already on top.
		final SpannableString privacyPolicyLinkText =
				createClickableText(R.string.consent_link_text, R.string.consent_link_label, this::showMainScreen);
		addLinkText(privacyPolicyLinkText);

		// This text has no spans, so it displays as ordinary text.
		final SpannableString termsAndConditionsLinkText = new SpannableString(getString(R.string.consent_info));
		addLinkText(termsAndConditionsLinkText);

		String analyticsName = getString(R.string.analytics_pref_name);
		String analyticsDescription = getString(R.string.analytics_pref_description);
		String analyticsPrefKey = "pref_analytics";
		addSwitchPreference(analyticsPrefKey, analyticsName, analyticsDescription);

		return rootView;
	}

	//endregion
}
