package com.facebook.appevents;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for the Facebook SDK's AppEventsLogger: each event is written to Log with tag
 * "AppEvents".
 */
public class AppEventsLogger {
    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger();
    }

    public void logEvent(String name) {
        Log.i("AppEvents", name);
    }

    public void logEvent(String name, Bundle parameters) {
        Log.i("AppEvents", name + " " + parameters);
    }
}
