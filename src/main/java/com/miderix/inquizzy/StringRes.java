/*
 * Fixed integer ids for the guide slide texts, the app name and the library definition strings,
 * passed straight to getString. Being plain literals, they don't follow the generated R class and
 * must be updated by hand whenever the packaged string ids change.
 */
package com.miderix.inquizzy;

/**
 * Integer string resource ids for getString. They must match the ids in the packaged resources.
 */
public final class StringRes
{
  public static final int slide2Description = 2131886134;
  public static final int slide2Title = 2131886135;
  public static final int slide3Description = 2131886136;
  public static final int slide3Title = 2131886137;
  public static final int define_AboutLibraries = 2131886185;
  public static final int define_appintro = 2131886186;
  public static final int define_fastadapter = 2131886187;
  public static final int slide1Description = 2131886138;
  public static final int slide1Title = 2131886139;
  public static final int slide0Description = 2131886140;
  /**
   * A format string that takes the app name as its argument.
   */
  public static final int slide0TitleFormat = 2131886141;
  public static final int appName = 2131886146;
  
  /**
   * The private constructor leaves only the constants to use.
   */
  private StringRes()
  {
  }
}
