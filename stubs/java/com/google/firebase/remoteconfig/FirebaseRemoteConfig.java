package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Remote Config. There is no config server here, so the values it holds are
 * its defaults, and fetchAndActivate has nothing new to activate.
 */
public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final Map<String, Object> defaults = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public synchronized void setDefaults(Map<String, Object> values) {
        defaults.putAll(values);
    }

    public boolean fetchAndActivate() {
        return true;
    }

    public synchronized boolean getBoolean(String key) {
        return Boolean.parseBoolean(String.valueOf(defaults.get(key)));
    }
}
