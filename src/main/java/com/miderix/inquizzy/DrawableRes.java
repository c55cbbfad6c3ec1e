/*
 * Exposes the generated drawable ids for the three answer states, correct, wrong and neutral, and
 * for the four guide slides. The slides are numbered 0 to 3, matching their title and description
 * strings in StringRes.
 */
package com.miderix.inquizzy;

import com.miderix.albusApp.R;

/**
 * Drawable resource ids of the answer backgrounds and the guide's slide images.
 */
public final class DrawableRes
{
  public static final int correctAnswerBackground = R.drawable.answer_correct;
  public static final int wrongAnswerBackground = R.drawable.answer_wrong;
  public static final int neutralAnswerBackground = R.drawable.answer_neutral;
  public static final int slide0Image = R.drawable.slide0;
  public static final int slide1Image = R.drawable.slide1;
  public static final int slide2Image = R.drawable.slide2;
  public static final int slide3Image = R.drawable.slide3;
}
