/*
 * Shows the seven days of the week chosen on the previous screen and opens the workout screen for
 * a tapped day. onCreate reads the week index from the launching intent and fills the shared
 * static daysModels list from the bundled SQLite database. It then binds that list to the ListView
 * through DaysListAdapter. A banner ad is shown only while online: onResume posts a runnable that
 * loads an ad at once, or reposts itself every ten seconds while offline, and onPause removes it.
 * Listener callbacks hide the banner on a failed load and show it on success.
 */
package com.Selvinor;

import adapter.DaysListAdapter;

import android.content.Context;
import android.content.Intent;
import android.database.SQLException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import model.DaysModel;

import utils.SqlLiteDbHelper;

public class DaysActivity extends AppCompatActivity {
    Context context = DaysActivity.this;
    /**
     * The list is static, so it is shared by any code that reads DaysActivity.daysModels and
     * outlives this screen. LoadData clears it before refilling, so rows from an earlier week do
     * not pile up.
     */
    public static ArrayList<DaysModel> daysModels = new ArrayList<DaysModel>();

    ListView lvDays;
    ImageView ivBack, adImage;
    int weekClicked;
    Intent wkClicked;

    AdView adview;
    private final Handler adsHandler = new Handler();
    private int timerValue = 3000;
    private int networkRefreshTime = 10000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_days);

        lvDays = findViewById(R.id.lv_days);
        wkClicked = getIntent();
        // This is the zero-based week index taken from the tapped row in WeeksActivity. It
        // defaults to 1, the second week, when the extra is missing.
        weekClicked = wkClicked.getIntExtra("weekClicked", 1);

        LoadData();

        DaysListAdapter daysListAdapter = new DaysListAdapter(context, daysModels);
        lvDays.setAdapter(daysListAdapter);

        lvDays.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent workoutIntent = new Intent(context, WorkoutActivity.class);
                // dayClicked is the zero-based row position within the chosen week, not an index
                // into the full day table.
                workoutIntent.putExtra("dayClicked", position);
                workoutIntent.putExtra("weekClicked", weekClicked);
                startActivity(workoutIntent);
                // The interstitial is shown only if it has already finished loading, and only
                // after the workout screen has been started.
                if (GlobalClass.preLoadIntersitial.getAd().isLoaded())
                    GlobalClass.preLoadIntersitial.getAd().show();

                GlobalClass.firebaseanalytics("DAYS CLICK", "DAY CLICKED",DaysActivity.this);
            }
        });

        initializeAds();

    }

    private void LoadData() {
        SqlLiteDbHelper myDbHelper = new SqlLiteDbHelper(this);

        myDbHelper.getReadableDatabase();

        try {
            myDbHelper.createDataBase();
        } catch (IOException ioe) {
            // A failure to create the database becomes an Error that ends the activity, instead of
            // leaving an empty list.
            throw new Error("Unable to create database");
        }
        try {
            myDbHelper.openDataBase();
        } catch (SQLException sqle) {
            throw sqle;
        }

        List<DaysModel> allDays = myDbHelper.getDaysData();
        // Holds just the chosen week's seven days, the rows being in week and day order.
        daysModels.clear();
        // Example: weekClicked 2 takes rows 14 to 20, because the end index 21 is exclusive. The
        // full list must hold at least weekClicked*7+7 rows, or subList throws
        // IndexOutOfBoundsException.
        daysModels.addAll(allDays.subList(weekClicked * 7, weekClicked * 7 + 7));

        Log.i("list", "size: " + allDays.size());
    }

    private boolean isNetworkConnected() {
        ConnectivityManager mgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        final NetworkInfo netInfo = mgr.getActiveNetworkInfo();

        // Returns true only when an active network exists and reports itself both connected and
        // available. getActiveNetworkInfo returns null when there is no active network.
        return (netInfo != null && netInfo.isConnected() && netInfo.isAvailable());
    }

    private void initializeAds() {
        adview = findViewById(R.id.adView);
        adImage = findViewById(R.id.adimg);

        // Both views start hidden. Only the banner is shown again, and only when a network is up
        // at creation.
        adImage.setVisibility(View.GONE);
        adview.setVisibility(View.GONE);

        /* Check network availability */
        if (isNetworkConnected())
            adview.setVisibility(View.VISIBLE);
        else
            adview.setVisibility(View.GONE);

        // The listener is attached here in onCreate, so it is in place before onResume makes the
        // first load attempt.
        setAdsListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        startAdsCall();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The offline retry waits while the screen is away; onResume starts it again.
        adsHandler.removeCallbacks(sendUpdatesAdsToUI);
    }

    private final void updateUIAds() {

        /* check network whether internet connection available or not */
        if (isNetworkConnected()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adview.loadAd(adRequest);
        } else {
            // While offline, the next attempt is scheduled networkRefreshTime later, which is
            // 10000 ms. The loop ends once a connection appears, because the online branch loads
            // an ad and does not repost.
            timerValue = networkRefreshTime;
            // Removing any pending copy first keeps at most one retry queued on the handler.
            adsHandler.removeCallbacks(sendUpdatesAdsToUI);
            adsHandler.postDelayed(sendUpdatesAdsToUI, timerValue);
        }
    }

    /**
     * The runnable runs on the main thread, because adsHandler was created on it together with the
     * activity. This lets it touch the AdView directly.
     */
    private Runnable sendUpdatesAdsToUI = new Runnable() {

        @Override
        public void run() {
            updateUIAds();
        }
    };

    public void startAdsCall() {
        if (isNetworkConnected())
            adview.setVisibility(View.VISIBLE);
        else
            adview.setVisibility(View.GONE);

        adview.resume();
        adsHandler.removeCallbacks(sendUpdatesAdsToUI);
        // A delay of 0 queues the first attempt for the main looper's next pass instead of running
        // it inside onResume.
        adsHandler.postDelayed(sendUpdatesAdsToUI, 0);
    }

    private void setAdsListener() {
        adview.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed load only hides the banner. No retry is scheduled from here, so the
                // next attempt comes with the next onResume.
                adview.setVisibility(View.GONE);
            }

            @Override
            public void onAdLeftApplication() {

            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onAdLoaded() {
                adview.setVisibility(View.VISIBLE);
            }
        });
    }

}
