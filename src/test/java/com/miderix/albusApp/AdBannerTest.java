/*
 * Robolectric tests of the banner's life: it stays hidden with no ad unit until the consent is
 * answered, then loads the unit that matches the analytics choice. A choice changed in settings
 * takes effect on the banner only after the next answer resends the ad state.
 */
package com.miderix.albusApp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentManager;

import com.miderix.inquizzy.TestApp;
import com.mopub.mobileads.MoPubView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;

@RunWith(RobolectricTestRunner.class)
public class AdBannerTest {
    /**
     * Checks that the banner is visible and carries the ad unit id from the given string resource.
     */
    private static void assertShows(Activity activity, int adUnit) {
        MoPubView banner = activity.findViewById(R.id.banner_view);
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals(activity.getString(adUnit), banner.getAdUnitId());
    }

    @Test
    public void bannerWaitsForConsentThenSaveWithoutAnalyticsLoadsTheDefaultUnitUntilDestroyed() {
        AppCompatActivity main = TestApp.launch();
        MoPubView banner = main.findViewById(R.id.banner_view);
        // Before any consent answer, the banner is gone and has no ad unit.
        assertEquals(View.GONE, banner.getVisibility());
        assertNull(banner.getAdUnitId());

        // Saving on the consent screen answers the consent with analytics off, so the default unit
        // is expected.
        main.findViewById(R.id.button_save).performClick();
        assertShows(main, R.string.ad_unit_id_default);
        assertEquals(1, banner.getChildCount());

        FragmentManager fragments = main.getSupportFragmentManager();
        // commitNow removes the banner's fragment synchronously, so the test can check at once
        // that the banner view was emptied.
        fragments.beginTransaction().remove(fragments.findFragmentById(R.id.ad_banner_fragment)).commitNow();
        assertEquals(0, banner.getChildCount());
    }

    @Test
    public void acceptLoadsTheConsentedUnitAndAnAnswerResendsTheChoiceChangedInSettings() {
        Activity quiz = TestApp.launchToQuiz();
        assertShows(quiz, R.string.ad_unit_id_consented);

        RoboMenu menu = new RoboMenu(quiz);
        quiz.onCreateOptionsMenu(menu);
        // Opens settings through the options menu, as a tap would.
        quiz.onOptionsItemSelected(menu.findItem(R.id.menu_settings));
        TestApp.idle(100);
        // Finds the analytics switch by its label text, then climbs to the parent view that takes
        // the click.
        View item = TestApp.find(quiz.getWindow().getDecorView(), quiz.getString(R.string.analytics_pref_name));
        while (!item.hasOnClickListeners()) item = (View) item.getParent();
        item.performClick();
        quiz.onBackPressed();
        TestApp.idle(100);
        // The stored choice has changed, but the banner keeps the consented unit because nothing
        // has resent the state yet.
        assertShows(quiz, R.string.ad_unit_id_consented);

        ((ViewGroup) quiz.findViewById(R.id.answers_layout)).getChildAt(0).performClick();
        // Waiting idle(4000) after the answer lets its follow-up resend the ad state, which now
        // picks the default unit.
        TestApp.idle(4000);
        assertShows(quiz, R.string.ad_unit_id_default);
    }
}
