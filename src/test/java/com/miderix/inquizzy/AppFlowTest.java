/*
 * Follows the app's user flow under Robolectric: splash and one-time startup, the consent screen,
 * the four-slide guide, the quiz, back handling and the locale extra. Tests begin either with
 * TestApp.freshProcess() (no startup done) or with TestApp.launch(), and then follow each started
 * activity with next() or nextStarted(). sessions() reads the counter that startup bumps. This
 * lets the tests tell whether startup ran and whether the main activity was reached.
 */
package com.miderix.inquizzy;

import static com.miderix.inquizzy.TestApp.click;
import static com.miderix.inquizzy.TestApp.find;
import static com.miderix.inquizzy.TestApp.idle;
import static com.miderix.inquizzy.TestApp.next;
import static com.miderix.inquizzy.TestApp.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.Menu;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.preference.PreferenceManager;
import androidx.test.core.app.ApplicationProvider;

import com.miderix.albusApp.R;
import com.miderix.inquizzy.android.InQuizzyAppGuideActivity;
import com.miderix.inquizzy.android.InQuizzyApplication;
import com.miderix.inquizzy.android.InQuizzyMainActivity;
import com.miderix.inquizzy.android.LogoActivity;
import com.miderix.inquizzy.core.room.InQuizzyRoomDatabase;
import com.miderix.inquizzy.core.room.PackageRepository;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class AppFlowTest {
    /**
     * The generic getApplicationContext() is typed to the app's own Application subclass, so its
     * room database and gameplay getters can be called.
     */
    private final InQuizzyApplication app = ApplicationProvider.getApplicationContext();

    /**
     * Reads sessionsCount from a private preferences file named after the package; it falls back
     * to 0 when nothing has been stored, as after a fresh process.
     */
    private int sessions() {
        return app.getSharedPreferences(app.getPackageName() + ".userFeedbackSharedPref", Context.MODE_PRIVATE)
                .getInt("sessionsCount", 0);
    }

    /**
     * Fails the test if the activity reports no options menu; otherwise it returns the inflated
     * menu for findItem.
     */
    private static Menu menu(Activity activity) {
        Menu menu = new RoboMenu(activity);
        assertTrue(activity.onCreateOptionsMenu(menu));
        return menu;
    }

    @Test
    public void launchShowsSplashRunsStartupAndOpensMain() throws Exception {
        // A fresh process means startup has not run, so the splash must run it before the main
        // activity can open.
        TestApp.freshProcess();
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        assertNotNull(find(logo.getWindow().getDecorView(), "Polish Endings"));
        TestApp.awaitStartup();
        // The splash holds for about a second, so 1100 gives it enough time to move on.
        idle(1100);
        InQuizzyMainActivity main = next(InQuizzyMainActivity.class);
        assertTrue(logo.isFinishing());
        // After startup the base package is installed, gameplay exists and exactly one session has
        // been counted.
        assertTrue(new PackageRepository(app.getRoomDatabase().packageDao()).isInstalled("base"));
        assertNotNull(app.getGameplay());
        assertEquals(1, sessions());
        // The first main screen is the consent screen, which carries the accept button.
        assertNotNull(main.findViewById(R.id.button_accept));
    }

    @Test
    public void splashWaitsASecondGoesOnOnlyInForegroundAndStartupRunsOnce() throws Exception {
        TestApp.freshProcess();
        // pause() puts the splash in the background before its timer fires; it must then finish
        // without starting anything and without counting a session.
        ActivityController<LogoActivity> left = Robolectric.buildActivity(LogoActivity.class).setup().pause();
        TestApp.awaitStartup();
        idle(1100);
        assertTrue(left.get().isFinishing());
        assertNull(nextStarted());
        assertEquals(0, sessions());

        // Opened again in the same process: the tasks do not run again, the splash still stays a second.
        InQuizzyRoomDatabase db = app.getRoomDatabase();
        Object gameplay = app.getGameplay();
        Robolectric.buildActivity(LogoActivity.class).setup();
        // 900 is still inside the splash's second, so nothing may start yet; the further 200 takes
        // it past the second.
        idle(900);
        assertNull(nextStarted());
        idle(200);
        next(InQuizzyMainActivity.class);
        // Same instances as before show that startup did not build a new database or gameplay on
        // the second launch.
        assertSame(db, app.getRoomDatabase());
        assertSame(gameplay, app.getGameplay());
        assertEquals(1, sessions());
    }

    @Test
    public void acceptStoresAnalyticsOnAndStartsTheGuide() throws Exception {
        InQuizzyMainActivity main = TestApp.launch();
        main.findViewById(R.id.button_accept).performClick();
        // getBoolean defaults to false here, so only a stored true passes.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).getBoolean("pref_analytics", false));
        assertTrue(main.isFinishing());
        next(InQuizzyAppGuideActivity.class);
    }

    @Test
    public void consentSavesTheSwitchHidesTheMenuLinksToTheQuizAndBackCloses() throws Exception {
        InQuizzyMainActivity main = TestApp.launch();
        // The consent screen declines the options menu by returning false.
        assertFalse(main.onCreateOptionsMenu(new RoboMenu(main)));
        TextView link = (TextView) find(main.getWindow().getDecorView(), "You can start right away with the quiz.");
        Spanned text = (Spanned) link.getText();
        // The first ClickableSpan in the sentence must cover exactly the word quiz; clicking it
        // swaps the quiz question in on the same activity.
        ClickableSpan span = text.getSpans(0, text.length(), ClickableSpan.class)[0];
        assertEquals("quiz", text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
        span.onClick(link);
        idle(100);
        assertNotNull(main.findViewById(R.id.question_text));

        // A new launch gives a clean consent screen, where back closes the activity.
        main = TestApp.launch();
        main.onBackPressed();
        assertTrue(main.isFinishing());

        for (boolean on : new boolean[] {false, true}) {
            // Clearing preferences first means each pass starts with no stored analytics choice.
            PreferenceManager.getDefaultSharedPreferences(app).edit().clear().commit();
            main = TestApp.launch();
            ((CompoundButton) main.findViewById(R.id.preferences_container).findViewWithTag("pref_analytics")).setChecked(on);
            click(main, "Save");
            // The default is !on, so the assert can only pass if Save actually wrote the chosen
            // value.
            assertEquals(on, PreferenceManager.getDefaultSharedPreferences(app).getBoolean("pref_analytics", !on));
            assertTrue(main.isFinishing());
            next(InQuizzyAppGuideActivity.class);
        }
    }

    @Test
    public void guideShowsFourSlidesAndDoneOpensMain() throws Exception {
        TestApp.launch().findViewById(R.id.button_accept).performClick();
        InQuizzyAppGuideActivity guide = next(InQuizzyAppGuideActivity.class);
        String[][] slides = {
                {"Welcome to Polish Endings", "Practise the endings of Polish words."},
                {"Pick the ending", "Each sentence has a blank. Tap the ending that fits it."},
                {"Climb the levels", "Three right answers in a row take you a level up, a wrong one a level down."},
                {"Learn from mistakes", "Questions you got wrong come back more often."}};
        // Slide 0 is shown on open; each later slide is reached with one Next, so three clicks
        // cover all four slides.
        for (int i = 0; i < slides.length; i++) {
            if (i > 0) click(guide, "Next");
            assertNotNull(find(guide.getWindow().getDecorView(), slides[i][0]));
            assertNotNull(find(guide.getWindow().getDecorView(), slides[i][1]));
        }
        // On the last slide Next is gone and Done takes its place.
        assertNull(find(guide.getWindow().getDecorView(), "Next"));
        click(guide, "Done");
        assertTrue(app.getSharedPreferences(app.getPackageName() + ".activationSharedPref", Context.MODE_PRIVATE)
                .getBoolean("activated", false));
        assertTrue(guide.isFinishing());
        // After the guide the main activity shows the quiz directly instead of the consent screen.
        assertNotNull(next(InQuizzyMainActivity.class).findViewById(R.id.question_text));
    }

    @Test
    public void skipActivatesAndTheMenuShowsTheGuideAgainOverTheQuiz() throws Exception {
        TestApp.launch().findViewById(R.id.button_accept).performClick();
        InQuizzyAppGuideActivity guide = next(InQuizzyAppGuideActivity.class);
        click(guide, "Skip");
        assertTrue(guide.isFinishing());
        // Skip also finishes the guide and opens the main activity, here shown as the task root.
        InQuizzyMainActivity main = next(InQuizzyMainActivity.class);
        idle(100);
        assertNotNull(main.findViewById(R.id.question_text));

        main.onOptionsItemSelected(menu(main).findItem(R.id.menu_activation));
        guide = next(InQuizzyAppGuideActivity.class);
        // Shown over the main activity, the guide just closes.
        shadowOf(guide).setIsTaskRoot(false);
        click(guide, "Skip");
        assertTrue(guide.isFinishing());
        // Skipping the guide opened from the menu starts no new activity.
        assertNull(nextStarted());
    }

    @Test
    public void backFromAPopupReturnsToTheQuizAndFromTheQuizCloses() throws Exception {
        TestApp.launch().findViewById(R.id.button_accept).performClick();
        click(next(InQuizzyAppGuideActivity.class), "Skip");
        InQuizzyMainActivity main = next(InQuizzyMainActivity.class);
        idle(100);
        // Settings and about each replace the quiz in the main activity (question_text is gone),
        // and back brings the quiz back.
        for (int item : new int[] {R.id.menu_settings, R.id.menu_about}) {
            main.onOptionsItemSelected(menu(main).findItem(item));
            idle(100);
            assertNull(main.findViewById(R.id.question_text));
            main.onBackPressed();
            idle(100);
            assertNotNull(main.findViewById(R.id.question_text));
        }
        // With only the quiz left, back finishes the activity.
        main.onBackPressed();
        idle(100);
        assertTrue(main.isFinishing());
    }

    @Test
    public void languageExtraSetsTheLocaleOfTheMainActivity() throws Exception {
        // The default locale is restored afterwards, so a change made during this launch cannot
        // leak into later tests.
        Locale before = Locale.getDefault();
        try {
            // Runs startup first; without it the main activity would finish and restart from the
            // launcher, as the last test shows.
            TestApp.launch();
            Intent intent = new Intent(app, InQuizzyMainActivity.class).putExtra("language", "pl");
            InQuizzyMainActivity main = Robolectric.buildActivity(InQuizzyMainActivity.class, intent).setup().get();
            // Reads the locale from a view's context, which shows the configuration the activity
            // actually applied.
            assertEquals("pl", main.findViewById(R.id.button_accept).getContext().getResources()
                    .getConfiguration().getLocales().get(0).getLanguage());
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void mainBeforeStartupRestartsFromTheLauncher() {
        // No startup has run, so building the main activity directly must make it hand over to the
        // splash.
        TestApp.freshProcess();
        InQuizzyMainActivity main = Robolectric.buildActivity(InQuizzyMainActivity.class).setup().get();
        assertTrue(main.isFinishing());
        Intent restart = nextStarted();
        assertEquals(LogoActivity.class.getName(), restart.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking with the two flags checks that both are set while letting the intent carry other
        // flags.
        assertEquals(flags, restart.getFlags() & flags);
    }
}
