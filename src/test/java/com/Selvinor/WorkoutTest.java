/*
 * Exercises a day's workout pages and their stopwatch under Robolectric's controlled clock.
 * openDay reaches the day through a row tap. page moves the pager and gets the fragment held for a
 * position. count moves the clock forward and runs main-looper tasks until the timer text changes.
 * The tests check one page per exercise, and that paused time is not counted. They check that five
 * minutes shows a done message kept under that exercise's key only, that closing mid-count records
 * nothing, and that reset clears the count.
 */
package com.Selvinor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

import fragments.FirstFragment;

@RunWith(RobolectricTestRunner.class)
public class WorkoutTest {

    /** Week 3, day 5, opened from the days list: eleven exercises. */
    static WorkoutActivity openDay() {
        // Going through the row tap gives the intent the same extras DaysActivity sends.
        return ListsTest.tapRow(ListsTest.openDays(2), R.id.lv_days, 4, WorkoutActivity.class);
    }

    /** Swipes to the page and returns it. */
    static FirstFragment page(WorkoutActivity workout, int position) {
        ViewPager pager = workout.findViewById(R.id.view_pager);
        pager.setCurrentItem(position, false);
        // Once setCurrentItem has made the pager create the page, instantiateItem returns that
        // same fragment rather than a new one.
        return (FirstFragment) pager.getAdapter().instantiateItem(pager, position);
    }

    static String text(FirstFragment page, int id) {
        return ((TextView) page.getView().findViewById(id)).getText().toString();
    }

    /** Lets the stopwatch count the given time, then runs the main looper's tasks up to its next tick. */
    static String count(FirstFragment page, Duration time) {
        ShadowSystemClock.advanceBy(time);
        // The text is read after the clock moves but before any task runs, so a change shows that
        // a tick happened.
        String before = text(page, R.id.txt_timer);
        // At most ten tasks run, so a stopwatch that never updates fails the caller's check
        // instead of looping forever.
        for (int task = 0; task < 10 && text(page, R.id.txt_timer).equals(before); task++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        return text(page, R.id.txt_timer);
    }

    @Test
    public void dayShowsOnePagePerExercise() {
        WorkoutActivity workout = openDay();
        assertEquals(11, ((ViewPager) workout.findViewById(R.id.view_pager)).getAdapter().getCount());
        assertEquals("Burpees 20", text(page(workout, 0), R.id.title));
    }

    @Test
    public void stopwatchCountsFiveMinutesToDone() {
        FirstFragment first = page(openDay(), 0);
        first.getView().findViewById(R.id.btn_start).performClick();
        // startsWith leaves the sub-second part free, so "2:00:" means two minutes counted.
        assertTrue(count(first, Duration.ofMinutes(2)).startsWith("2:00:"));
        first.getView().findViewById(R.id.btn_pause).performClick();
        // A second pause banks nothing more.
        first.getView().findViewById(R.id.btn_pause).performClick();
        // Ten paused minutes move the clock but must not count. The next reading expects 4:59,
        // which is 2:00 before the pause plus 2:59 after.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(10));
        first.getView().findViewById(R.id.btn_start).performClick();
        assertTrue(count(first, Duration.ofMinutes(2).plusSeconds(59)).startsWith("4:59:"));
        // One more second reaches five minutes (2:00 + 3:00), and the timer text becomes the done
        // message.
        assertEquals("YOU ARE DONE!", count(first, Duration.ofSeconds(1)));

        // A fresh activity reads the done state back under the first exercise's key, "2_4_0".
        WorkoutActivity again = openDay();
        assertEquals("YOU ARE DONE!", text(page(again, 0), R.id.txt_timer));
        // Bear crawl 20: the same count as Burpees 20, but another exercise.
        assertEquals("00:00:00", text(page(again, 3), R.id.txt_timer));
    }

    @Test
    public void closingTheWorkoutStopsItsStopwatch() {
        DaysActivity days = ListsTest.openDays(2);
        shadowOf((ListView) days.findViewById(R.id.lv_days)).performItemClick(4);
        ActivityController<WorkoutActivity> workout =
                Robolectric.buildActivity(WorkoutActivity.class, shadowOf(days).getNextStartedActivity()).setup();
        FirstFragment first = page(workout.get(), 0);
        first.getView().findViewById(R.id.btn_start).performClick();
        count(first, Duration.ofMinutes(1));
        // The controller drives pause, stop and destroy, as closing the screen would.
        workout.pause().stop().destroy();
        ShadowSystemClock.advanceBy(Duration.ofMinutes(5));
        // Had counting gone on, these five minutes would pass the five-minute mark, yet the
        // reopened page must still read 00:00:00.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("00:00:00", text(page(openDay(), 0), R.id.txt_timer));
    }

    @Test
    public void resetClearsTheCountedTime() {
        FirstFragment first = page(openDay(), 0);
        first.getView().findViewById(R.id.btn_start).performClick();
        count(first, Duration.ofMinutes(3));
        first.getView().findViewById(R.id.btn_pause).performClick();
        first.getView().findViewById(R.id.btn_reset).performClick();
        assertEquals("00:00:00", text(first, R.id.txt_timer));
        first.getView().findViewById(R.id.btn_start).performClick();
        // Counting starts again from zero after reset, so three more minutes read 3:00, not 6:00.
        assertTrue(count(first, Duration.ofMinutes(3)).startsWith("3:00:"));
    }
}
