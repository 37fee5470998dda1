/*
 * Shows one page of a plan: a title, a picture from a drawable table chosen by week (0–3) and day
 * (0–6), and a stopwatch that stops on its own at five minutes. newInstance packs the arguments
 * into a Bundle, onCreate reads them back, and onCreateView wires the start, pause and reset
 * buttons and shows "YOU ARE DONE!" if this page's number is already stored. The three click
 * listeners and the runnable share the timing fields, and all of them run on the main thread
 * through one Handler. When the stopwatch reaches five minutes, the runnable merges this page's
 * number into a string list. GetExerciseInfo and AddExerciseInfo keep that list as JSON in the
 * default SharedPreferences, so every page that reads it sees what other pages saved.
 */
package fragments;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.Selvinor.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;

/**
 * Must be built through newInstance, because onCreate reads getArguments() with no null check and
 * would throw on a fragment created without arguments.
 */
public class FirstFragment extends Fragment {
    /**
     * Index into the drawable table picked by day and week, so it must be below that table's
     * length.
     */
    private int page;
    private String title;
    /**
     * Together with week, selects one of the 28 tables. Values outside 0–6 for day or 0–3 for week
     * match no branch in onCreateView, and the image keeps whatever the layout gives it.
     */
    private int day;
    private int week;
    TextView tvTimer;
    Button start;
    Button pause;
    Button reset;
    Handler handler;
    /**
     * StartTime is the uptime at the latest start, MillisecondTime the time since then, TimeBuff
     * the sum of earlier runs banked by pause, and UpdateTime their total. uptimeMillis does not
     * advance during deep sleep, so time asleep is not counted.
     */
    long MillisecondTime, StartTime, TimeBuff, UpdateTime = 0L ;
    /**
     * Display parts of UpdateTime, recomputed on every tick. Reset zeroes them.
     */
    int Seconds, Minutes, MilliSeconds ;
    /**
     * Marks this page as finished once it is stored in the shared list. Matches use String.equals,
     * so the value must be the same each time the page is created.
     */
    String exNumber;
    /**
     * Holds the latest read of the stored list. It is replaced on each read and may become null
     * when nothing has been saved yet.
     */
    ArrayList<String> exNumberArray = new ArrayList<String>();

    /**
     * One table per week and day pair, seven per week. Lengths run from six to eleven entries, so
     * the same page value can be valid for one day and out of range for another.
     */
    int[] week1Day1 = {
            R.drawable.week1_day1_exercise1,
            R.drawable.week1_day1_exercise2,
            R.drawable.week1_day1_exercise3,
            R.drawable.week1_day1_exercise4,
            R.drawable.week1_day1_exercise5,
            R.drawable.week1_day1_exercise6,
            R.drawable.week1_day1_exercise7,
            R.drawable.week1_day1_exercise8
    };
    int[] week1Day2 = {
            R.drawable.week1_day2_exercise1,
            R.drawable.week1_day2_exercise2,
            R.drawable.week1_day2_exercise3,
            R.drawable.week1_day2_exercise4,
            R.drawable.week1_day2_exercise5,
            R.drawable.week1_day2_exercise6
    };

    int[] week1Day3 = {
            R.drawable.week1_day3_exercise1,
            R.drawable.week1_day3_exercise2,
            R.drawable.week1_day3_exercise3,
            R.drawable.week1_day3_exercise4,
            R.drawable.week1_day3_exercise5,
            R.drawable.week1_day3_exercise6,
            R.drawable.week1_day3_exercise7,
    };

    int[] week1Day4 = {
            R.drawable.week1_day4_exercise1,
            R.drawable.week1_day4_exercise2,
            R.drawable.week1_day4_exercise3,
            R.drawable.week1_day4_exercise4,
            R.drawable.week1_day4_exercise5,
            R.drawable.week1_day4_exercise6,
    };

    int[] week1Day5 = {
            R.drawable.week1_day5_exercise1,
            R.drawable.week1_day5_exercise2,
            R.drawable.week1_day5_exercise3,
            R.drawable.week1_day5_exercise4,
            R.drawable.week1_day5_exercise5,
            R.drawable.week1_day5_exercise6,
            R.drawable.week1_day5_exercise7,
            R.drawable.week1_day5_exercise8,
    };

    int[] week1Day6 = {
            R.drawable.week1_day6_exercise1,
            R.drawable.week1_day6_exercise2,
            R.drawable.week1_day6_exercise3,
            R.drawable.week1_day6_exercise4,
            R.drawable.week1_day6_exercise5,
            R.drawable.week1_day6_exercise6,
            R.drawable.week1_day6_exercise7,
            R.drawable.week1_day6_exercise8,
    };

    int[] week1Day7 = {
            R.drawable.week1_day7_exercise1,
            R.drawable.week1_day7_exercise2,
            R.drawable.week1_day7_exercise3,
            R.drawable.week1_day7_exercise4,
            R.drawable.week1_day7_exercise5,
            R.drawable.week1_day7_exercise6,
    };

    int[] week2Day1 = {
            R.drawable.week2_day1_exercise1,
            R.drawable.week2_day1_exercise2,
            R.drawable.week2_day1_exercise3,
            R.drawable.week2_day1_exercise4,
            R.drawable.week2_day1_exercise5,
            R.drawable.week2_day1_exercise6,
    };

    int[] week2Day2 = {
            R.drawable.week2_day2_exercise1,
            R.drawable.week2_day2_exercise2,
            R.drawable.week2_day2_exercise3,
            R.drawable.week2_day2_exercise4,
            R.drawable.week2_day2_exercise5,
            R.drawable.week2_day2_exercise6,
            R.drawable.week2_day2_exercise7,
    };

    int[] week2Day3 = {
            R.drawable.week2_day3_exercise1,
            R.drawable.week2_day3_exercise2,
            R.drawable.week2_day3_exercise3,
            R.drawable.week2_day3_exercise4,
            R.drawable.week2_day3_exercise5,
            R.drawable.week2_day3_exercise6,
    };

    int[] week2Day4 = {
            R.drawable.week2_day4_exercise1,
            R.drawable.week2_day4_exercise2,
            R.drawable.week2_day4_exercise3,
            R.drawable.week2_day4_exercise4,
            R.drawable.week2_day4_exercise5,
            R.drawable.week2_day4_exercise6,
            R.drawable.week2_day4_exercise7,
    };

    int[] week2Day5 = {
            R.drawable.week2_day5_exercise1,
            R.drawable.week2_day5_exercise2,
            R.drawable.week2_day5_exercise3,
            R.drawable.week2_day5_exercise4,
            R.drawable.week2_day5_exercise5,
            R.drawable.week2_day5_exercise6,
            R.drawable.week2_day5_exercise7,
            R.drawable.week2_day5_exercise8,
            R.drawable.week2_day5_exercise9,
            R.drawable.week2_day5_exercise10
    };

    int[] week2Day6 = {
            R.drawable.week2_day6_exercise1,
            R.drawable.week2_day6_exercise2,
            R.drawable.week2_day6_exercise3,
            R.drawable.week2_day6_exercise4,
            R.drawable.week2_day6_exercise5,
            R.drawable.week2_day6_exercise6,
            R.drawable.week2_day6_exercise7
    };

    int[] week2Day7 = {
            R.drawable.week2_day7_exercise1,
            R.drawable.week2_day7_exercise2,
            R.drawable.week2_day7_exercise3,
            R.drawable.week2_day7_exercise4,
            R.drawable.week2_day7_exercise5,
            R.drawable.week2_day7_exercise6
    };

    int[] week3Day1 = {
            R.drawable.week3_day1_exercise1,
            R.drawable.week3_day1_exercise2,
            R.drawable.week3_day1_exercise3,
            R.drawable.week3_day1_exercise4,
            R.drawable.week3_day1_exercise5,
            R.drawable.week3_day1_exercise6
    };

    int[] week3Day2 = {
            R.drawable.week3_day2_exercise1,
            R.drawable.week3_day2_exercise2,
            R.drawable.week3_day2_exercise3,
            R.drawable.week3_day2_exercise4,
            R.drawable.week3_day2_exercise5,
            R.drawable.week3_day2_exercise6,
            R.drawable.week3_day2_exercise7,
            R.drawable.week3_day2_exercise8,
            R.drawable.week3_day2_exercise9,
            R.drawable.week3_day2_exercise10
    };

    int[] week3Day3 = {
            R.drawable.week3_day3_exercise1,
            R.drawable.week3_day3_exercise2,
            R.drawable.week3_day3_exercise3,
            R.drawable.week3_day3_exercise4,
            R.drawable.week3_day3_exercise5,
            R.drawable.week3_day3_exercise6,
            R.drawable.week3_day3_exercise7
    };

    int[] week3Day4 = {
            R.drawable.week3_day4_exercise1,
            R.drawable.week3_day4_exercise2,
            R.drawable.week3_day4_exercise3,
            R.drawable.week3_day4_exercise4,
            R.drawable.week3_day4_exercise5,
            R.drawable.week3_day4_exercise6
    };

    int[] week3Day5 = {
            R.drawable.week3_day5_exercise1,
            R.drawable.week3_day5_exercise2,
            R.drawable.week3_day5_exercise3,
            R.drawable.week3_day5_exercise4,
            R.drawable.week3_day5_exercise5,
            R.drawable.week3_day5_exercise6,
            R.drawable.week3_day5_exercise7,
            R.drawable.week3_day5_exercise8,
            R.drawable.week3_day5_exercise9,
            R.drawable.week3_day5_exercise10,
            R.drawable.week3_day5_exercise11
    };

    int[] week3Day6 = {
            R.drawable.week3_day6_exercise1,
            R.drawable.week3_day6_exercise2,
            R.drawable.week3_day6_exercise3,
            R.drawable.week3_day6_exercise4,
            R.drawable.week3_day6_exercise5,
            R.drawable.week3_day6_exercise6,
            R.drawable.week3_day6_exercise7
    };

    int[] week3Day7 = {
            R.drawable.week3_day7_exercise1,
            R.drawable.week3_day7_exercise2,
            R.drawable.week3_day7_exercise3,
            R.drawable.week3_day7_exercise4,
            R.drawable.week3_day7_exercise5,
            R.drawable.week3_day7_exercise6
    };

    int[] week4Day1 = {
            R.drawable.week4_day1_exercise1,
            R.drawable.week4_day1_exercise2,
            R.drawable.week4_day1_exercise3,
            R.drawable.week4_day1_exercise4,
            R.drawable.week4_day1_exercise5,
            R.drawable.week4_day1_exercise6,
            R.drawable.week4_day1_exercise7,
            R.drawable.week4_day1_exercise8,
            R.drawable.week4_day1_exercise9,
            R.drawable.week4_day1_exercise10
    };

    int[] week4Day2 = {
            R.drawable.week4_day2_exercise1,
            R.drawable.week4_day2_exercise2,
            R.drawable.week4_day2_exercise3,
            R.drawable.week4_day2_exercise4,
            R.drawable.week4_day2_exercise5,
            R.drawable.week4_day2_exercise6,
            R.drawable.week4_day2_exercise7,
            R.drawable.week4_day2_exercise8,
            R.drawable.week4_day2_exercise9
    };

    int[] week4Day3 = {
            R.drawable.week4_day3_exercise1,
            R.drawable.week4_day3_exercise2,
            R.drawable.week4_day3_exercise3,
            R.drawable.week4_day3_exercise4,
            R.drawable.week4_day3_exercise5,
            R.drawable.week4_day3_exercise6,
            R.drawable.week4_day3_exercise7,
            R.drawable.week4_day3_exercise8,
            R.drawable.week4_day3_exercise9,
            R.drawable.week4_day3_exercise10
    };

    int[] week4Day4 = {
            R.drawable.week4_day4_exercise1,
            R.drawable.week4_day4_exercise2,
            R.drawable.week4_day4_exercise3,
            R.drawable.week4_day4_exercise4,
            R.drawable.week4_day4_exercise5,
            R.drawable.week4_day4_exercise6
    };

    int[] week4Day5 = {
            R.drawable.week4_day5_exercise1,
            R.drawable.week4_day5_exercise2,
            R.drawable.week4_day5_exercise3,
            R.drawable.week4_day5_exercise4,
            R.drawable.week4_day5_exercise5,
            R.drawable.week4_day5_exercise6,
            R.drawable.week4_day5_exercise7,
            R.drawable.week4_day5_exercise8,
            R.drawable.week4_day5_exercise9,
            R.drawable.week4_day5_exercise10
    };

    int[] week4Day6 = {
            R.drawable.week4_day6_exercise1,
            R.drawable.week4_day6_exercise2,
            R.drawable.week4_day6_exercise3,
            R.drawable.week4_day6_exercise4,
            R.drawable.week4_day6_exercise5,
            R.drawable.week4_day6_exercise6,
            R.drawable.week4_day6_exercise7,
            R.drawable.week4_day6_exercise8,
            R.drawable.week4_day6_exercise9,
            R.drawable.week4_day6_exercise10
    };

    int[] week4Day7 = {
            R.drawable.week4_day7_exercise1,
            R.drawable.week4_day7_exercise2,
            R.drawable.week4_day7_exercise3,
            R.drawable.week4_day7_exercise4,
            R.drawable.week4_day7_exercise5,
            R.drawable.week4_day7_exercise6
    };

    /**
     * Stores every argument in a Bundle instead of fields, because the framework passes the
     * arguments back to a fragment it recreates. The keys here must match those read in onCreate.
     */
    public static FirstFragment newInstance(int page, String title,int day,int week,String exNumber) {
        FirstFragment fragmentFirst = new FirstFragment();
        Bundle args = new Bundle();
        args.putInt("someInt", page);
        args.putInt("day", day);
        args.putInt("week", week);
        args.putString("someTitle", title);
        args.putString("exNumber", exNumber);
        fragmentFirst.setArguments(args);
        return fragmentFirst;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing int argument reads as 0, which picks the first page of week 0, day 0.
        page = getArguments().getInt("someInt", 0);
        day = getArguments().getInt("day", 0);
        week = getArguments().getInt("week", 0);
        // A missing string argument reads as null. A null exNumber then never equals a stored
        // entry.
        title = getArguments().getString("someTitle");
        exNumber = getArguments().getString("exNumber");


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Passing false for attachToRoot leaves adding the view to the framework. The container is
        // used only for layout parameters.
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        TextView tvLabel = view.findViewById(R.id.title);
        tvTimer = view.findViewById(R.id.txt_timer);
        ImageView imgExercise = view.findViewById(R.id.image_ex);
        start = view.findViewById(R.id.btn_start);
        pause = view.findViewById(R.id.btn_pause);
        reset = view.findViewById(R.id.btn_reset);
        // The no-argument Handler binds to the looper of the calling thread, here the main thread.
        // The runnable can therefore touch the views directly.
        handler = new Handler() ;

        // Reads the stored list once when the view is built, so a page finished earlier opens
        // already marked done.
        exNumberArray = GetExerciseInfo();

        if (exNumberArray != null){
            // Scans every entry without breaking. Duplicate matches just set the same text and
            // colour again.
            for (int i = 0; i< exNumberArray.size(); i++){
                if (exNumberArray.get(i).equals(exNumber)){
                    tvTimer.setText("YOU ARE DONE!");
                    tvTimer.setTextColor(Color.RED);
                }
            }
        }

        start.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Refreshes the cached list on each start. The runnable reads the list again
                // before saving, so this copy only feeds that later read.
                exNumberArray = GetExerciseInfo();

                // Measures the new run from now. Earlier runs are already banked in TimeBuff, so
                // pausing and starting again keeps adding to the same total.
                StartTime = SystemClock.uptimeMillis();
                // A zero delay queues the first tick on the main looper right after this click
                // returns.
                handler.postDelayed(runnable, 0);
                tvTimer.setTextColor(Color.BLACK);
                // Reset and start stay disabled while the runnable is posted. Reset cannot zero
                // the fields under a running tick, and a second start cannot queue another loop.
                // Pause stays enabled.
                reset.setEnabled(false);
                start.setEnabled(false);

            }
        });
        pause.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Banks the current run before stopping, so the next start can measure from a
                // fresh StartTime without losing earlier time. Zeroed once banked, so a second
                // pause adds nothing.
                TimeBuff += MillisecondTime;
                MillisecondTime = 0L;
                // Drops the pending tick, which is the only thing that keeps the loop alive.
                handler.removeCallbacks(runnable);
                // Re-enabling start lets the run go on from the banked TimeBuff.
                start.setEnabled(true);
                // Re-enabling reset lets the banked time be cleared.
                reset.setEnabled(true);

            }
        });

        reset.setOnClickListener(new Button.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears the timing state, but not the stored list, so a finished page stays
                // recorded. The label shows "00:00:00" while running ticks use the m:ss:mmm form,
                // and the text colour stays until the next start sets it back to black.
                MillisecondTime = 0L ;
                StartTime = 0L ;
                TimeBuff = 0L ;
                UpdateTime = 0L ;
                Seconds = 0 ;
                Minutes = 0 ;
                MilliSeconds = 0 ;
                tvTimer.setText("00:00:00");
                // Only start is re-enabled here. Reset itself stays enabled until the next start
                // disables it.
                start.setEnabled(true);

            }
        });

        tvLabel.setText(title);
        // Exactly one branch can match a given day and week. For example, day 4 and week 1 pick
        // week2Day5, whose ten entries allow page 0 to 9.
        if (day == 0 && week == 0){imgExercise.setImageResource(week1Day1[page]);}
        if (day == 1 && week == 0){imgExercise.setImageResource(week1Day2[page]);}
        if (day == 2 && week == 0){imgExercise.setImageResource(week1Day3[page]);}
        if (day == 3 && week == 0){imgExercise.setImageResource(week1Day4[page]);}
        if (day == 4 && week == 0){imgExercise.setImageResource(week1Day5[page]);}
        if (day == 5 && week == 0){imgExercise.setImageResource(week1Day6[page]);}
        if (day == 6 && week == 0){imgExercise.setImageResource(week1Day7[page]);}
        if (day == 0 && week == 1){imgExercise.setImageResource(week2Day1[page]);}
        if (day == 1 && week == 1){imgExercise.setImageResource(week2Day2[page]);}
        if (day == 2 && week == 1){imgExercise.setImageResource(week2Day3[page]);}
        if (day == 3 && week == 1){imgExercise.setImageResource(week2Day4[page]);}
        if (day == 4 && week == 1){imgExercise.setImageResource(week2Day5[page]);}
        if (day == 5 && week == 1){imgExercise.setImageResource(week2Day6[page]);}
        if (day == 6 && week == 1){imgExercise.setImageResource(week2Day7[page]);}
        if (day == 0 && week == 2){imgExercise.setImageResource(week3Day1[page]);}
        if (day == 1 && week == 2){imgExercise.setImageResource(week3Day2[page]);}
        if (day == 2 && week == 2){imgExercise.setImageResource(week3Day3[page]);}
        if (day == 3 && week == 2){imgExercise.setImageResource(week3Day4[page]);}
        if (day == 4 && week == 2){imgExercise.setImageResource(week3Day5[page]);}
        if (day == 5 && week == 2){imgExercise.setImageResource(week3Day6[page]);}
        if (day == 6 && week == 2){imgExercise.setImageResource(week3Day7[page]);}
        if (day == 0 && week == 3){imgExercise.setImageResource(week4Day1[page]);}
        if (day == 1 && week == 3){imgExercise.setImageResource(week4Day2[page]);}
        if (day == 2 && week == 3){imgExercise.setImageResource(week4Day3[page]);}
        if (day == 3 && week == 3){imgExercise.setImageResource(week4Day4[page]);}
        if (day == 4 && week == 3){imgExercise.setImageResource(week4Day5[page]);}
        if (day == 5 && week == 3){imgExercise.setImageResource(week4Day6[page]);}
        if (day == 6 && week == 3){imgExercise.setImageResource(week4Day7[page]);}

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // A running stopwatch stops when the workout screen closes, so it cannot complete
        // with no context. A page restored without a view has no handler.
        if (handler != null) {
            handler.removeCallbacks(runnable);
        }
    }

    public Runnable runnable = new Runnable() {

        @Override
        public void run() {

            // uptimeMillis is monotonic, so the difference is not thrown off by changes to the
            // wall clock.
            MillisecondTime = SystemClock.uptimeMillis() - StartTime;

            UpdateTime = TimeBuff + MillisecondTime;

            // With UpdateTime 125437 ms, Seconds is first 125, then Minutes becomes 2 and Seconds
            // 5, and MilliSeconds is 437, so the label shows "2:05:437".
            Seconds = (int) (UpdateTime / 1000);

            Minutes = Seconds / 60;

            Seconds = Seconds % 60;

            MilliSeconds = (int) (UpdateTime % 1000);

            // The loop keeps going while the total is under 300000 ms. The first tick that reaches
            // five full minutes takes the else branch.
            if (Minutes <= 4) {
                tvTimer.setText("" + Minutes + ":" + String.format("%02d", Seconds) + ":" + String.format("%03d", MilliSeconds));
                // Posting itself again with zero delay updates the label on every pass of the main
                // loop instead of on a fixed interval.
                handler.postDelayed(this, 0);
            } else {
                // Re-read, so numbers that other pages saved while this one ran are kept.
                exNumberArray = GetExerciseInfo();
                // Nothing has been stored yet, so the new list starts with this page's number. The
                // scan below then finds it, and the number is not added twice.
                if (exNumberArray == null) {
                    exNumberArray = new ArrayList<String>();
                    exNumberArray.add(exNumber);
                }
                // Adds the number only if it is not already present, so finishing a page again
                // leaves the stored list unchanged. For example, ["3","7"] with exNumber "7" stays
                // as it is, while "9" would give ["3","7","9"].
                boolean numFound = false ;
                for (int i = 0; i < exNumberArray.size(); i++) {
                    if (exNumberArray.get(i).equals(exNumber)) {
                        numFound = true ;
                    }
                }
                if (!numFound) {
                    exNumberArray.add(exNumber);
                }
                // Writes the whole list back, replacing the stored value.
                AddExerciseInfo(exNumberArray);

                handler.removeCallbacks(runnable);
                tvTimer.setText("YOU ARE DONE!");
                tvTimer.setTextColor(Color.RED);
                // Start stays disabled and only reset is enabled, so a new run first needs a reset
                // that clears the five minutes already counted.
                reset.setEnabled(true);

            }
        }
    };

    /**
     * Serialises the given list with Gson and stores it under the key "Exercise", replacing the
     * list that was there. getContext() must be non-null, so this works only while the fragment is
     * attached.
     */
    public void AddExerciseInfo(ArrayList<String> exerciseNumber){
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        SharedPreferences.Editor editor = sharedPrefs.edit();
        Gson gson = new Gson();

        // below line is used to get json string from our gson
        // and saving it to shared preferences.
        String json = gson.toJson(exerciseNumber);

        // storing our string to shared preferences.
        editor.putString("Exercise", json);
        // commit writes to disk on the calling thread, here the main thread, and its success flag
        // is ignored.
        editor.commit();
    }

    /**
     * Reads the list saved under "Exercise" from the same preferences that AddExerciseInfo writes
     * to.
     */
    public ArrayList<String> GetExerciseInfo(){

        // getting data from shared prefs and
        // storing it in our string variable.
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(getContext());
        Gson gson = new Gson();
        // Returns null when the key has never been written.
        String json = sharedPrefs.getString("Exercise", null);

        // below line is to get the type of our array list.
        Type type = new TypeToken<ArrayList<String>>() {
        }.getType();

        // in below line we are getting data from gson
        // and saving it to our array list
        ArrayList<String> arrayList = gson.fromJson(json, type);

        // Gson returns null for a null JSON string, so callers get null rather than an empty list
        // until the first save. Each caller checks for this.
        return arrayList;
    }

}
