/*
 * Runs the whole app under Robolectric from the outside, the way a user and the system would. App
 * time on the main looper moves only when idle advances it, in 100 ms steps, each after a short
 * real sleep so the start-up thread can post its work in between. launch resets the AppValidator
 * instance, builds the logo activity, waits in real time for isValid and then lets 1.1 s of app
 * time pass before it takes the next started intent. launchToQuiz carries on from there through
 * the consent button and the guide. Each next call consumes one started intent, so callers must
 * take activities in the order the app starts them.
 */
package com.miderix.inquizzy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.miderix.albusApp.R;
import com.miderix.albusApp.startup.AppValidator;
import com.miderix.inquizzy.android.InQuizzyAppGuideActivity;
import com.miderix.inquizzy.android.InQuizzyMainActivity;
import com.miderix.inquizzy.android.LogoActivity;

import java.time.Duration;

import org.robolectric.Robolectric;
import org.robolectric.util.ReflectionHelpers;

/**
 * Drives the app as Android would: from the launcher activity, starting each activity the app asks
 * for, with app time passing while the start-up worker thread posts back.
 */
public final class TestApp {
    private TestApp() {
    }

    /** A new process: the start-up has not run yet. */
    public static void freshProcess() {
        // Puts a newly constructed AppValidator into its static field named instance through
        // reflection, so nothing an earlier launch in the same run left there carries over.
        ReflectionHelpers.setStaticField(AppValidator.class, "instance",
                ReflectionHelpers.callConstructor(AppValidator.class));
    }

    /**
     * Runs what is due now, then advances app time in 100 ms steps: idle(1100) makes 11 steps and
     * idle(4000) makes 40. A value that is not a multiple of 100 rounds up, so idle(50) still
     * moves 100 ms, while idle(0) only runs what is already due.
     */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idle();
        for (long time = 0; time < millis; time += 100) {
            // The real pause gives the start-up thread a chance to post before the clock moves on.
            sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static void sleep(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            // An interrupt ends the test as a failure rather than letting it go on after waiting
            // less real time.
            throw new AssertionError(e);
        }
    }

    public static Intent nextStarted() {
        // Removes and returns the oldest intent that the app passed to startActivity and that
        // nothing has taken yet, or null when none is left.
        return shadowOf((Application) ApplicationProvider.getApplicationContext()).getNextStartedActivity();
    }

    /** Starts the activity that the app asked for next, which must be of the given type. */
    public static <T extends Activity> T next(Class<T> type) {
        Intent intent = nextStarted();
        assertNotNull("no activity started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // setup moves the activity through create, start and resume with the intent the app sent,
        // so any extras the app put in reach the new activity.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Launches the app from its launcher activity: the main activity that it opens. The splash
     * times its second with the real clock, so the start-up is awaited in real time first.
     */
    public static InQuizzyMainActivity launch() {
        // The reset comes first so that the logo activity meets a start-up that has not run yet.
        freshProcess();
        Robolectric.buildActivity(LogoActivity.class).setup();
        awaitStartup();
        // 1100 ms of app time (11 steps) lets the splash's timer run out so that it starts the
        // main activity.
        idle(1100);
        return next(InQuizzyMainActivity.class);
    }

    /** Lets the start-up tasks finish, in real time, without app time passing. */
    public static void awaitStartup() {
        // Polls at most 1000 times 10 ms, about 10 s of real time. If isValid never turns true it
        // returns without failing, and a later assertion shows the problem.
        for (int i = 0; i < 1000 && !AppValidator.getInstance().isValid(); i++) {
            sleep(10);
        }
    }

    /** Launches the app, accepts the consent and skips the guide: the main activity with the quiz. */
    public static InQuizzyMainActivity launchToQuiz() {
        // The consent click must make the app start the guide, or next fails on a missing or wrong
        // intent.
        launch().findViewById(R.id.button_accept).performClick();
        click(next(InQuizzyAppGuideActivity.class), "Skip");
        return next(InQuizzyMainActivity.class);
    }

    /** The visible view showing the text. */
    public static View find(View root, String text) {
        // A view that is invisible or gone hides its whole subtree, whose children are then never
        // searched.
        if (root.getVisibility() != View.VISIBLE) return null;
        // Text is trimmed before the exact comparison, so a label showing " Skip " matches "Skip".
        // The first match in depth-first child order wins.
        if (root instanceof TextView && ((TextView) root).getText().toString().trim().equals(text)) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    public static void click(Activity activity, String text) {
        View view = find(activity.getWindow().getDecorView(), text);
        assertNotNull("no view shows " + text, view);
        view.performClick();
        // Lets work posted by the click run, together with 100 ms of app time.
        idle(100);
    }
}
