/*
 * Robolectric tests of the feedback dialog opened from the options menu, run against a local
 * FeedbackServer whose URL reaches the app through the feedback.url system property. They cover
 * the yes path to the store, the no path with its form and network errors, the reminder buttons,
 * and the automatic prompt after enough sessions and answers. They also check that each step
 * survives activity recreation. The helpers open the dialog, click a view and idle, and find the
 * dialog still showing.
 */
package com.miderix.albusApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.miderix.albusApp.feedback.UserFeedbackManager;
import com.miderix.inquizzy.TestApp;
import com.miderix.inquizzy.android.InQuizzyMainActivity;

import feedback.FeedbackServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    private FeedbackServer server;
    private InQuizzyMainActivity activity;

    @Before
    public void startServer() throws Exception {
        // Port 0 is passed and the real address is read back from url() for the app to use.
        server = new FeedbackServer(0);
        System.setProperty("feedback.url", server.url());
    }

    @After
    public void stopServer() {
        // Cleared so a later test can't post to this stopped server.
        System.clearProperty("feedback.url");
        server.stop();
    }

    /**
     * Opens the dialog as a menu tap would, and returns it, or null if none is showing.
     */
    private AlertDialog open() {
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(R.id.menu_feedback));
        TestApp.idle(100);
        return shown();
    }

    private static AlertDialog shown() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // The latest dialog may already be dismissed, so isShowing decides whether it counts as
        // shown.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private static void click(AlertDialog dialog, int id) {
        dialog.findViewById(id).performClick();
        TestApp.idle(100);
    }

    /**
     * A new dialog object must be showing after recreate, so the checks that follow prove the step
     * was restored, not kept.
     */
    private AlertDialog recreated(AlertDialog dialog) {
        activity.recreate();
        TestApp.idle(100);
        assertNotSame(dialog, shown());
        return shown();
    }

    private static boolean visible(AlertDialog dialog, int id) {
        return dialog.findViewById(id).isShown();
    }

    private static void answered(int count) {
        // Raises the answer count in UserFeedbackManager directly, without clicking through
        // questions.
        for (int i = 0; i < count; i++) UserFeedbackManager.getInstance().incrementProblemsDisplayed();
    }

    /** Is a prompt due after one more session and 21 answers? */
    private static boolean promptDue() {
        // The counters keep what each call adds, so a later call in the same test starts from the
        // raised totals.
        UserFeedbackManager.getInstance().incrementSessionsCount();
        answered(21);
        return UserFeedbackManager.getInstance().shouldShowFeedbackPrompt();
    }

    /**
     * Opens the dialog, picks no to reach the form, types the text and sends; the dialog must
     * close at once.
     */
    private String send(String text) {
        AlertDialog dialog = open();
        click(dialog, R.id.button_negative);
        ((EditText) dialog.findViewById(R.id.feedback_text)).setText(text);
        int toasts = ShadowToast.shownToastCount();
        click(dialog, R.id.button_send);
        assertNull(shown());
        // Polls up to 50 times, idling 100 each time, for a new toast, since the result arrives
        // later; no toast gives null.
        for (int i = 0; i < 50 && ShadowToast.shownToastCount() == toasts; i++) TestApp.idle(100);
        return ShadowToast.shownToastCount() == toasts ? null : ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void yesThenRateNowOpensStoreAndStopsReminders() {
        activity = TestApp.launchToQuiz();
        AlertDialog dialog = open();
        // The label carries the app's name from the test build.
        assertEquals("Do you like Polish Endings?", ((TextView) dialog.findViewById(R.id.feedback_label)).getText() + "");
        click(dialog, R.id.button_positive);
        // Yes swaps the prompt for the positive message, and recreation keeps that state.
        assertFalse(visible(dialog, R.id.feedback_prompt));
        assertTrue(visible(dialog, R.id.positive_message));
        dialog = recreated(dialog);
        assertTrue(visible(dialog, R.id.positive_message));
        assertFalse(visible(dialog, R.id.feedback_prompt));
        click(dialog, R.id.button_rate_now);
        assertNull(shown());
        Intent market = TestApp.nextStarted();
        assertEquals(Intent.ACTION_VIEW, market.getAction());
        assertEquals("market://details?id=com.miderix.inquizzy.polskiekoncowki", market.getDataString());
        // After rating, even one more session and 21 answers bring no prompt.
        assertFalse(promptDue());

        // Without a store app, the store's web page opens.
        shadowOf(activity.getApplication()).checkActivities(true);
        ComponentName browser = new ComponentName("browser", "Browser");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(browser);
        IntentFilter web = new IntentFilter(Intent.ACTION_VIEW);
        web.addCategory(Intent.CATEGORY_DEFAULT);
        web.addDataScheme("https");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(browser, web);
        // The test expects rateApp to fall back to the store's web page when the market intent
        // can't start.
        UserFeedbackManager.getInstance().rateApp(activity);
        assertEquals("https://play.google.com/store/apps/details?id=com.miderix.inquizzy.polskiekoncowki",
                TestApp.nextStarted().getDataString());
    }

    @Test
    public void noShowsFormThatPostsTheOpinion() throws Exception {
        activity = TestApp.launchToQuiz();
        // The confirmation toast appears, and the server received exactly two fields: the package
        // name as app and the text as opinion.
        assertEquals("Thank you for your feedback!", send("More verbs, please"));
        JSONObject posted = new JSONObject(server.received.get(0));
        assertEquals(2, posted.length());
        assertEquals("com.miderix.inquizzy.polskiekoncowki", posted.getString("app"));
        assertEquals("More verbs, please", posted.getString("opinion"));
        // An empty opinion still closes the dialog but posts nothing and shows no toast.
        assertNull(send(""));
        assertEquals(1, server.received.size());
        // The form, once reached, survives recreation too.
        AlertDialog dialog = open();
        click(dialog, R.id.button_negative);
        dialog = recreated(dialog);
        assertTrue(visible(dialog, R.id.feedback_form));
        assertFalse(visible(dialog, R.id.feedback_prompt));
    }

    @Test
    public void sendWithoutNetworkOrServerFails() {
        activity = TestApp.launchToQuiz();
        ConnectivityManager network = activity.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo connected = network.getActiveNetworkInfo();
        // Reports a disconnected Wi-Fi network, so the send is refused before posting.
        shadowOf(network).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
        assertEquals("No connection: your feedback was not sent.", send("Offline"));
        // The longer idle confirms that nothing was posted late.
        TestApp.idle(1000);
        assertEquals(0, server.received.size());

        shadowOf(network).setActiveNetworkInfo(connected);
        // The network is back but the server is stopped, so the send fails with the general
        // message.
        server.stop();
        assertEquals("Your feedback could not be sent.", send("Nobody listens"));
    }

    @Test
    public void neverRemindAndAskLaterSetReminders() {
        activity = TestApp.launchToQuiz();
        // The negative button is expected to stop reminders: no prompt comes due afterwards.
        open().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        TestApp.idle(100);
        assertNull(shown());
        assertFalse(promptDue());
        // The neutral button, ask later, leaves prompting on, so the next session with 21 answers
        // makes a prompt due.
        open().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        TestApp.idle(100);
        assertTrue(promptDue());
    }

    @Test
    public void promptComesUpAfterEnoughSessionsAndAnswers() {
        // Two launches supply the sessions, so only the answer count decides when the prompt
        // appears.
        TestApp.launchToQuiz();
        activity = TestApp.launch();
        // 19 counted answers plus one click make 20, which is not yet enough; the next click, the
        // 21st, brings the prompt up.
        answered(19);
        answer();
        assertNull(shown());
        answer();
        assertTrue(visible(shown(), R.id.feedback_prompt));
        // After ask later, 21 more answers and a click bring no prompt without a new session.
        shown().getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        TestApp.idle(100);
        answered(21);
        answer();
        assertNull(shown());
    }

    /**
     * Clicks the first answer button and idles 4000 so that the answer's follow-up, including any
     * prompt, has run.
     */
    private void answer() {
        ((ViewGroup) activity.findViewById(R.id.answers_layout)).getChildAt(0).performClick();
        TestApp.idle(4000);
    }
}
