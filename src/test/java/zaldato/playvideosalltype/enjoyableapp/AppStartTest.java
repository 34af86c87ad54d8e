/*
 * Checks how the app starts under Robolectric. It covers the application's one-time wipe of the
 * "ad_prefs" store, the consent screen that the launcher opens, its tick box and accept button,
 * the hand-over to the splash screen, and the bundled privacy page. The app, the package name and
 * the started-intent helpers come from HostTest.
 */
package zaldato.playvideosalltype.enjoyableapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** The application, the consent screen and the privacy policy. */
public class AppStartTest extends HostTest {

    @Test
    public void adPrefsAreWipedOnTheFirstLaunchOnly() {
        assertTrue(app instanceof ControllerAppVid);
        SharedPreferences clear = app.getSharedPreferences("clear_pref1", 0);
        SharedPreferences adPrefs = app.getSharedPreferences("ad_prefs", 0);
        // The application was created before the test, so its first onCreate has already set the
        // flag to 1.
        assertEquals(1, clear.getInt("clear_or_not", 0));

        adPrefs.edit().putInt("banner", 5).commit();
        // With the flag at 1, onCreate leaves the ad store alone, so "banner" reads 5 rather than
        // the default 1.
        app.onCreate();
        assertEquals(5, adPrefs.getInt("banner", 1));

        // Setting the flag back to 0 makes the next onCreate act as a first launch: it removes
        // "banner" and sets the flag to 1 again.
        clear.edit().putInt("clear_or_not", 0).commit();
        app.onCreate();
        assertFalse(adPrefs.contains("banner"));
        assertEquals(1, clear.getInt("clear_or_not", 0));
    }

    @Test
    public void theLauncherIsTheConsentScreen() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(packageName);
        assertEquals(UserConsentActivity.class.getName(), launch.getComponent().getClassName());
        // setup drives create, start and resume, so both views are laid out and shown.
        UserConsentActivity consent = Robolectric.buildActivity(UserConsentActivity.class, launch).setup().get();
        assertTrue(consent.findViewById(R.id.checkBox).isShown());
        assertTrue(consent.findViewById(R.id.button).isShown());
    }

    @Test
    public void acceptingUntickedShowsAToastAndStays() {
        UserConsentActivity consent = Robolectric.setupActivity(UserConsentActivity.class);
        // The box starts unticked, so this click only shows a toast; the screen stays open and
        // starts nothing.
        consent.findViewById(R.id.button).performClick();
        assertEquals("you have to accept privacy policies first !", ShadowToast.getTextOfLatestToast());
        assertFalse(consent.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void tickingRestylesTheButtonAndUntickingRestoresIt() {
        UserConsentActivity consent = Robolectric.setupActivity(UserConsentActivity.class);
        Button button = consent.findViewById(R.id.button);
        CheckBox checkBox = consent.findViewById(R.id.checkBox);
        checkBox.performClick();
        // The button's drawable is identified by the resource it was inflated from.
        assertEquals(R.drawable.custom_backgound_button_filled, shadowOf(button.getBackground()).getCreatedFromResId());
        assertEquals(Color.WHITE, button.getCurrentTextColor());
        checkBox.performClick();
        assertEquals(R.drawable.custom_backgound_button_simple, shadowOf(button.getBackground()).getCreatedFromResId());
        assertEquals(app.getResources().getColor(R.color.colorPrimary), button.getCurrentTextColor());
    }

    @Test
    public void acceptingTickedOpensTheSplashAndLaterLaunchesSkipConsent() {
        UserConsentActivity consent = Robolectric.setupActivity(UserConsentActivity.class);
        consent.findViewById(R.id.checkBox).performClick();
        consent.findViewById(R.id.button).performClick();
        // Accepting stores firstTime = false in the "First" store, which the next launch reads.
        assertFalse(app.getSharedPreferences("First", 0).getBoolean("firstTime", true));
        assertEquals(SplashAppActivity.class.getName(), nextStartedClass());
        assertTrue(consent.isFinishing());

        // Only create is run: with firstTime false, the screen starts the splash and finishes
        // inside onCreate.
        UserConsentActivity later = Robolectric.buildActivity(UserConsentActivity.class).create().get();
        assertEquals(SplashAppActivity.class.getName(), nextStartedClass());
        assertTrue(later.isFinishing());
    }

    @Test
    public void theLinkAndTheTextOpenThePrivacyPolicy() {
        UserConsentActivity consent = Robolectric.setupActivity(UserConsentActivity.class);
        consent.findViewById(R.id.link).performClick();
        assertEquals(ActivityPolicy.class.getName(), nextStartedClass());
        consent.findViewById(R.id.text2).performClick();
        assertEquals(ActivityPolicy.class.getName(), nextStartedClass());
    }

    @Test
    public void thePolicyShowsTheBundledPageAndTheArrowClosesIt() throws Exception {
        ActivityPolicy policy = Robolectric.setupActivity(ActivityPolicy.class);
        WebView webView = policy.findViewById(R.id.webview);
        // The page is a bundled asset; the next line checks that the file opens and that its first
        // byte is above zero.
        assertEquals("file:///android_asset/pageapps.html", shadowOf(webView).getLastLoadedUrl());
        assertTrue(app.getAssets().open("pageapps.html").read() > 0);
        policy.findViewById(R.id.backarrow).performClick();
        assertTrue(policy.isFinishing());
    }
}
