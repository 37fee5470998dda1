/*
 * Lists the program's weeks and opens DaysActivity for the tapped one. onCreate fills totalWeeks
 * with four entries, each the launcher icon resource id, and hands them to WeeksListAdapter. A
 * tapped row's position is passed on as the zero-based weekClicked extra. The banner ad follows
 * the same online check, ten-second offline retry and listener-driven visibility as the other
 * screens, started in onResume and cancelled in onPause.
 */
package com.Selvinor;

import adapter.WeeksListAdapter;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

public class WeeksActivity extends AppCompatActivity {

    ListView lvWeeks;
    ArrayList<Integer> totalWeeks = new ArrayList<Integer>();
    ImageView ivBack, adImage;

    AdView adview;
    private final Handler adsHandler = new Handler();
    private int timerValue = 3000;
    private int networkRefreshTime = 10000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weeks);

        lvWeeks = findViewById(R.id.lv_weeks);

        // The values are drawable ids for the adapter. A row position becomes weekClicked in
        // DaysActivity, which reads rows weekClicked*7 to weekClicked*7+6. For example, position 3
        // needs at least 28 rows in the day table.
        totalWeeks.add(R.mipmap.ic_launcher);
        totalWeeks.add(R.mipmap.ic_launcher);
        totalWeeks.add(R.mipmap.ic_launcher);
        totalWeeks.add(R.mipmap.ic_launcher);

        WeeksListAdapter weeksListAdapter = new WeeksListAdapter(WeeksActivity.this, totalWeeks);
        lvWeeks.setAdapter(weeksListAdapter);

        lvWeeks.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent daysAct = new Intent(WeeksActivity.this, DaysActivity.class);
                // The zero-based row position is used directly as the week index.
                daysAct.putExtra("weekClicked", position);
                startActivity(daysAct);
                // The interstitial is shown only when it has already loaded, after DaysActivity
                // has been started.
                if (GlobalClass.preLoadIntersitial.getAd().isLoaded())
                    GlobalClass.preLoadIntersitial.getAd().show();
                GlobalClass.firebaseanalytics("WEEK CLICK", "WEEK CLICKED",WeeksActivity.this);
            }
        });

        initializeAds();
    }

    private boolean isNetworkConnected() {
        ConnectivityManager mgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        final NetworkInfo netInfo = mgr.getActiveNetworkInfo();

        // This is false when no network is active, since getActiveNetworkInfo then returns null.
        // It is true only when the active network is both connected and available.
        return (netInfo != null && netInfo.isConnected() && netInfo.isAvailable());
    }

    private void initializeAds() {
        adview = findViewById(R.id.adView);
        adImage = findViewById(R.id.adimg);

        adImage.setVisibility(View.GONE);
        // The banner starts hidden and is shown here only if a network is up at creation. adImage
        // stays hidden.
        adview.setVisibility(View.GONE);

        /* Check network availability */
        if (isNetworkConnected())
            adview.setVisibility(View.VISIBLE);
        else
            adview.setVisibility(View.GONE);

        // The listener is registered in onCreate, so it is in place before the first load that
        // onResume posts.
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
            // While offline, each retry waits networkRefreshTime, 10 seconds. The chain stops once
            // a connection lets a load request go out.
            timerValue = networkRefreshTime;
            adsHandler.removeCallbacks(sendUpdatesAdsToUI);
            // Removing first keeps a single pending retry on the handler.
            adsHandler.postDelayed(sendUpdatesAdsToUI, timerValue);
        }
    }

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
        // Zero delay queues the first attempt on the main looper right after onResume returns.
        adsHandler.postDelayed(sendUpdatesAdsToUI, 0);
    }

    private void setAdsListener() {
        adview.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // On a failed load the banner is hidden, and no retry is scheduled from this
                // callback.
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
                // A loaded ad makes the banner visible regardless of the earlier network check.
                adview.setVisibility(View.VISIBLE);
            }
        });
    }
}
