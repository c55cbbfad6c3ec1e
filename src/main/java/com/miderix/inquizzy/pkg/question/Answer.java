/*
 * Represents one of a question's four options as a Question plus an option index 0 to 3. The text
 * is looked up from the question on each call, and only index OPT_CORRECT counts as correct.
 * Equality and hash combine the question's own equality with the index.
 */
package com.miderix.inquizzy.pkg.question;

import com.google.common.base.Preconditions;

/**
 * Answer of a question. Just a pointer to the question from
 * which it is created.
 */
public class Answer implements com.miderix.inquizzy.quiz.Answer {

  private final Question question;
  private final int option;

  public Answer(Question question, int option) {
    // checkElementIndex throws IndexOutOfBoundsException unless 0 <= option < 4, so constructed
    // instances never reach the default branch of getText.
    Preconditions.checkElementIndex(option, Question.OPTIONS_COUNT);
    Preconditions.checkNotNull(question);
    this.question = question;
    this.option = option;
  }

  @Override
  public boolean isCorrect() {
    return option == Question.OPT_CORRECT;
  }

  @Override
  public String getText() {
    switch (option) {
      case Question.OPT_CORRECT:
        return question.getCorrectAnswer();
      case Question.OPT_WRONG_ONE:
        return question.getWrongAnswerOne();
      case Question.OPT_WRONG_TWO:
        return question.getWrongAnswerTwo();
      case Question.OPT_WRONG_THREE:
        return question.getWrongAnswerThree();
      default:
        return question.getCorrectAnswer();
    }
  }

  @Override
  public boolean equals(Object o) {
    if (o == null) {
      return false;
    }

    if (!(o instanceof Answer)) {
      return false;
    }

    if (o == this) {
      return true;
    }

    Answer a = (Answer) o;
    return this.question.equals(a.question) && this.option == a.option;
  }

  @Override
  public int hashCode() {
    // For example, a question hash h and option 2 give 31 * (31 + h) + 2.
    int result = 31 + this.question.hashCode();
    result = 31 * result + this.option;
    return result;
  }
}
