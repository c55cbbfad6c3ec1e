/*
 * Integer layout resource identifiers inflated by the quiz, purchases and product views.
 */
package com.miderix.inquizzy;

public final class LayoutRes
{
  public static final int quizFragmentLayout = 2131492923;
  public static final int purchasesLayout = 2131492926;
  public static final int productLayout = 2131492928;
}
