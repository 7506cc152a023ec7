/*
 * Wraps Firebase Remote Config for one boolean flag that turns user behavior logging on or off.
 */
package com.pelveria.game.halloween.two.config;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.util.Collections;

public class RemoteConfigHelper {
    private static final String USER_BEHAVIOR_LOG_ENABLE = "user_behavior_log_enable";

    public static void init() {
        // The default is true, so logging stays on until a fetched value says otherwise.
        FirebaseRemoteConfig.getInstance().setDefaults(Collections.singletonMap(USER_BEHAVIOR_LOG_ENABLE, true));
    }

    public static void fetchConfig() {
        // Fetched values take effect only after this asynchronous fetch-and-activate completes.
        FirebaseRemoteConfig.getInstance().fetchAndActivate();
    }

    public static boolean isUserBehaviorLogEnable() {
        return FirebaseRemoteConfig.getInstance().getBoolean(USER_BEHAVIOR_LOG_ENABLE);
    }
}
