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
public class CallbackManager {
    private final Map<Integer, FacebookCallback<com.facebook.login.LoginResult>> callbacks = new HashMap<>();

    public static class Factory {
        public static CallbackManager create() {
            return new CallbackManager();
        }
    }

    public void register(int requestCode, FacebookCallback<com.facebook.login.LoginResult> callback) {
        callbacks.put(requestCode, callback);
    }

    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        FacebookCallback<com.facebook.login.LoginResult> callback = callbacks.get(requestCode);
        if (callback == null) {
            return false;
        }
        if (resultCode == Activity.RESULT_OK && data != null && data.hasExtra("token")) {
            callback.onSuccess(new com.facebook.login.LoginResult(
                    new AccessToken(data.getStringExtra("token"), data.getStringExtra("user_id"))));
        } else if (resultCode == Activity.RESULT_CANCELED) {
            callback.onCancel();
        } else {
            callback.onError(new FacebookException("login failed"));
        }
        return true;
    }
}
