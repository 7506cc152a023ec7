/*
 * Publishes the running Application through a static field when it is created, and hands out its
 * default shared preferences.
 */
package com.pelveria.game.halloween.two;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public class MyApplication extends Application {
    /**
     * Null until onCreate has run.
     */
    public static MyApplication a_4;

    @Override
    public void onCreate() {
        super.onCreate();
        a_4 = this;
    }

    public SharedPreferences b() {
        return PreferenceManager.getDefaultSharedPreferences(this);
    }
}
