/*
 * The quiz screen shows the session's current question with its answers in shuffled order, one
 * AnswerButton each. Tapping an answer restyles every button, disables further taps, logs the
 * result, submits it to the session and counts a displayed problem for the feedback manager. Four
 * seconds later, goToNext either opens the feedback dialog or notifies the activity, then shows
 * the session's current question. The session is taken from the application in onCreateView, so
 * the application must have its gameplay set by then.
 */
package com.miderix.inquizzy.android;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.miderix.albusApp.BaseActivity;
import com.miderix.albusApp.Screen;
import com.miderix.albusApp.analytics.Analytics;
import com.miderix.albusApp.feedback.UserFeedbackManager;
import com.miderix.inquizzy.IdRes;
import com.miderix.inquizzy.LayoutRes;
import com.miderix.inquizzy.quiz.Answer;
import com.miderix.inquizzy.quiz.Question;
import com.miderix.inquizzy.quiz.QuestionText;
import com.miderix.inquizzy.quiz.QuizSession;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

public class QuizFragment
  extends Fragment
  implements Screen
{
  private View rootView;
  private QuizSession gameplay;
  
  /**
   * Shows the session's question level and overall level as plain numbers.
   */
  private void updateScoreViews()
  {
    ((TextView)rootView.findViewById(IdRes.questionLevelText)).setText(String.valueOf(gameplay.getQuestionLevel()));
    ((TextView)rootView.findViewById(IdRes.levelText)).setText(String.valueOf(gameplay.getLevel()));
  }
  
  private void goToNext()
  {
    // The delayed callback can arrive after the fragment is detached; returning early avoids
    // touching a missing activity or views.
    if (!isAdded()) {
      return;
    }
    UserFeedbackManager userFeedbackManager = UserFeedbackManager.getInstance();
    // Only one of the two runs: either the feedback dialog or the activity's state change
    // notification.
    if (userFeedbackManager.shouldShowFeedbackPrompt())
    {
      FragmentManager fragmentManager = getFragmentManager();
      if (fragmentManager != null) {
        userFeedbackManager.showFeedbackDialog(fragmentManager);
      }
    }
    else
    {
      BaseActivity baseActivity = (BaseActivity)getActivity();
      if (baseActivity != null) {
        baseActivity.notifyStateChanged();
      }
    }
    // The next question is shown in both cases, including behind the feedback dialog.
    showNextQuestion();
  }

  private void trackAnswered(Question question, boolean correct) {
    HashMap<String, String> params = new HashMap<>();
    // The question text is sent as the questionId parameter.
    params.put("questionId", question.getText());
    params.put("level", String.valueOf(question.getLevel()));
    params.put("correct", String.valueOf(correct));
    Analytics.getInstance().logEventWithParams("question_answered", params);
  }

  private void trackDisplayed(Question question) {
    HashMap<String, String> params = new HashMap<>();
    params.put("questionId", question.getText());
    params.put("level", String.valueOf(question.getLevel()));
    Analytics.getInstance().logEventWithParams("question_displayed", params);
  }

  private void onAnswerSelected(View sender)
  {
    AnswerButton answerButton = (AnswerButton)sender;
    LinearLayout layout = rootView.findViewById(IdRes.answersLayout);

    Question question = gameplay.getCurrentQuestion();
    boolean correct = answerButton.getAnswer().isCorrect();
    trackAnswered(question, correct);

    // Each button gets the chosen answer and decides its own style; clearing the listeners stops a
    // second answer during the delay.
    for (int i = 0; i < layout.getChildCount(); i++)
    {
      AnswerButton button = (AnswerButton)layout.getChildAt(i);
      button.updateState(answerButton.getAnswer());
      button.setOnClickListener(null);
    }
    gameplay.submitAnswer(answerButton.getAnswer());
    // Counts toward the feedback prompt, which needs more than 20 displayed problems.
    UserFeedbackManager.getInstance().incrementProblemsDisplayed();
    // The 4000 ms pause keeps the coloured result visible before the screen moves on.
    new Handler(Looper.getMainLooper()).postDelayed(() -> QuizFragment.this.goToNext(), 4000L);
  }
  
  private void showNextQuestion()
  {
    showQuestion(gameplay.getCurrentQuestion());
    updateScoreViews();
  }
  
  @Override
  public boolean exitsAppOnBack()
  {
    return true;
  }
  
  @Override
  public boolean isPopup()
  {
    return false;
  }
  
  public void showQuestion(Question question)
  {
    TextView questionText = rootView.findViewById(IdRes.questionText);
    questionText.setText(new QuestionText(question.getExplanation()).getDisplayText());
    LinearLayout layout = rootView.findViewById(IdRes.answersLayout);
    // Clears the previous question's buttons before the new ones are added.
    layout.removeAllViews();
    // Shuffles a copy, so the question's own answer list keeps its order.
    ArrayList<Answer> answers = new ArrayList<>(question.getAnswers());
    Collections.shuffle(answers);
    for (Answer answer : answers)
    {
      AnswerButton answerButton = new AnswerButton(getContext(), answer);
      answerButton.setOnClickListener((v) -> QuizFragment.this.onAnswerSelected(v));
      layout.addView(answerButton);
    }
    trackDisplayed(question);
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    rootView = inflater.inflate(LayoutRes.quizFragmentLayout, container, false);
    // Casts the activity's Application, so this fragment only works under InQuizzyApplication;
    // getGameplay throws if no session was set.
    gameplay = ((InQuizzyApplication)getActivity().getApplication()).getGameplay();

    showNextQuestion();
    return rootView;
  }
}
