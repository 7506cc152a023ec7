package com.pelveria.game.halloween.two.util;

import android.os.Bundle;

import com.facebook.appevents.g_2;

public class a {
    public static void c(g_2 logger, String event) {
        logger.logEvent(event);
    }

    public static void d(g_2 logger, String event, String key, String value) {
        Bundle parameters = new Bundle();
        parameters.putString(key, value);
        logger.logEvent(event, parameters);
    }
}
