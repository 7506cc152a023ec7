/*
 * Holds one lazily created FirebaseAnalytics instance and sends events and user properties through
 * it.
 */
package com.pelveria.game.halloween.two.analytics;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

public class FirebaseAnalyticsHelper {
    private static FirebaseAnalytics sAnalytics;

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        if (sAnalytics == null) {
            sAnalytics = FirebaseAnalytics.getInstance(context.getApplicationContext());
        }
        return sAnalytics;
    }

    /**
     * Uses the cached instance, so getInstance must have been called before any event is sent.
     */
    public static void sendEvent(String name, Bundle bundle) {
        sAnalytics.logEvent(name, bundle);
    }

    public static void sendEvent(String name, Bundle bundle, String key, String value) {
        // The property is set before the event is logged, so it is already in place for that
        // event.
        sAnalytics.setUserProperty(key, value);
        sendEvent(name, bundle);
    }
}
