/*
 * Tracks in private preferences a session count, a displayed-problem count and a never-remind
 * flag, and uses them to decide when to prompt for feedback. A typed opinion is posted as JSON by
 * a background task. initialize must run before getInstance, which throws otherwise; the nested
 * task also reads the singleton for the package name and to report its result. Each send outcome
 * is logged as an analytics event and shown as a long toast. Rating opens the store app listing,
 * falling back to the web listing when no activity handles it.
 */
package com.miderix.albusApp.feedback;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.Toast;

import androidx.fragment.app.FragmentManager;

import com.miderix.albusApp.FeedbackDialog;
import com.miderix.albusApp.R;
import com.miderix.albusApp.analytics.Analytics;
import com.miderix.albusApp.network.ConnectivityChecker;

import java.io.BufferedWriter;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

public class UserFeedbackManager {
  /**
   * Set only by initialize; a later call replaces it with a new manager.
   */
  private static UserFeedbackManager instance = null;

  /**
   * Application context, so the static instance keeps no activity alive.
   */
  private Context appContext;
  /**
   * Preference file named after the package plus ".userFeedbackSharedPref", holding the
   * sessionsCount, problemsDisplayedCount and neverRemind keys.
   */
  private SharedPreferences prefs;

  /**
   * Posts one opinion off the main thread and yields the HTTP status code, or null if any step
   * throws; onPostExecute then runs on the main thread.
   */
  private static class SendFeedbackTask extends AsyncTask<String, Void, Integer> {
    @Override
    protected Integer doInBackground(String... params) {
      int responseCode = -1;
      try {
        // The "feedback.url" system property points runs and tests at another server.
        URL url = new URL(System.getProperty("feedback.url", "https://app.example/mathgen/userFeedback/post_feedback.php"));
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        conn.setRequestMethod("POST");
        conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
        // Java's HttpURLConnection (unlike Android's) refuses a request body without this.
        conn.setDoOutput(true);
        // Body is {"app": package name, "opinion": text}; reading instance directly requires
        // initialize to have run.
        JSONObject jsonParam = new JSONObject()
            .put("app", instance.appContext.getPackageName())
            .put("opinion", params[0]);
        OutputStream os = conn.getOutputStream();
        BufferedWriter writer = new BufferedWriter(new OutputStreamWriter(os, "UTF-8"));
        writer.write(jsonParam.toString());
        writer.flush();
        writer.close();
        os.close();
        conn.connect();
        responseCode = conn.getResponseCode();
        return Integer.valueOf(responseCode);
      } catch (Exception ex) {
        // Any exception, such as a bad URL or a network error, becomes null, which onPostExecute
        // treats as failure.
        return null;
      }
    }

    @Override
    protected void onPostExecute(Integer response) {
      // Only 200 counts as success; for example 201, 500 or null all take the failure path.
      if (response != null && response.equals(Integer.valueOf(HttpURLConnection.HTTP_OK))) {
        getInstance().onFeedbackSendSuccess();
      } else {
        getInstance().onFeedbackSendFailed();
      }
    }
  }

  private UserFeedbackManager(Context context) {
    appContext = context.getApplicationContext();
    prefs = context.getSharedPreferences(
        appContext.getPackageName() + ".userFeedbackSharedPref",
        Context.MODE_PRIVATE
    );
  }

  private void showToast(int resid) {
    Context context = appContext;
    CharSequence text = context.getText(resid);
    int duration = Toast.LENGTH_LONG;
    Toast toast = Toast.makeText(context, text, duration);
    toast.show();
  }

  private int getProblemsDisplayedCount() {
    // Each getter falls back to 0 or false when its key is absent.
    return prefs.getInt("problemsDisplayedCount", 0);
  }

  private int getSessionsCount() {
    return prefs.getInt("sessionsCount", 0);
  }

  private boolean isNeverRemind() {
    return prefs.getBoolean("neverRemind", false);
  }

  private void onFeedbackSendFailed() {
    Analytics.getInstance().logEvent("userFeedback.feedbackSendFailed");
    showToast(R.string.feedbackSendFailed);
  }

  private void onFeedbackNoConnection() {
    Analytics.getInstance().logEvent("userFeedback.feedbackSendNoConnection");
    showToast(R.string.feedbackSendNoConnection);
  }

  private void onFeedbackSendSuccess() {
    Analytics.getInstance().logEvent("userFeedback.feedbackSendSuccess");
    showToast(R.string.feedbackSendSuccess);
  }

  /**
   * Returns false only when no activity can handle the view intent; NEW_TASK is needed because the
   * launch comes from the application context.
   */
  private boolean openUri(Context context, String uriString) {
    Uri uri = Uri.parse(uriString);
    Intent intent = new Intent(Intent.ACTION_VIEW, uri);
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
    try {
      context.getApplicationContext().startActivity(intent);
    } catch (ActivityNotFoundException e) {
      return false;
    }
    return true;
  }

  private void setNeverRemind(boolean value) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putBoolean("neverRemind", value);
    editor.apply();
  }

  private void setProblemsDisplayedCount(int value) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putInt("problemsDisplayedCount", value);
    editor.apply();
  }

  private void setSessionsCount(int value) {
    SharedPreferences.Editor editor = prefs.edit();
    editor.putInt("sessionsCount", value);
    editor.apply();
  }

  private void sendFeedback(String opinion) {
    // When offline, the task is never started and the no-connection toast shows at once.
    if (ConnectivityChecker.getInstance().isConnected()) {
      new SendFeedbackTask().execute(opinion);
    } else {
      onFeedbackNoConnection();
    }
  }

  public void showFeedbackDialog(FragmentManager fragmentManager) {
    FeedbackDialog dialog = new FeedbackDialog();
    dialog.show(fragmentManager, "userFeedback");
  }

  public void enableReminders() {
    setNeverRemind(false);
  }

  public void disableReminders() {
    setNeverRemind(true);
  }

  public void incrementProblemsDisplayed() {
    setProblemsDisplayedCount(getProblemsDisplayedCount() + 1);
  }

  /**
   * Sets the session count to 1 rather than incrementing it and clears the problem count, so
   * another prompt needs a later incrementSessionsCount plus 21 more displayed problems.
   */
  public void startSession() {
    setSessionsCount(1);
    setProblemsDisplayedCount(0);
  }

  public void rateApp(Context context) {
    final Context applicationContext = context.getApplicationContext();
    final String PLAY_APP_URI_PREFIX = "market://details?id=";
    final String PLAY_WEB_URI_PREFIX = "https://play.google.com/store/apps/details?id=";
    String packageName = applicationContext.getPackageName();
    final String uri = PLAY_APP_URI_PREFIX + packageName;
    if (!openUri(applicationContext, uri)) {
      // if no Google Play is installed
      openUri(applicationContext, PLAY_WEB_URI_PREFIX + packageName);
    }
    // Reminders turn off whether or not either URI opened.
    setNeverRemind(true);
  }

  public void submitFeedback(String opinion) {
    sendFeedback(opinion);
    // Reminders turn off as soon as sending starts, before its result is known, so a failed send
    // still stops later prompts.
    setNeverRemind(true);
  }

  public void incrementSessionsCount() {
    setSessionsCount(getSessionsCount() + 1);
  }

  /**
   * All four must hold: not opted out, at least 2 sessions, at least 21 displayed problems, and a
   * connection; for example 2 sessions with 20 problems gives false, with 21 gives true.
   */
  public boolean shouldShowFeedbackPrompt() {
    return !isNeverRemind()
        && getSessionsCount() > 1
        && getProblemsDisplayedCount() > 20
        && ConnectivityChecker.getInstance().isConnected();
  }

  public static UserFeedbackManager getInstance() {
    if (instance == null) {
      throw new IllegalStateException("UserFeedbackManager not initialized");
    }
    return instance;
  }

  public static void initialize(Context context) {
    instance = new UserFeedbackManager(context);
  }
}
