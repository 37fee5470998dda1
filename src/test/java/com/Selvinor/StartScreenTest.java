/*
 * Checks the start screen and what starts with it, and supplies the launch and open helpers the
 * other tests share. launch resolves the launcher intent from the manifest, so the test starts
 * whatever activity Android would. open asserts that an intent names the expected class before
 * building that activity through create, start and resume. The tests cover the application class
 * and its interstitial, the Do it button and footer icons, and the weekly Saturday alarm whose
 * broadcast posts a notification that opens MainActivity. They also cover the banner that no fill
 * hides and the offline retry that is withdrawn while WeeksActivity is paused.
 */
package com.Selvinor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.Button;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.util.ReflectionHelpers;

import java.util.Calendar;

import utils.Receiver;

@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {

    /** Starts the app's launcher activity as Android does, from the manifest. */
    static MainActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // If the manifest made another activity the launcher, the class check in open would fail
        // here.
        return open(launcher, MainActivity.class);
    }

    /** Checks that the intent starts the given activity, and opens it. */
    static <T extends Activity> T open(Intent started, Class<T> activity) {
        // getComponent is null for an implicit intent, so an intent that names no class throws
        // here rather than failing the assertion.
        assertEquals(activity.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(activity, started).setup().get();
    }

    @Test
    public void startScreenShowsDoItAndFooter() {
        MainActivity main = launch();
        assertTrue(main.getApplication() instanceof GlobalClass);
        // The static preloader must exist once the app is running.
        assertNotNull(GlobalClass.preLoadIntersitial.getAd());
        assertEquals("Do it", ((Button) main.findViewById(R.id.btn_do_it)).getText().toString());
        for (int id : new int[]{R.id.iv_more_apps, R.id.iv_about, R.id.iv_rate, R.id.iv_share}) {
            assertEquals(View.VISIBLE, main.findViewById(id).getVisibility());
        }
    }

    @Test
    public void weeklyAlarmPostsReminderThatOpensMainActivity() {
        MainActivity main = launch();
        ScheduledAlarm alarm = shadowOf((AlarmManager) main.getSystemService(Context.ALARM_SERVICE))
                .peekNextScheduledAlarm();
        assertEquals(AlarmManager.INTERVAL_DAY * 7, alarm.interval);
        // The first trigger is not in the past, and the Calendar check puts it on a Saturday in
        // the test's default time zone.
        assertTrue(alarm.triggerAtTime >= System.currentTimeMillis());
        Calendar first = Calendar.getInstance();
        first.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(Calendar.SATURDAY, first.get(Calendar.DAY_OF_WEEK));

        // The alarm's PendingIntent holds the broadcast, which is sent by hand here rather than
        // waiting for the alarm.
        Intent fired = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(Receiver.class.getName(), fired.getComponent().getClassName());
        main.sendBroadcast(fired);
        // The broadcast is handled on the main looper, so the looper is idled before notifications
        // are read.
        shadowOf(Looper.getMainLooper()).idle();

        NotificationManager manager = (NotificationManager) main.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification reminder = shadowOf(manager).getAllNotifications().get(0);
        assertEquals(MainActivity.class.getName(),
                shadowOf(reminder.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void bannerShownOnlineIsHiddenByNoFill() {
        MainActivity main = launch();
        View banner = main.findViewById(R.id.adView);
        // Right after startAdsCall the banner is visible; it is hidden only after queued
        // main-looper work has run.
        main.startAdsCall();
        assertEquals(View.VISIBLE, banner.getVisibility());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, banner.getVisibility());
        // The interstitial stays unloaded, since every load in this setup answers no fill.
        assertFalse(GlobalClass.preLoadIntersitial.getAd().isLoaded());
    }

    @Test
    public void offlineBannerRetryWaitsWhileTheWeeksScreenIsPaused() {
        MainActivity main = launch();
        // A null active network counts as offline for code that asks ConnectivityManager.
        shadowOf((ConnectivityManager) main.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        ActivityController<WeeksActivity> weeks =
                Robolectric.buildActivity(WeeksActivity.class, FooterTest.tap(main, R.id.btn_do_it)).setup();
        assertEquals(View.GONE, weeks.get().findViewById(R.id.adView).getVisibility());
        // Both are private fields read by reflection, so renaming either breaks this test.
        Handler handler = ReflectionHelpers.getField(weeks.get(), "adsHandler");
        Runnable retry = ReflectionHelpers.getField(weeks.get(), "sendUpdatesAdsToUI");
        // While offline the banner stays gone and a retry waits on adsHandler. Pause removes the
        // retry and resume posts it again.
        assertTrue(handler.hasCallbacks(retry));
        weeks.pause();
        assertFalse(handler.hasCallbacks(retry));
        weeks.resume();
        assertTrue(handler.hasCallbacks(retry));
    }
}
