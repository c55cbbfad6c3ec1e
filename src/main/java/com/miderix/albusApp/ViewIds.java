/*
 * Collects the generated view and menu item ids that the framework's activities, fragments and
 * dialogs look up. They are grouped by screen: the fragment host and banner, the options menu
 * items, the about screen, the preferences and consent screen, and the feedback dialog.
 */
package com.miderix.albusApp;

/**
 * View and menu item ids that the framework's screens look up.
 */
public final class ViewIds {
    public static final int FRAGMENT_CONTAINER = R.id.fragment_container;
    public static final int BANNER_VIEW = R.id.banner_view;

    /**
     * Options menu items; a lookup finds one only if the menu inflated from MenuRes.MAIN contains
     * that id.
     */
    public static final int MENU_SETTINGS = R.id.menu_settings;
    public static final int MENU_FEEDBACK = R.id.menu_feedback;
    public static final int MENU_SHARE = R.id.menu_share;
    public static final int MENU_ACTIVATION = R.id.menu_activation;
    public static final int MENU_HOME = R.id.menu_home;
    public static final int MENU_LICENSES = R.id.menu_licenses;
    public static final int MENU_ABOUT = R.id.menu_about;

    /**
     * Text views of the about screen.
     */
    public static final int ABOUT_TITLE = R.id.about_title;
    public static final int ABOUT_VERSION = R.id.about_version;
    public static final int ABOUT_CREDITS = R.id.about_credits;

    /**
     * The preferences and consent screen: the link list, the host for the preference entries, and
     * the save and accept buttons that answer the consent.
     */
    public static final int PREFERENCES_TITLE = R.id.preferences_title;
    public static final int LINKS_CONTAINER = R.id.links_container;
    public static final int PREFERENCES_CONTAINER = R.id.preferences_container;
    public static final int BUTTON_SAVE = R.id.button_save;
    public static final int BUTTON_ACCEPT = R.id.button_accept;

    /**
     * The feedback dialog's steps: the prompt with its yes and no buttons, the positive message
     * with rate now, and the form with its text field and send button.
     */
    public static final int FEEDBACK_PROMPT = R.id.feedback_prompt;
    public static final int FEEDBACK_LABEL = R.id.feedback_label;
    public static final int BUTTON_POSITIVE = R.id.button_positive;
    public static final int BUTTON_NEGATIVE = R.id.button_negative;
    public static final int POSITIVE_MESSAGE = R.id.positive_message;
    public static final int BUTTON_RATE_NOW = R.id.button_rate_now;
    public static final int FEEDBACK_FORM = R.id.feedback_form;
    public static final int FEEDBACK_TEXT = R.id.feedback_text;
    public static final int BUTTON_SEND = R.id.button_send;
}
