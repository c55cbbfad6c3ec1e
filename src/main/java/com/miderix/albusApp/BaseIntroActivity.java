package com.miderix.albusApp;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.miderix.albusApp.activation.ActivationManager;
import com.github.paolorotolo.appintro.AppIntro;

/**
 * Intro slides. Done and Skip both mark the app activated.
 */
public abstract class BaseIntroActivity extends AppIntro {


	//region Private API

	private void finishIntro() {
		ActivationManager.getInstance().markActivated();
		// If this is the task's only activity, the Application continues the launch. Either way
		// the guide closes, so finishing returns to the activity beneath.
		if (isTaskRoot()) {
			((AppFlowHost) getApplication()).onLaunchFinished();
		}
		finish();
	}

	//endregion


	//region Protected API
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Subclasses add slides before the intro controls are configured.
		initSlides();

		showStatusBar(true);

		showSkipButton(true);
		setProgressButtonEnabled(true);

		setSkipText(getString(R.string.intro_skip));
		setDoneText(getString(R.string.intro_done));

		setFadeAnimation();

		ActionBar actionBar = getSupportActionBar();
		if (actionBar != null) {

			actionBar.setDisplayShowHomeEnabled(true);
			actionBar.setIcon(ActionBarIconRes.ICON_RES);
			actionBar.setTitle("  " + getResources().getString(R.string.app_name));
		}
	}

	@Override
	public void onDonePressed(Fragment currentFragment) {
		finishIntro();
	}

	@Override
	public void onSkipPressed(Fragment currentFragment) {
		finishIntro();
	}


	protected abstract void initSlides();


	//endregion
}
