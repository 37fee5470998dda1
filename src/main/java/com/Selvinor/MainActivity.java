/*
 * Start screen of the app. On each creation it schedules a weekly repeating wake-up alarm that
 * broadcasts to Receiver, set for Saturday at the current time of day. It also wires the buttons
 * leading to the weeks list, the about screen, the store page, the rate dialog and the share
 * sheet. Pressing back opens the rate dialog flagged as an exit instead of closing the screen. The
 * static Finish method lets other code close the latest instance. Banner ads follow the same cycle
 * as the other screens: onResume posts a load attempt that retries every ten seconds while
 * offline, and onPause cancels it.
 */
package com.Selvinor;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.util.Calendar;

import utils.Receiver;

public class MainActivity extends Activity implements View.OnClickListener {
    Context context = MainActivity.this;
    Button btnDoIt, about;
    ImageView ivBack, adImage;
    ImageView ivMoreApps, ivAbout, ivRate, ivShare;
    AdView adview;

    private final Handler adsHandler = new Handler();
    private int timerValue = 3000;
    private int networkRefreshTime = 10000;

    /**
     * Holds the most recently created instance, so the static Finish() can close it from
     * elsewhere.
     */
    private static Activity mActivity = null;
    private int appExitDialogPos = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Set up a broadcast intent
        Intent intent = new Intent(this, Receiver.class);
        // Request code 1 with the same Receiver intent gives the same PendingIntent on every
        // creation. setRepeating then replaces the earlier alarm instead of adding another one.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 1, intent, 0);

        Calendar calendar = Calendar.getInstance();

        // Set the alarm day to Saturday
        calendar.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);

        mActivity = this;
        // Setting only DAY_OF_WEEK keeps today's time of day and picks Saturday within the
        // calendar's current week. Depending on today and the locale's first day of week, that
        // moment can already be past. In that case it is moved seven days ahead, so the first
        // alarm fires in the future.
        if (calendar.getTimeInMillis() < System.currentTimeMillis()) {

            // Move the alarm a week ahead
            calendar.add(Calendar.DAY_OF_YEAR, 7);
        }

        // Set the alarm
        AlarmManager alarmManager = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        // RTC_WAKEUP wakes the device at that wall-clock time, and INTERVAL_DAY * 7 repeats the
        // alarm once a week.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, calendar
                .getTimeInMillis(), AlarmManager.INTERVAL_DAY * 7, pendingIntent);

        btnDoIt = findViewById(R.id.btn_do_it);
        btnDoIt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(context, WeeksActivity.class));
                // The interstitial shows over the weeks screen just started, and only if it has
                // already loaded.
                if (GlobalClass.preLoadIntersitial.getAd().isLoaded())
                    GlobalClass.preLoadIntersitial.getAd().show();

                GlobalClass.firebaseanalytics("DO IT", "Do it", MainActivity.this);


            }
        });

        initializeAds();
        // The preloaded interstitial is also shown straight away at creation whenever it is ready.
        if (GlobalClass.preLoadIntersitial.getAd().isLoaded())
            GlobalClass.preLoadIntersitial.getAd().show();

        ivMoreApps = findViewById(R.id.iv_more_apps);
        ivAbout = findViewById(R.id.iv_about);
        ivRate = findViewById(R.id.iv_rate);
        ivShare = findViewById(R.id.iv_share);

        ivMoreApps.setOnClickListener(this);
        ivAbout.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        ivRate.setOnClickListener(this);
    }

    public static void Finish() {
        if (mActivity != null) {
            mActivity.finish();
        }
    }

    @Override
    public void onBackPressed() {
        // super is never called, so back does not finish this screen. The rate screen gets
        // EXITFROMAPP set to true.
        openRateUs(true);
    }

    private void openRateUs(boolean ExitFromApp) {
        appExitDialogPos = 0;
        Intent rate_intent = new Intent(MainActivity.this, RateUsDialog.class);
        // The flag is true when called from a back press and false when called from the rate icon.
        rate_intent.putExtra("EXITFROMAPP", ExitFromApp);
        startActivity(rate_intent);
    }

    private boolean isNetworkConnected() {
        ConnectivityManager mgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        final NetworkInfo netInfo = mgr.getActiveNetworkInfo();

        return (netInfo != null && netInfo.isConnected() && netInfo.isAvailable());
    }

    private void initializeAds() {
        adview = findViewById(R.id.adView);
        adImage = findViewById(R.id.adimg);

        adImage.setVisibility(View.GONE);
        adview.setVisibility(View.GONE);

        /* Check network availability */
        if (isNetworkConnected())
            adview.setVisibility(View.VISIBLE);
        else
            adview.setVisibility(View.GONE);

        setAdsListener();
    }

    @Override
    public void onClick(View v) {
        // Dispatches the four footer icons that were registered with this activity as their
        // listener. Any other id does nothing.
        switch (v.getId()) {
            case R.id.iv_more_apps:
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example%20Developer&hl=en"));
                startActivity(browserIntent);
                GlobalClass.firebaseanalytics("More Apps", "Footer", MainActivity.this);


                break;

            case R.id.iv_about:

                Intent abtIntent = new Intent(MainActivity.this, AboutActivity.class);
                startActivity(abtIntent);
                GlobalClass.firebaseanalytics("About us", "About Screen", MainActivity.this);


                if (GlobalClass.preLoadIntersitial.getAd().isLoaded())
                    GlobalClass.preLoadIntersitial.getAd().show();

                break;

            case R.id.iv_rate:
                openRateUs(false);
                GlobalClass.firebaseanalytics("Rate us", "rate us", MainActivity.this);


                break;

            case R.id.iv_share:
                shareApp();
                GlobalClass.firebaseanalytics("Share", "Share", MainActivity.this);

                break;
        }
    }

    private void shareApp() {
        // Any exception while building or launching the chooser is caught and ignored, so a failed
        // share leaves the screen unchanged.
        try {
            String imageinSD = "app_icon_share.png";

            String imageInSDCard = getExternalCacheDir() + "/" + imageinSD;
            File fileImage = new File(imageInSDCard);
            Uri outputFileUri = Uri.fromFile(fileImage);
            Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
            // The shared text is the share_text string followed directly by the app's store link.
            String shareBody = getString(R.string.share_text) + "https://play.google.com/store/apps/details?id=com.Selvinor&hl=en";
            // The wildcard type lets any app that accepts ACTION_SEND appear in the chooser.
            sharingIntent.setType("*/*");
            sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Gym Trainer");
            sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);

            sharingIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            startActivity(Intent.createChooser(sharingIntent, "Share via"));

        } catch (Exception er)

        {

        }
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

    /**
     * Either loads an ad now or, while offline, schedules itself again through sendUpdatesAdsToUI.
     */
    private final void updateUIAds() {

        /* check network whether internet connection available or not */
        if (isNetworkConnected()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            adview.loadAd(adRequest);
        } else {
            // Offline retries wait 10000 ms each. Nothing is reposted once a load is requested.
            timerValue = networkRefreshTime;
            // Clearing before posting keeps a single retry pending, even if the runnable and
            // onResume both schedule one.
            adsHandler.removeCallbacks(sendUpdatesAdsToUI);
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
        // The first attempt runs on the next main-looper pass. onPause removes it and any later
        // retry.
        adsHandler.postDelayed(sendUpdatesAdsToUI, 0);
    }

    private void setAdsListener() {
        adview.setAdListener(new AdListener() {

            @Override
            public void onAdClosed() {

            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                // A failed load hides the banner until a later onResume or a successful load shows
                // it again.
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
                // A successful load makes the banner visible even if the network check had hidden
                // it.
                adview.setVisibility(View.VISIBLE);
            }
        });
    }

}
