package com.facebook;

import android.app.Activity;
import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the Facebook SDK's CallbackManager (sign-in is not rebuilt). It turns the login
 * screen's result into the registered callback: RESULT_OK with the "token" and "user_id" extras
 * succeeds, RESULT_CANCELED cancels, anything else is an error.
 */
public class e_2 {
    private final Map<Integer, h_2<com.facebook.login.h_2>> callbacks = new HashMap<>();

    public static class a {
        public static e_2 a() {
            return new e_2();
        }
    }

    public void register(int requestCode, h_2<com.facebook.login.h_2> callback) {
        callbacks.put(requestCode, callback);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        h_2<com.facebook.login.h_2> callback = callbacks.get(requestCode);
        if (callback == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("token")) {
            callback.onSuccess(new com.facebook.login.h_2(
                    new AccessToken(data.getStringExtra("token"), data.getStringExtra("user_id"))));
        } else if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
        } else {
            callback.onError(new j_2("login failed"));
        }
        return true;
    }
}
