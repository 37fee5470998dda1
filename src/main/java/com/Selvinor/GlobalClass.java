/*
 * Application subclass that builds one shared interstitial loader when the process starts. It also
 * offers a static helper that logs analytics events.
 */
package com.Selvinor;

import ads.PreLoadIntersitial;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class GlobalClass extends Application {
    /**
     * Created in onCreate before any activity starts, so the activities call getAd() on it without
     * a null check.
     */
    public static PreLoadIntersitial preLoadIntersitial;

    @Override
    public void onCreate() {
        super.onCreate();
        preLoadIntersitial = new PreLoadIntersitial(this);
    }
    public static void firebaseanalytics(String value, String eventName, Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        bundle.putString("value", value);
        firebaseAnalytics.logEvent(eventName, bundle);
    }
}
