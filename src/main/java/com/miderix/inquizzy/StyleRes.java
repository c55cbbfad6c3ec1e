/*
 * Integer style identifiers: the answer button theme plus correct, incorrect and neutral text
 * appearances.
 */
package com.miderix.inquizzy;

public final class StyleRes
{
  public static final int answerButtonTheme = 2131952078;
  public static final int correctAnswerStyle = 2131952079;
  public static final int incorrectAnswerStyle = 2131952080;
  public static final int neutralAnswerStyle = 2131952081;
}
