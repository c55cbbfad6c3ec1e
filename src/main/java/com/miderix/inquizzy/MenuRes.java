/*
 * Integer menu resource identifier that the main activity inflates into its options menu.
 */
package com.miderix.inquizzy;

public final class MenuRes
{
  public static final int mainMenu = 2131558402;
}
