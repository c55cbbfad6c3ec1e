/*
 * Shared host activity for one fragment container. It validates startup, applies an optional
 * language, sets up the action bar and layout, and picks the first screen. On first creation it
 * shows ConsentFragment, with the menu off, until the analytics consent question is answered. It
 * then runs the activation check, which either shows the subclass's start fragment or starts
 * activation and finishes. Every fragment must implement Screen: isPopup picks the back-stack tag,
 * and exitsAppOnBack decides whether back finishes the activity. A ConsentStateListener stays
 * registered with ConsentManager for the activity's lifetime.
 */
package com.miderix.albusApp;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.miderix.albusApp.activation.ActivationManager;
import com.miderix.albusApp.ads.ConsentManager;
import com.miderix.albusApp.ads.ConsentStateListener;
import com.miderix.albusApp.feedback.UserFeedbackManager;
import com.miderix.albusApp.privacy.AnalyticsPreferences;
import com.miderix.albusApp.startup.AppValidator;

import com.google.common.base.Preconditions;

import java.util.Locale;

public abstract class BaseActivity extends AppCompatActivity {

    /**
     * False while the consent screen is shown. onCreateOptionsMenu then returns false, so no
     * options menu appears.
     */
    private boolean menuEnabled = true;
    private ConsentStateListener consentListener;
    private static final int FRAGMENT_CONTAINER_ID = ViewIds.FRAGMENT_CONTAINER;


    //region Private API

    private ConsentManager consentManager;

    /**
     * Acts only when the launching intent carries a "language" extra. For example, "fr" makes
     * Locale("fr") the process default and updates this activity's resource configuration before
     * the layout and title are loaded, so they resolve in that language.
     */
    private void applyLanguageFromIntent() {
        Intent intent = getIntent();
        String language = intent.getStringExtra("language");
        if (language != null) {
            Locale locale = new Locale(language);
            Locale.setDefault(locale);
            Resources resources = getResources();
            Configuration config = resources.getConfiguration();
            config.locale = locale;
            resources.updateConfiguration(config, resources.getDisplayMetrics());
        }
    }


    /**
     * Without activation, the activity starts activation and finishes itself, so no fragment is
     * shown.
     */
    private void checkLicenseAndStart() {
        ActivationManager activation = ActivationManager.getInstance();
        if (activation.isActivated()) {
            showFragment(createStartFragment());
        } else {
            activation.startActivation(this);
            finish();
        }
    }

    //endregion

    //region Protected API

    protected Fragment getCurrentFragment() {
        return getSupportFragmentManager().findFragmentById(FRAGMENT_CONTAINER_ID);
    }

    protected abstract Fragment createStartFragment();

    /**
     * Relies on consentListener, which is set only when onCreate passes validation.
     */
    public void notifyStateChanged() {
        consentListener.notifyChanged();
    }

    /**
     * ConsentFragment calls this after storing the user's choice. The license check runs first and
     * may finish the activity. The menu flag and the ConsentManager refresh follow either way.
     */
    public void onConsentAccepted() {
        checkLicenseAndStart();
        menuEnabled = true;
        ConsentManager.getInstance().refresh();
    }

    protected void showFragment(Fragment fragment) {
        Preconditions.checkNotNull(fragment);

        FragmentTransaction transaction = getSupportFragmentManager()
                .beginTransaction()
                .replace(FRAGMENT_CONTAINER_ID, fragment);

        // The fragment must implement Screen, or this cast throws ClassCastException. The tag
        // chosen from isPopup is the one onBackPressed pops back to.
        Screen screen = (Screen) fragment;
        transaction.addToBackStack(screen.isPopup() ? "popup_fragment_tag" : "flow_fragment_tag");

        transaction.commit();
    }

    public void showMainFragment() {
        Fragment currentFragment = getSupportFragmentManager().findFragmentById(FRAGMENT_CONTAINER_ID);
        // A fresh start fragment is created only to compare its class with the current one. The
        // transaction is skipped when that screen is already showing, so repeated Home taps don't
        // stack copies.
        Fragment mainFragment = createStartFragment();
        if (!mainFragment.getClass().isInstance(currentFragment)) {
            showFragment(mainFragment);
        }
    }

    //endregion

    //region Event Listeners

    @Override
    public void onBackPressed() {
        // The current Screen decides what back does. An exit screen finishes the activity. A popup
        // pops every entry above the latest "flow_fragment_tag" entry, and flag 0 keeps that
        // entry, so stacked popups close together. A flow screen notifies the consent listener and
        // then takes the default back step. With no fragment in the container, back does nothing.
        Fragment frag = getSupportFragmentManager().findFragmentById(FRAGMENT_CONTAINER_ID);
        Screen screen = (Screen) frag;
        if (screen != null) {
            if (screen.exitsAppOnBack()) {
                finish();
            } else {
                if (screen.isPopup()) {
                    getSupportFragmentManager().popBackStack("flow_fragment_tag", 0);
                } else {
                    notifyStateChanged();
                    super.onBackPressed();
                }
            }
        }
    }

    //endregion

    //region Activity Lifecycle

    @Override
    protected final void onCreate(Bundle savedInstanceState) {
        // onCreate is final, so subclasses shape startup only through createStartFragment.
        super.onCreate(savedInstanceState);

        // The relaunch branch skips everything below, so consentManager stays null; onDestroy
        // checks for that.
        if (!AppValidator.getInstance().isValid()) {
            // Restart the app from its launcher activity
            Intent intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            finish();
            startActivity(intent);
        } else {
            applyLanguageFromIntent();

            ActionBar actionBar = getSupportActionBar();
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setIcon(ActionBarIconRes.ICON_RES);
            actionBar.setTitle("  " + getResources().getString(R.string.app_name));

            setContentView(LayoutRes.MAIN);

            consentListener = new ConsentStateListener(this);
            consentManager = ConsentManager.getInstance();
            consentManager.addListener(consentListener);

            // On recreation the fragment manager restores the existing back stack, so no first
            // screen is added again.
            if (savedInstanceState == null) {
                AnalyticsPreferences analyticsPreferences = AnalyticsPreferences.getInstance();
                if (analyticsPreferences.isConsentAnswered()) {
                    checkLicenseAndStart();
                } else {
                    showFragment(new ConsentFragment());
                    menuEnabled = false;
                }
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        if (menuEnabled) {
            getMenuInflater().inflate(MenuRes.MAIN, menu);
            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onDestroy() {
        // Null when onCreate took the relaunch branch and never registered the listener.
        if (consentManager != null) {
            consentManager.removeListener(consentListener);
        }
        super.onDestroy();
    }

    //endregion

    //region Menu Handlers

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        Fragment frag = getSupportFragmentManager().findFragmentById(FRAGMENT_CONTAINER_ID);

        // Settings and About are skipped when they are already on top, while the other items
        // always act. The superclass result is returned in every case.
        if (id == ViewIds.MENU_SETTINGS) {
            if (!(frag instanceof SettingsFragment)) {
                showFragment(new SettingsFragment());
            }
        } else if (id == ViewIds.MENU_FEEDBACK) {
            UserFeedbackManager.getInstance().showFeedbackDialog(getSupportFragmentManager());
        } else if (id == ViewIds.MENU_SHARE) {
            ShareHelper shareHelper = new ShareHelper();
            shareHelper.shareApp(this);
        } else if (id == ViewIds.MENU_ACTIVATION) {
            ActivationManager.getInstance().startActivation(this);
        } else if (id == ViewIds.MENU_HOME) {
            showMainFragment();
        } else if (id == ViewIds.MENU_LICENSES) {
            showFragment(new LicensesFragment());
        } else  if (id == ViewIds.MENU_ABOUT) {
            if (!(frag instanceof AboutFragment)) {
                showFragment(new AboutFragment());
            }
        }

        return super.onOptionsItemSelected(item);
    }

    //endregion
}
