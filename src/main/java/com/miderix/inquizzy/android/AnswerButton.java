/*
 * A button that shows one answer's text and restyles itself once any answer is chosen. The chosen
 * button turns correct or wrong depending on its own answer. The button holding the correct
 * answer, if it was not chosen, takes the neutral style.
 */
package com.miderix.inquizzy.android;

import android.content.Context;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatButton;

import androidx.appcompat.view.ContextThemeWrapper;

import com.miderix.inquizzy.DrawableRes;
import com.miderix.inquizzy.StyleRes;
import com.miderix.inquizzy.quiz.Answer;

import com.google.common.base.Preconditions;

public class AnswerButton
  extends AppCompatButton
{
  private final Answer answer;
  
  public AnswerButton(Context context, Answer answer)
  {
    // Wrapping the context applies the answer button theme before the button reads its attributes.
    super(new ContextThemeWrapper(context, StyleRes.answerButtonTheme));
    Preconditions.checkNotNull(context);
    Preconditions.checkNotNull(answer);
    this.answer = answer;
    // Full width, with height wrapping the text. Margins are in pixels.
    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
      LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    layoutParams.setMargins(10, 10, 10, 10);
    setLayoutParams(layoutParams);
    setText(answer.getText());
  }
  
  private void applyCorrectStyle()
  {
    setTextAppearance(getContext(), StyleRes.correctAnswerStyle);
    setBackgroundResource(DrawableRes.correctAnswerBackground);
  }
  
  private void applyWrongStyle()
  {
    setTextAppearance(getContext(), StyleRes.incorrectAnswerStyle);
    setBackgroundResource(DrawableRes.wrongAnswerBackground);
  }
  
  private void applyNeutralStyle()
  {
    setTextAppearance(getContext(), StyleRes.neutralAnswerStyle);
    setBackgroundResource(DrawableRes.neutralAnswerBackground);
  }
  
  public void updateState(Answer selected)
  {
    Preconditions.checkNotNull(selected);
    // Example: picking a wrong answer styles that button wrong and the correct one neutral; every
    // other wrong button keeps its current look.
    if (answer.equals(selected))
    {
      if (answer.isCorrect()) {
        applyCorrectStyle();
      } else {
        applyWrongStyle();
      }
    }
    else if (answer.isCorrect()) {
      applyNeutralStyle();
    }
  }
  
  public Answer getAnswer()
  {
    return answer;
  }
}
