package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for Firebase Remote Config. There is no config server here, so fetchAndActivate
 * activates the values it holds, its defaults.
 */
public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final Map<String, Object> defaults = new HashMap<>();
    private final Map<String, Object> active = new HashMap<>();

    public static FirebaseRemoteConfig getInstance() {
        return INSTANCE;
    }

    public synchronized void setDefaults(Map<String, Object> values) {
        defaults.putAll(values);
    }

    public synchronized boolean fetchAndActivate() {
        active.putAll(defaults);
        return true;
    }

    public synchronized boolean getBoolean(String key) {
        Object value = active.containsKey(key) ? active.get(key) : defaults.get(key);
        return Boolean.parseBoolean(String.valueOf(value));
    }
}
