/*
 * Maps the framework's title and body text colors to their generated resource ids.
 */
package com.miderix.albusApp;

/**
 * Color resource ids of the framework's texts.
 */
public final class ColorRes {
    public static final int TITLE = R.color.title;
    public static final int TEXT = R.color.text;
}
