/*
 * Exposes the generated id of the options menu that the framework inflates.
 */
package com.miderix.albusApp;

/**
 * Menu resource id of the framework's options menu.
 */
public final class MenuRes {
    public static final int MAIN = R.menu.main;
}
