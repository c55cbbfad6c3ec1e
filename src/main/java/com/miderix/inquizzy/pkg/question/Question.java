/*
 * Holds one quiz question built from a seven-field record: text, topic, correct answer, three
 * wrong answers and an integer level. A source string is stored with it and serves as its id.
 * getAnswers builds four Answer objects on each call, indexed by the OPT constants, and Answer
 * maps those indexes back to the getters here. Equality and hash cover every stored field, so two
 * identical records from the same source compare equal.
 */
package com.miderix.inquizzy.pkg.question;

import com.miderix.inquizzy.quiz.packaging.InvalidPackageException;

import com.google.common.base.Preconditions;

import java.util.ArrayList;
import java.util.List;

/**
 * Representation of a question, read from the package file.
 */
public class Question implements com.miderix.inquizzy.quiz.Question {

  /**
   * Positions in the record: for example ["2+2?","Math","4","3","5","22","1"] gives text "2+2?",
   * topic "Math", correct answer "4", wrong answers "3", "5" and "22", and level 1.
   */
  private static final int CONTENT_FIELDS_COUNT = 7;
  private static final int TEXT_FIELD = 0;
  private static final int TOPIC_FIELD = 1;
  private static final int CORRECT_ANSWER_FIELD = 2;
  private static final int WRONG_ANSWER_ONE_FIELD = 3;
  private static final int WRONG_ANSWER_TWO_FIELD = 4;
  private static final int WRONG_ANSWER_THREE_FIELD = 5;
  private static final int LEVEL_FIELD = 6;
  /**
   * Option indexes shared with Answer. OPT_CORRECT is 0, so the list from getAnswers always has
   * the correct answer first.
   */
  protected static final int OPTIONS_COUNT = 4;
  protected static final int OPT_CORRECT = 0;
  protected static final int OPT_WRONG_ONE = 1;
  protected static final int OPT_WRONG_TWO = 2;
  protected static final int OPT_WRONG_THREE = 3;

  private final String text;
  private final String topic;
  private final String correctAnswer;
  private final String wrongAnswerOne;
  private final String wrongAnswerTwo;
  private final String wrongAnswerThree;
  private final int level;
  private final String source;

  public Question(String[] contentFields, String source) throws InvalidPackageException {
    Preconditions.checkNotNull(contentFields);
    // A wrong field count throws IllegalArgumentException, which CsvQuestionReader turns into
    // InvalidPackageException.
    Preconditions.checkArgument(contentFields.length == CONTENT_FIELDS_COUNT);
    // Each assignment inside checkNotNull both stores the field and rejects a null value.
    Preconditions.checkNotNull(this.text = contentFields[TEXT_FIELD]);
    Preconditions.checkNotNull(this.topic = contentFields[TOPIC_FIELD]);
    Preconditions.checkNotNull(this.correctAnswer = contentFields[CORRECT_ANSWER_FIELD]);
    Preconditions.checkNotNull(this.wrongAnswerOne = contentFields[WRONG_ANSWER_ONE_FIELD]);
    Preconditions.checkNotNull(this.wrongAnswerTwo = contentFields[WRONG_ANSWER_TWO_FIELD]);
    Preconditions.checkNotNull(this.wrongAnswerThree = contentFields[WRONG_ANSWER_THREE_FIELD]);
    try {
      // A null level throws NullPointerException, which the NumberFormatException handler below
      // does not catch.
      Preconditions.checkNotNull(contentFields[LEVEL_FIELD]);
      // parseInt accepts a sign and applies no range, so "-2" gives level -2, while "1.5" or " 1"
      // fail.
      this.level = Integer.parseInt(contentFields[LEVEL_FIELD]);
    } catch (final NumberFormatException e) {
      throw new InvalidPackageException("Level not integer.");
    }
    Preconditions.checkNotNull(this.source = source);
  }

  @Override
  public String getId() {
    // The id is the source string, so every question read from one source shares the same id.
    return this.source;
  }

  @Override
  public String getText() {
    return this.text;
  }

  /**
   * The explanation is the topic field.
   */
  @Override
  public String getExplanation() {
    return this.topic;
  }

  @Override
  public int getLevel() {
    return this.level;
  }

  @Override
  public List<com.miderix.inquizzy.quiz.Answer> getAnswers() {

    List<com.miderix.inquizzy.quiz.Answer> answers =
        new ArrayList<>();
    // A new list is built on each call, ordered by option index 0 to 3.
    for (int i = 0; i < OPTIONS_COUNT; i++) {
      answers.add(new Answer(this, i));
    }
    return answers;
  }

  @Override
  public boolean equals(Object o) {
    if (o == null) {
      return false;
    }

    if (!(o instanceof Question)) {
      return false;
    }

    if (o == this) {
      return true;
    }

    Question question = (Question) o;
    return this.text.equals(question.text)
        && this.topic.equals(question.topic)
        && this.correctAnswer.equals(question.correctAnswer)
        && this.wrongAnswerOne.equals(question.wrongAnswerOne)
        && this.wrongAnswerTwo.equals(question.wrongAnswerTwo)
        && this.wrongAnswerThree.equals(question.wrongAnswerThree)
        && this.level == question.level
        && this.source.equals(question.source);
  }

  public String getCorrectAnswer() {
    return this.correctAnswer;
  }

  public String getWrongAnswerOne() {
    return this.wrongAnswerOne;
  }

  public String getWrongAnswerTwo() {
    return this.wrongAnswerTwo;
  }

  @Override
  public int hashCode() {
    // The hash uses the same fields as equals, so equal questions have equal hashes.
    int result = 31 + this.text.hashCode();
    result = 31 * result + this.topic.hashCode();
    result = 31 * result + this.correctAnswer.hashCode();
    result = 31 * result + this.wrongAnswerOne.hashCode();
    result = 31 * result + this.wrongAnswerTwo.hashCode();
    result = 31 * result + this.wrongAnswerThree.hashCode();
    result = 31 * result + this.level;
    result = 31 * result + this.source.hashCode();
    return result;
  }

  public String getWrongAnswerThree() {
    return wrongAnswerThree;
  }
}
