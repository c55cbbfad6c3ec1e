/*
 * Gives the framework's screens, banner and feedback dialog one fixed constant each, taken from
 * the generated layout ids.
 */
package com.miderix.albusApp;

/**
 * Layout resource ids of the framework's screens.
 */
public final class LayoutRes {
    public static final int SPLASH = R.layout.splash;
    public static final int MAIN = R.layout.main;
    public static final int CONSENT = R.layout.consent;
    public static final int ABOUT = R.layout.about;
    public static final int AD_BANNER = R.layout.ad_banner;
    public static final int FEEDBACK_DIALOG = R.layout.feedback_dialog;
}
