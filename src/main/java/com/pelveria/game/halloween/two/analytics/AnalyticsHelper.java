/*
 * Logs analytics events through FirebaseAnalyticsHelper, with action and label packed into a
 * Bundle, optionally gated by a remote config flag.
 */
package com.pelveria.game.halloween.two.analytics;

import android.os.Bundle;

import com.pelveria.game.halloween.two.config.RemoteConfigHelper;

public class AnalyticsHelper {
    public static void sendEvents(String category, String action, String label) {
        // The flag reads true by default once RemoteConfigHelper.init has set its defaults.
        if (RemoteConfigHelper.isUserBehaviorLogEnable()) {
            sendRealTimeEvents(category, action, label);
        }
    }

    /**
     * Skips the flag check.
     */
    public static void sendRealTimeEvents(String category, String action, String label) {
        Bundle bundle = new Bundle();
        bundle.putString("action", action);
        bundle.putString("label", label);
        FirebaseAnalyticsHelper.sendEvent(category, bundle);
    }
}
