/*
 * Drives the start screen's footer icons and the Back key, reading each result from Robolectric's
 * record of started activities. tap clicks a view and returns the next started intent. openRateUs
 * checks the EXITFROMAPP flag, then opens the dialog through StartScreenTest.open, which also
 * checks the target class. The tests cover About's text, Rate's store intent and saved flag,
 * Back's Exit ending MainActivity, Share's chooser, and More apps' developer page.
 */
package com.Selvinor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import utils.SettingsPreferences;

@RunWith(RobolectricTestRunner.class)
public class FooterTest {

    static Intent tap(MainActivity main, int id) {
        main.findViewById(id).performClick();
        // getNextStartedActivity removes the intent it returns, so each tap's result can be read
        // once; it is null if the tap started nothing.
        return shadowOf(main).getNextStartedActivity();
    }

    static RateUsDialog openRateUs(Intent started, boolean exitFromApp) {
        // The default is the opposite of the expected value, so a missing extra fails here instead
        // of passing on the default.
        assertEquals(exitFromApp, started.getBooleanExtra("EXITFROMAPP", !exitFromApp));
        return StartScreenTest.open(started, RateUsDialog.class);
    }

    @Test
    public void aboutIconOpensAbout() {
        AboutActivity about = StartScreenTest.open(tap(StartScreenTest.launch(), R.id.iv_about), AboutActivity.class);
        ViewGroup content = about.findViewById(android.R.id.content);
        // The layout's root view must itself be the TextView that holds about_text.
        assertEquals(about.getString(R.string.about_text), ((TextView) content.getChildAt(0)).getText().toString());
    }

    @Test
    public void rateIconRatesOnTheStore() {
        RateUsDialog rate = openRateUs(tap(StartScreenTest.launch(), R.id.iv_rate), false);
        rate.findViewById(R.id.btn_rate).performClick();
        Intent store = shadowOf(rate).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // com.Selvinor is the package name that getPackageName returns in this test app.
        assertEquals("market://details?id=com.Selvinor", store.getDataString());
        assertTrue(new SettingsPreferences(rate).getRateUs());
        assertTrue(rate.isFinishing());
    }

    @Test
    public void backOpensRateUsWhoseExitLeavesTheApp() {
        MainActivity main = StartScreenTest.launch();
        main.onBackPressed();
        RateUsDialog rate = openRateUs(shadowOf(main).getNextStartedActivity(), true);
        Button exit = rate.findViewById(R.id.btn_later);
        assertEquals("Exit", exit.getText().toString());
        exit.performClick();
        // The static Finish must end this launched instance, and taking Exit instead of Rate
        // leaves the rating flag false.
        assertTrue(main.isFinishing());
        assertFalse(new SettingsPreferences(rate).getRateUs());
    }

    @Test
    public void shareIconOffersTheStoreLink() {
        MainActivity main = StartScreenTest.launch();
        Intent chooser = tap(main, R.id.iv_share);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the real send intent under EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The store URL follows share_text directly, with no separator added.
        assertEquals(main.getString(R.string.share_text) + "https://play.google.com/store/apps/details?id=com.Selvinor&hl=en",
                send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void moreAppsIconOpensTheDeveloperPage() {
        Intent browser = tap(StartScreenTest.launch(), R.id.iv_more_apps);
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // Only the prefix is checked, leaving the developer id free.
        assertTrue(browser.getDataString().startsWith("https://play.google.com/store/apps/developer?id="));
    }
}
