/*
 * Builds one pager page per exercise for the chosen week and day. It reads the indices from the
 * intent, runs createDataBase then openDataBase, and calls getExerciseData. It then reads the day
 * back from the static daysModels rather than from the call's return value, so those steps must
 * finish before the read. Each page gets the exercise's title and a week_day_position key from
 * FirstFragment.newInstance.
 */
package com.Selvinor;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import java.io.IOException;
import java.util.ArrayList;

import fragments.FirstFragment;
import model.DaysModel;
import model.ExerciseModel;
import utils.SqlLiteDbHelper;

/**
 * Shows the exercises of the chosen week and day, one swipeable page each.
 */
public class WorkoutActivity extends AppCompatActivity {
    /**
     * Filled by SqlLiteDbHelper.getExerciseData with the chosen day's row.
     */
    public static ArrayList<DaysModel> daysModels = new ArrayList<DaysModel>();

    ViewPager viewPager;
    /**
     * The pager adapter below reads both fields to build each page's key.
     */
    int dayClicked, weekClicked;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_workout);

        // Both zero-based, as DaysActivity sends them.
        dayClicked = getIntent().getIntExtra("dayClicked", 0);
        weekClicked = getIntent().getIntExtra("weekClicked", 0);

        SqlLiteDbHelper myDbHelper = new SqlLiteDbHelper(this);
        try {
            myDbHelper.createDataBase();
        } catch (IOException ioe) {
            // The IOException becomes an unchecked Error that nothing here catches, so a failed
            // database setup ends the screen instead of showing an empty pager.
            throw new Error("Unable to create database");
        }
        myDbHelper.openDataBase();
        myDbHelper.getExerciseData(weekClicked, dayClicked);

        // Only the first model is read, and the list is final so the anonymous adapter can capture
        // it.
        final ArrayList<ExerciseModel> exercises = daysModels.get(0).getExArray();

        viewPager = findViewById(R.id.view_pager);
        // FragmentPagerAdapter keeps each created fragment in the fragment manager, so getItem
        // runs once per position rather than on every swipe.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return exercises.size();
            }

            @Override
            public Fragment getItem(int position) {
                // The exercise's place in the plan, the key under which its page stores it done.
                String exNumber = weekClicked + "_" + dayClicked + "_" + position;
                // For example, week index 2, day index 4 and position 0 give the key "2_4_0".
                return FirstFragment.newInstance(position, exercises.get(position).getExTitle(),
                        dayClicked, weekClicked, exNumber);
            }
        });
    }
}
