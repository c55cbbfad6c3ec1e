/*
 * Checks the options-menu screens of the main activity under Robolectric: settings, about,
 * licences, home, purchases and share. Each test launches straight to the quiz through TestApp,
 * then drives the menu with choose() and reads the fragment in the container and the views it
 * shows. choose() and back() both let pending work run before they read the container, because
 * fragment transactions commit asynchronously. The purchases test changes the billing store's
 * catalog and owned set, and puts them back in a finally block.
 */
package com.miderix.albusApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.SwitchPreferenceCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.miderix.inquizzy.TestApp;
import com.miderix.inquizzy.android.InQuizzyMainActivity;
import com.miderix.inquizzy.android.PurchasesFragment;
import com.miderix.inquizzy.android.QuizFragment;

import java.util.Map;

import appstore.BillingStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class MenuScreensTest {
    /**
     * Set by each test from TestApp.launchToQuiz() before any helper below reads it.
     */
    private InQuizzyMainActivity activity;

    /**
     * Builds a fresh RoboMenu for every call and lets the activity inflate it, so findItem works
     * even on a screen the menu has not been built for yet.
     */
    private Fragment choose(int id) {
        RoboMenu menu = new RoboMenu(activity);
        activity.onCreateOptionsMenu(menu);
        activity.onOptionsItemSelected(menu.findItem(id));
        // Gives the fragment transaction started by the item time to commit; without this the
        // container could still hold the old fragment.
        TestApp.idle(100);
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Returns whatever fragment sits in the container after the pop, so callers can check which
     * screen back leads to.
     */
    private Fragment back() {
        activity.onBackPressed();
        TestApp.idle(100);
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    @Test
    public void settingsAndAboutShowOnceAndBackReturnsToQuiz() {
        activity = TestApp.launchToQuiz();
        // Taken before any menu action, so the asserts below compare against the quiz's own
        // back-stack depth.
        int entries = activity.getSupportFragmentManager().getBackStackEntryCount();

        SettingsFragment settings = (SettingsFragment) choose(R.id.menu_settings);
        assertTrue(((SwitchPreferenceCompat) settings.findPreference("pref_analytics")).isChecked());
        // Choosing settings a second time must give back the same fragment instance and add no
        // back-stack entry, so the depth stays at entries + 1.
        assertTrue(choose(R.id.menu_settings) == settings);
        assertEquals(entries + 1, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(back() instanceof QuizFragment);

        Fragment about = choose(R.id.menu_about);
        assertEquals("About", text(R.id.about_title));
        assertEquals("Version 1.0", text(R.id.about_version));
        assertEquals(activity.getString(R.string.about_credits), text(R.id.about_credits));
        // As with settings, a repeated about selection must reuse the shown fragment rather than
        // push a duplicate.
        assertTrue(choose(R.id.menu_about) == about);
        assertEquals(entries + 1, activity.getSupportFragmentManager().getBackStackEntryCount());
        assertTrue(back() instanceof QuizFragment);
    }

    @Test
    public void licencesHomeAndPurchasesOpenTheirScreens() {
        activity = TestApp.launchToQuiz();
        assertTrue(choose(R.id.menu_licenses) instanceof LicensesFragment);
        // A much longer wait than choose() allows before the licence list is read.
        TestApp.idle(1000);
        RecyclerView list = activity.findViewById(R.id.cardListView);
        RecyclerView.Adapter adapter = list.getAdapter();
        boolean guava = false;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Creates and binds a holder for every position instead of relying on the rows the
            // list laid out, so entries beyond the visible area are checked too.
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            guava |= TestApp.find(row.itemView, "Guava: Google Core Libraries for Java") != null;
        }
        assertTrue(guava);
        assertTrue(choose(R.id.menu_home) instanceof QuizFragment);
        assertTrue(choose(R.id.menu_purchases) instanceof PurchasesFragment);
    }

    @Test
    public void shareSendsAppNameTextAndStoreLink() {
        activity = TestApp.launchToQuiz();
        choose(R.id.menu_share);
        // Share starts a chooser whose EXTRA_INTENT holds the actual SEND intent; the subject and
        // body are read from that inner intent.
        Intent chooser = TestApp.nextStarted();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("Polish Endings", send.getStringExtra(Intent.EXTRA_SUBJECT));
        String body = send.getStringExtra(Intent.EXTRA_TEXT);
        // Passing body as the message makes a failing assert print the text that was actually
        // sent.
        assertTrue(body, body.startsWith(activity.getString(R.string.share_message) + "\n"
                + "https://play.google.com/store/apps/details?id=com.miderix.inquizzy.polskiekoncowki"));
    }

    @Test
    public void purchasesListProductsAndOnlyUnownedStartAPurchase() {
        // The catalog is copied before any change, so the finally block can restore the two
        // original products whatever happens in between.
        BillingStore store = BillingStore.connect(null);
        Map<String, String[]> catalog = Map.copyOf(store.catalog);
        // Marking no_ads as owned before launch makes the first row the owned one and the second
        // the unowned one.
        store.owned.add("no_ads");
        try {
            activity = TestApp.launchToQuiz();
            choose(R.id.menu_purchases);
            ViewGroup rows = activity.findViewById(R.id.products_layout);
            assertEquals(2, rows.getChildCount());
            View owned = rows.getChildAt(0);
            View unowned = rows.getChildAt(1);
            assertEquals("No ads", text(owned, R.id.product_title));
            assertEquals("Removes the ad banner.", text(owned, R.id.product_description));
            assertEquals("4.99 USD", text(owned, R.id.product_price));
            assertTrue(owned.findViewById(R.id.owned_label).isShown());
            // An owned row has no click listener, so it cannot start a second purchase.
            assertFalse(owned.hasOnClickListeners());
            assertEquals("Support the authors", text(unowned, R.id.product_title));
            assertFalse(unowned.findViewById(R.id.owned_label).isShown());

            // Clicking the unowned row rebuilds the list: row 1 is a new view that is still
            // unowned and clickable again.
            unowned.performClick();
            assertEquals(2, rows.getChildCount());
            assertNotSame(unowned, rows.getChildAt(1));
            assertFalse(rows.getChildAt(1).findViewById(R.id.owned_label).isShown());
            assertTrue(rows.getChildAt(1).hasOnClickListeners());

            // With the catalog emptied, the next click rebuilds the list with no rows, and the
            // screen switches to the empty layout and hides the scroller.
            store.catalog.clear();
            rows.getChildAt(1).performClick();
            assertEquals(0, rows.getChildCount());
            assertTrue(activity.findViewById(R.id.empty_layout).isShown());
            assertFalse(activity.findViewById(R.id.products_scroller).isShown());
        } finally {
            // Restores exactly the no_ads and support entries and clears owned, undoing both the
            // clear above and the no_ads ownership.
            store.catalog.clear();
            store.catalog.put("no_ads", catalog.get("no_ads"));
            store.catalog.put("support", catalog.get("support"));
            store.owned.clear();
        }
    }

    /**
     * Reads a TextView inside one product row; the one-argument text() searches the whole
     * activity, which would find the first row's fields.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
