/*
 * Integer color resource identifiers passed to getColor by views and slides.
 */
package com.miderix.inquizzy;

public final class ColorRes
{
  public static final int slideBackground = 2131099683;
  public static final int incorrectColor = 2131099703;
  public static final int correctColor = 2131099782;
}
