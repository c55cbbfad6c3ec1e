/*
 * Checks the quiz screen through its views, with each test starting from TestApp.launchToQuiz.
 * Answer buttons are found among the children of answers_layout by whether their answer is
 * correct. A background is identified by the drawable resource it was created from. tap checks how
 * the four buttons look and respond right after one click, and answer clicks, lets 4 s of app time
 * pass and reads the two level labels. The first test times the switch to the next question; the
 * second walks through a run of answers and then launches the app again.
 */
package com.miderix.inquizzy.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.miderix.albusApp.R;
import com.miderix.inquizzy.TestApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuizScreenTest {
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static ViewGroup answers(Activity quiz) {
        return quiz.findViewById(R.id.answers_layout);
    }

    /**
     * Takes the first child whose answer has the wanted correctness. Every child must be an
     * AnswerButton, and an AssertionError follows when no child matches.
     */
    private static AnswerButton button(Activity quiz, boolean correct) {
        for (int i = 0; i < answers(quiz).getChildCount(); i++) {
            AnswerButton button = (AnswerButton) answers(quiz).getChildAt(i);
            if (button.getAnswer().isCorrect() == correct) return button;
        }
        throw new AssertionError("no " + correct + " answer");
    }

    private static int background(View view) {
        // Robolectric records the resource id each drawable was created from, which lets the test
        // tell the answer_correct, answer_wrong and answer_neutral drawables apart.
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    /** Taps the answer; only the tapped one and the correct one change their look, none stays tappable. */
    private static void tap(Activity quiz, boolean correct) {
        ViewGroup answers = answers(quiz);
        assertEquals(4, answers.getChildCount());
        // The drawable objects themselves are kept, so the later assertSame catches any
        // replacement, even one that looks the same.
        Drawable[] before = new Drawable[4];
        for (int i = 0; i < 4; i++) {
            before[i] = answers.getChildAt(i).getBackground();
            assertTrue(answers.getChildAt(i).hasOnClickListeners());
        }
        View tapped = button(quiz, correct);
        // When the tapped answer is the correct one, tapped and right are the same button and both
        // checks below expect answer_correct. Otherwise the tapped button shows answer_wrong and
        // the correct one shows answer_neutral.
        View right = button(quiz, true);
        tapped.performClick();
        assertEquals(correct ? R.drawable.answer_correct : R.drawable.answer_wrong, background(tapped));
        assertEquals(correct ? R.drawable.answer_correct : R.drawable.answer_neutral, background(right));
        for (int i = 0; i < 4; i++) {
            View other = answers.getChildAt(i);
            if (other != tapped && other != right) assertSame(before[i], other.getBackground());
            // After one click no button keeps a listener, the tapped one included, so a second tap
            // cannot count.
            assertFalse(other.hasOnClickListeners());
        }
    }

    private static void answer(Activity quiz, boolean correct, String questionLevel, String level) {
        button(quiz, correct).performClick();
        // 4000 ms is the delay after which the first test sees the next question, so the labels
        // are read for the new one.
        TestApp.idle(4000);
        assertEquals(questionLevel, text(quiz, R.id.question_level_text));
        assertEquals(level, text(quiz, R.id.level_text));
    }

    @Test
    public void tapMarksTheAnswersAndTheNextQuestionFollowsAfterFourSeconds() {
        Activity quiz = TestApp.launchToQuiz();
        for (boolean correct : new boolean[] {false, true}) {
            String question = text(quiz, R.id.question_text);
            // The blank is shown as underscores, with no raw {_} placeholder left in the text.
            assertTrue(question, question.contains("______") && !question.contains("{_}"));
            tap(quiz, correct);
            // 3900 plus 100 ms: the question must still be shown at 3.9 s and must be replaced by
            // 4.0 s.
            TestApp.idle(3900);
            assertEquals(question, text(quiz, R.id.question_text));
            TestApp.idle(100);
            assertNotEquals(question, text(quiz, R.id.question_text));
        }
    }

    @Test
    public void threeRightAnswersInARowRaiseTheLevelAWrongOneLowersItAndARestartKeepsThem() {
        Activity quiz = TestApp.launchToQuiz();
        assertEquals("1", text(quiz, R.id.question_level_text));
        assertEquals("1", text(quiz, R.id.level_text));
        // Trace: the first right answer makes a streak of 1 and the wrong one resets it. The three
        // right answers after that raise both labels from 1 to 2 on the third.
        answer(quiz, true, "1", "1");
        answer(quiz, false, "1", "1");
        answer(quiz, true, "1", "1");
        answer(quiz, true, "1", "1");
        answer(quiz, true, "2", "2");
        // The streak starts again on the new level.
        answer(quiz, true, "2", "2");
        // A wrong answer drops only the question level, to 1, while the level label stays at 2.
        answer(quiz, false, "1", "2");

        String question = text(quiz, R.id.question_text);
        // A second launch, which skips consent and guide, must show the same question and both
        // levels as they were.
        Activity restarted = TestApp.launch();
        assertEquals(question, text(restarted, R.id.question_text));
        assertEquals("1", text(restarted, R.id.question_level_text));
        assertEquals("2", text(restarted, R.id.level_text));
    }
}
