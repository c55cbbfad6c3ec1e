/*
 * Runs run() → act() → settle() → show() for each action line, with settle() always between an
 * action and the printout so the printed screen reflects started and finished activities. The live
 * list stands in for the task's back stack. launch() pushes and pauses/stops the one below, while
 * settle() launches intents the app started, drops finished activities and resumes a newly exposed
 * top. Screen reading works on the flat list from visible(), shared by tap, type and printing.
 */
package com.miderix.inquizzy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.test.core.app.ApplicationProvider;

import java.time.Duration;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start command (run by ./start; its name keeps plain mvn test from running it). It
 * launches the manifest's launcher activity under Robolectric, plays the host's part (launching the
 * activities the app starts, ending those that finish) and runs the actions in -Dstart.actions
 * (one a line), printing the screen after each.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {
    /**
     * Used for the package manager, the package name and Robolectric's record of started
     * activities.
     */
    private final Application app = ApplicationProvider.getApplicationContext();
    /** Live activities, bottom to top. */
    private final List<ActivityController<? extends Activity>> live = new ArrayList<>();
    /**
     * ShadowToast's count only grows, so this remembers how many toasts were already printed; each
     * toast is printed once.
     */
    private int toastsSeen;

    @Test
    public void run() throws Exception {
        // The launcher intent from the manifest names the splash, whose class name is used below
        // to tell when it has been left.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        launch(launch);
        show(false);
        System.out.println("> (start-up: waiting for the splash)");
        String splash = launch.getComponent().getClassName();
        // Steps of 100 ms app time, at most 100 of them (10 s), while the splash is still on top;
        // the loop also stops if the app closes.
        for (int i = 0; i < 100 && !live.isEmpty() && top().getClass().getName().equals(splash); i++) step();
        show(false);
        // The default "" splits into one empty action, which the blank-line check skips.
        for (String action : System.getProperty("start.actions", "").split("\n")) {
            action = action.trim();
            if (action.isEmpty() || action.startsWith("#")) continue;  // blank lines and comments
            System.out.println("> " + action);
            if (live.isEmpty()) { System.out.println("app closed"); break; }
            // The verb is the first word and the rest is the argument: "tap Save" gives tap and
            // "Save"; a bare "menu" gives an empty argument.
            String verb = action.split("\\s+")[0], arg = action.substring(verb.length()).trim();
            act(verb, arg);
            settle();
            // Menu items are printed only after a bare "menu"; "menu Settings" selects an item
            // instead.
            show(verb.equals("menu") && arg.isEmpty());
        }
    }

    private void act(String verb, String arg) throws Exception {
        switch (verb) {
            case "tap" -> tap(arg);
            case "type" -> {
                // A showing dialog's text field takes precedence over one on the activity screen.
                View edit = find(dialogViews(), v -> v instanceof EditText);
                if (edit == null) edit = find(visible(content()), v -> v instanceof EditText);
                if (edit instanceof EditText e) e.setText(arg); else error("no text field on screen");
            }
            // Back goes to a showing dialog first, as it would on a device.
            case "back" -> { if (dialog() != null) dialog().onBackPressed(); else top().onBackPressed(); }
            case "wait" -> {
                // Ten steps per second: "wait 2" runs 20 steps of 100 ms.
                if (!arg.matches("\\d+")) error("wait needs a number of seconds");
                else for (int i = 0; i < 10 * Integer.parseInt(arg); i++) step();
            }
            case "menu" -> {
                // A bare menu builds nothing here; with a title, a null menu() has already printed
                // "no menu", so only a missing title reports an error.
                RoboMenu menu = arg.isEmpty() ? null : menu();
                MenuItem item = menu == null ? null : find(items(menu), m -> text(m.getTitle()).equalsIgnoreCase(arg));
                if (item != null) top().onOptionsItemSelected(item);
                else if (menu != null) error("no menu item '" + arg + "'");
            }
            default -> error("unknown action (use tap TEXT, type TEXT, menu [TITLE], back, wait N)");
        }
    }

    /** Clicks the view showing text (in the dialog if one is up), else the link with that text. */
    private void tap(String text) {
        // While a dialog is up, only its views can be tapped, not those of the activity behind it.
        List<View> views = dialog() != null ? dialogViews() : visible(content());
        View view = find(views, v -> v instanceof TextView t && matches(t.getText(), text));
        if (view != null) {
            View target = view;  // a text in a list row: the row takes the click
            while (!target.isClickable() && target.getParent() instanceof View parent) target = parent;
            (target.isClickable() ? target : view).performClick();
            return;
        }
        // No view shows the text, so the link texts inside TextViews are tried next, ignoring
        // case.
        for (View v : views) {
            for (Map.Entry<String, ClickableSpan> link : links(v).entrySet()) {
                if (link.getKey().equalsIgnoreCase(text)) { link.getValue().onClick(v); return; }
            }
        }
        error("no '" + text + "' on screen");
    }

    /** The options menu as the activity builds it, or null (and "no menu") when it has none. */
    private RoboMenu menu() {
        RoboMenu menu = new RoboMenu(top());
        // Both calls must return true; an activity that declines either has no menu to act on.
        if (top().onCreateOptionsMenu(menu) && top().onPrepareOptionsMenu(menu)) return menu;
        System.out.println("no menu");
        return null;
    }

    // --- The host's part: app time, started activities, finished activities ---

    /** Lets 100 ms of app time pass. */
    private void step() throws Exception {
        Thread.sleep(20);  // worker threads post back meanwhile
        // idleFor moves the main looper's clock forward, so delayed posts such as the splash timer
        // come due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        settle();
    }

    private void idle() throws InterruptedException {
        // Alternates draining the main looper with short sleeps, so work posted from other threads
        // gets picked up, then drains once more.
        for (int i = 0; i < 4; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs pending work, launches the activities the app started and ends those that finished. */
    private void settle() throws Exception {
        // Launches one started intent per round, up to 20. Intents outside the app's package, or
        // with no component such as a share chooser, are printed instead of launched.
        for (int round = 0; round < 20; round++) {
            idle();
            Intent intent = shadowOf(app).getNextStartedActivity();
            if (intent == null) break;
            ComponentName component = intent.getComponent();
            if (component != null && component.getPackageName().equals(app.getPackageName())) launch(intent);
            else printIntent(intent);
        }
        // Remembered after the launches, so only an activity that finished off the top changes it.
        ActivityController<? extends Activity> oldTop = live.isEmpty() ? null : live.get(live.size() - 1);
        for (ActivityController<? extends Activity> c : List.copyOf(live)) {
            if (c.get().isFinishing()) { c.close(); live.remove(c); }  // close pauses and stops first
        }
        if (live.isEmpty()) return;
        // After removals the bottom activity becomes the root, which decides how the app handles
        // back and closing.
        shadowOf(live.get(0).get()).setIsTaskRoot(true);
        // A newly exposed top was paused and stopped when something was launched over it, so it is
        // restarted and resumed.
        if (live.get(live.size() - 1) != oldTop) live.get(live.size() - 1).restart().resume();
    }

    private void launch(Intent intent) throws ClassNotFoundException {
        // A CLEAR_TASK launch, such as the main activity's restart of the splash, first closes
        // every live activity.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            live.forEach(ActivityController::close);
            live.clear();
        }
        ActivityController<? extends Activity> under = live.isEmpty() ? null : live.get(live.size() - 1);
        // The activity below is paused before the new one is set up and stopped afterwards, the
        // order a device uses.
        if (under != null) under.pause();
        ActivityController<? extends Activity> c = Robolectric.buildActivity(
                Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        shadowOf(c.get()).setIsTaskRoot(under == null);  // the bottom activity is the task's root
        live.add(c.setup());
        if (under != null) under.stop();
    }

    private Activity top() {
        return live.get(live.size() - 1).get();
    }

    // --- What the screen shows ---

    private void show(boolean withMenu) {
        if (live.isEmpty()) { System.out.println("app closed"); return; }
        // The title is printed only for an AppCompat activity whose action bar is showing.
        ActionBar bar = top() instanceof AppCompatActivity a ? a.getSupportActionBar() : null;
        if (bar != null && bar.isShowing()) System.out.println("title: " + text(bar.getTitle()));
        // The activity content is printed even while a dialog is up; the dialog's views follow
        // with a deeper indent.
        print(visible(content()), "  ");
        if (dialog() != null) {
            System.out.println("dialog:");
            print(dialogViews(), "    ");
        }
        if (ShadowToast.shownToastCount() > toastsSeen) {
            toastsSeen = ShadowToast.shownToastCount();
            System.out.println("toast: " + text(ShadowToast.getTextOfLatestToast()));
        }
        RoboMenu menu = withMenu ? menu() : null;
        if (menu != null) items(menu).forEach(m -> System.out.println("menu: " + text(m.getTitle())));
    }

    /**
     * Only TextViews produce lines: an EditText shows as <text> or <hint>, a checked switch as
     * "[x] Label", and a Button "Save" as "[Save]". Link texts are appended, and lines that end up
     * empty are skipped.
     */
    private static void print(List<View> views, String indent) {
        for (View v : views) {
            if (!(v instanceof TextView t)) continue;
            String s = text(t.getText());
            if (v instanceof EditText) s = "<" + (s.isEmpty() ? text(t.getHint()) : s) + ">";
            else if (v instanceof CompoundButton b) s = (b.isChecked() ? "[x] " : "[ ] ") + s;
            else if (v instanceof Button && !s.isEmpty()) s = "[" + s + "]";
            for (String link : links(v).keySet()) s += "  (link: " + link + ")";
            if (!s.isEmpty()) System.out.println(indent + s);
        }
    }

    private static void printIntent(Intent i) {
        System.out.println("intent: " + i.getAction() + " " + i.getDataString() + " " + extras(i.getExtras()));
        // A chooser carries the real intent in EXTRA_INTENT, which is printed on its own line.
        Intent inner = i.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        if (inner != null) System.out.println("  chooser: " + inner.getAction() + " " + inner.getType() + " " + extras(inner.getExtras()));
    }

    private static String extras(Bundle b) {
        List<String> out = new ArrayList<>();
        for (String key : b == null ? List.<String>of() : b.keySet()) {
            // The common prefix is dropped, so the subject key prints as "SUBJECT=…"; EXTRA_INTENT
            // is left out because printIntent shows it separately.
            if (!key.equals(Intent.EXTRA_INTENT)) out.add(key.replace("android.intent.extra.", "") + "=" + text(String.valueOf(b.get(key))));
        }
        return out.toString();
    }

    /**
     * Prints instead of throwing, so a bad action does not stop the run and the next line is still
     * processed.
     */
    private static void error(String message) {
        System.out.println("error: " + message);
    }

    // --- Helpers ---

    private View content() {
        return top().findViewById(android.R.id.content);
    }

    /** The latest dialog, if it is still showing. */
    private static Dialog dialog() {
        // Only the most recent dialog is considered; it counts only while it is still showing.
        Dialog d = ShadowDialog.getLatestDialog();
        return d != null && d.isShowing() ? d : null;
    }

    private static List<View> dialogViews() {
        return dialog() == null ? List.of() : visible(dialog().getWindow().getDecorView());
    }

    /** The visible views under root, in tree order. */
    private static List<View> visible(View root) {
        List<View> out = new ArrayList<>();
        // A hidden, gone or fully transparent view cuts off its whole subtree, since the recursion
        // never reaches its children.
        if (root == null || root.getVisibility() != View.VISIBLE || root.getAlpha() == 0) return out;
        out.add(root);
        for (int i = 0; root instanceof ViewGroup g && i < g.getChildCount(); i++) out.addAll(visible(g.getChildAt(i)));
        return out;
    }

    private static List<MenuItem> items(RoboMenu menu) {
        List<MenuItem> out = new ArrayList<>();
        // Hidden menu items are left out, both when listing and when matching a title.
        for (int i = 0; i < menu.size(); i++) if (menu.getItem(i).isVisible()) out.add(menu.getItem(i));
        return out;
    }

    /** A TextView's links (ClickableSpans) by their text. */
    private static Map<String, ClickableSpan> links(View v) {
        Map<String, ClickableSpan> out = new LinkedHashMap<>();
        if (v instanceof TextView t && t.getText() instanceof Spanned s) {
            for (ClickableSpan span : s.getSpans(0, s.length(), ClickableSpan.class)) {
                // Keyed by the span's own text, in the order the spans are returned.
                out.put(text(s.subSequence(s.getSpanStart(span), s.getSpanEnd(span))), span);
            }
        }
        return out;
    }

    private static <T> T find(List<T> list, Predicate<T> p) {
        return list.stream().filter(p).findFirst().orElse(null);
    }

    /** The text, or its first line, equals wanted, ignoring case and surrounding spaces. */
    private static boolean matches(CharSequence text, String wanted) {
        String s = text == null ? "" : text.toString().trim();
        // The first-line test lets "Save\nchanges" match "save".
        return s.equalsIgnoreCase(wanted) || s.split("\n")[0].trim().equalsIgnoreCase(wanted);
    }

    /** Trimmed, on one line: line breaks shown as " / ". */
    private static String text(CharSequence cs) {
        // For example " a\n  b " becomes "a / b".
        return cs == null ? "" : cs.toString().trim().replaceAll("\\s*\n\\s*", " / ");
    }
}
