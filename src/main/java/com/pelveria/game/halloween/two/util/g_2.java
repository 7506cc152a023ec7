/*
 * Writes one boolean into default shared preferences asynchronously through apply.
 */
package com.pelveria.game.halloween.two.util;

import android.content.Context;
import android.preference.PreferenceManager;

public class g_2 {
    public static void d(Context context, String key, boolean value) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean(key, value).apply();
    }
}
