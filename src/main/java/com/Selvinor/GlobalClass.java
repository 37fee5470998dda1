package com.Selvinor;

import ads.PreLoadIntersitial;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * This onCreate runs before any activity, so preLoadIntersitial is set before activities read it.
 */
public class GlobalClass extends Application {
    public static PreLoadIntersitial preLoadIntersitial;

    @Override
    public void onCreate() {
        super.onCreate();
        preLoadIntersitial = new PreLoadIntersitial(this);
    }
    public static void firebaseanalytics(String eventname, String logevent, Context context) {
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(context);
        Bundle bundle = new Bundle();
        // eventname goes in the "value" parameter, and logevent names the event.
        bundle.putString("value", eventname);
        firebaseAnalytics.logEvent(logevent, bundle);
    }
}
