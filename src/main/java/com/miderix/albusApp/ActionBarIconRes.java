/*
 * Holds the icon id that both activities pass to ActionBar.setIcon.
 */
package com.miderix.albusApp;

public final class ActionBarIconRes {
    public static final int ICON_RES = 2131623936;
}
