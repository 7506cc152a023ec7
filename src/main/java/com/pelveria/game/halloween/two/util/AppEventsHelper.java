/*
 * Logs Facebook app events, either by name alone or with one string parameter packed into a
 * Bundle.
 */
package com.pelveria.game.halloween.two.util;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;

public class AppEventsHelper {
    public static void logEvent(AppEventsLogger logger, String event) {
        logger.logEvent(event);
    }

    public static void logEvent(AppEventsLogger logger, String event, String key, String value) {
        Bundle parameters = new Bundle();
        // Each event carries exactly one key-value pair.
        parameters.putString(key, value);
        logger.logEvent(event, parameters);
    }
}
