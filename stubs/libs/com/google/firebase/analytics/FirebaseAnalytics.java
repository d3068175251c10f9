// Stand-in for com.google.firebase.analytics.FirebaseAnalytics (Firebase Analytics, not served
// here). Analytics is a remote service: this stand-in only lets the code run and collects nothing.
package com.google.firebase.analytics;

import android.content.Context;
import android.util.Log;

public final class FirebaseAnalytics {

    private static FirebaseAnalytics sInstance;

    private FirebaseAnalytics() {
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (sInstance == null) {
            Log.i("FirebaseAnalytics", "Analytics stand-in: no events are collected or sent");
            sInstance = new FirebaseAnalytics();
        }
        return sInstance;
    }
}
