/*
 * Tests the two list screens. Do it opens WeeksActivity with four weeks, and tapping a week opens
 * DaysActivity with that week's zero-based index. Every week lists seven days whose descriptions
 * name the week, and a day's info icon shows its description in a dialog that OK dismisses. tapRow
 * and openDays also give WorkoutTest its way into a day's workout.
 */
package com.Selvinor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class ListsTest {

    /** Taps the list's row and opens the activity that the tap started. */
    static <T extends Activity> T tapRow(Activity from, int listId, int position, Class<T> next) {
        shadowOf((ListView) from.findViewById(listId)).performItemClick(position);
        return StartScreenTest.open(shadowOf(from).getNextStartedActivity(), next);
    }

    static String rowText(Activity activity, int listId, int position, int textId) {
        ListView list = activity.findViewById(listId);
        // A fresh row is built from the adapter with no recycled view, so its text can be read
        // without the row being on screen.
        View row = list.getAdapter().getView(position, null, list);
        return ((TextView) row.findViewById(textId)).getText().toString();
    }

    @Test
    public void doItOpensFourWeeksAndAWeekOpensItsDays() {
        MainActivity main = StartScreenTest.launch();
        WeeksActivity weeks = StartScreenTest.open(FooterTest.tap(main, R.id.btn_do_it), WeeksActivity.class);

        assertEquals(4, ((ListView) weeks.findViewById(R.id.lv_weeks)).getAdapter().getCount());
        assertEquals("Week 2", rowText(weeks, R.id.lv_weeks, 1, R.id.txt_week));
        DaysActivity days = tapRow(weeks, R.id.lv_weeks, 1, DaysActivity.class);
        // Row 1 reads "Week 2" but sends weekClicked 1, the zero-based index.
        assertEquals(1, days.getIntent().getIntExtra("weekClicked", -1));
    }

    static DaysActivity openDays(int week) {
        Intent intent = new Intent().putExtra("weekClicked", week);
        // Builds DaysActivity from an intent that carries only weekClicked, skipping the weeks
        // screen; setup takes it through create, start and resume.
        return Robolectric.buildActivity(DaysActivity.class, intent).setup().get();
    }

    @Test
    public void daysListShowsTheChosenWeeksSevenDays() {
        // Week 1 is opened again after week 0. If the static daysModels were appended to rather
        // than refilled, the second open would hold 14 entries, not 7.
        for (int week : new int[]{1, 0, 1}) {
            DaysActivity days = openDays(week);
            assertEquals(7, DaysActivity.daysModels.size());
            for (int day = 0; day < 7; day++) {
                assertEquals("Day " + (day + 1), rowText(days, R.id.lv_days, day, R.id.txt_day));
                // The description starts with the one-based week, so week index 1 gives "Week 2,".
                assertTrue(rowText(days, R.id.lv_days, day, R.id.txt_desc).startsWith("Week " + (week + 1) + ","));
            }
        }
    }

    @Test
    public void infoIconOpensTheDaysDescriptionAndOkClosesIt() {
        DaysActivity days = openDays(2);
        ListView list = days.findViewById(R.id.lv_days);
        // The row is built directly so its icon's click listener can be fired without scrolling
        // the list.
        View row = list.getAdapter().getView(3, null, list);
        row.findViewById(R.id.iv_description).performClick();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        String text = ((TextView) dialog.findViewById(R.id.main_text)).getText().toString();
        assertEquals(((TextView) row.findViewById(R.id.txt_desc)).getText().toString(), text);
        // openDays(2) is week 3, and row 3 is its fourth day.
        assertTrue(text.startsWith("Week 3, a harder week. Cardio:"));
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());
    }
}
