/*
 * Runs SqlLiteDbHelper against the app's database file under Robolectric. After createDataBase and
 * openDataBase, it checks the row count of the workoutplan table, the per-day exercise counts from
 * getDaysData, and that repeated getExerciseData calls on one helper each return only their own
 * day. It then writes rows into the kids table through a separate read-write connection. Finally
 * it checks the meanings that GetAllFavourites returns.
 */
package com.Selvinor;

import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import model.DaysModel;
import utils.SqlLiteDbHelper;

@RunWith(RobolectricTestRunner.class)
public class DbHelperTest {

    @Test
    public void helperCallsReadTheShippedDatabase() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        SqlLiteDbHelper helper = new SqlLiteDbHelper(context);
        helper.createDataBase();
        helper.openDataBase();

        Cursor plan = helper.query("workoutplan", null, null, null, null, null, null);
        // One workoutplan row per day: 4 weeks of 7 days gives 28.
        assertEquals(28, plan.getCount());
        plan.close();

        List<DaysModel> days = helper.getDaysData();
        assertEquals(28, days.size());
        assertEquals(8, days.get(0).getExArray().size());
        assertEquals(6, days.get(1).getExArray().size());
        assertEquals(6, days.get(27).getExArray().size());
        // Each call on the same helper holds just its own day's exercises.
        for (int[] weekDayCount : new int[][]{{2, 4, 11}, {0, 0, 8}}) {
            // The helper is opened again before each call, as WorkoutActivity does before its
            // single call.
            helper.openDataBase();
            // Each triple is week index, day index and expected count. {2, 4, 11} is week 3, day
            // 5, the eleven-exercise day that WorkoutTest opens.
            List<DaysModel> day = helper.getExerciseData(weekDayCount[0], weekDayCount[1]);
            assertEquals(weekDayCount[2], day.get(0).getExArray().size());
        }

        // The file is opened by path so rows go in without the helper. It is closed before the
        // query, so this second connection is done with it.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(context.getDatabasePath("workoutplan.db").getPath(),
                null, SQLiteDatabase.OPEN_READWRITE);
        // Anna, Hannah and Leo are marked favinfo 1, while Max, marked 0, supplies the meaning
        // that must be left out.
        String[][] kids = {{"Anna", "grace", "1"}, {"Hannah", "grace", "1"}, {"Leo", "lion", "1"}, {"Max", "greatest", "0"}};
        for (String[] kid : kids) {
            ContentValues row = new ContentValues();
            row.put("name", kid[0]);
            row.put("meaning", kid[1]);
            row.put("favinfo", kid[2]);
            db.insert("kids", null, row);
        }
        db.close();

        Cursor favourites = helper.GetAllFavourites();
        List<String> meanings = new ArrayList<>();
        while (favourites.moveToNext()) {
            meanings.add(favourites.getString(favourites.getColumnIndex("meaning")));
        }
        favourites.close();
        // The list is sorted because the query's row order is not part of the check.
        Collections.sort(meanings);
        assertEquals(Arrays.asList("grace", "lion"), meanings);
    }
}
