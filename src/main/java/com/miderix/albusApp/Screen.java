/*
 * Tells BaseActivity how to tag a screen and handle back.
 */
package com.miderix.albusApp;

public interface Screen {
    boolean isPopup();
    boolean exitsAppOnBack();
}
