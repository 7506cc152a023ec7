package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for Firebase Analytics: events and user properties are written to Log with tag
 * "Firebase".
 */
public class FirebaseAnalytics {
    public static FirebaseAnalytics getInstance(Context context) {
        return new FirebaseAnalytics();
    }

    public void logEvent(String name, Bundle parameters) {
        Log.i("Firebase", "event " + name + " " + parameters);
    }

    public void setUserProperty(String name, String value) {
        Log.i("Firebase", "property " + name + "=" + value);
    }
}
