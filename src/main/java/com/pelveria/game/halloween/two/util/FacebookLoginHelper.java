/*
 * Handles Facebook login results. It shows a toast on cancel or failure and stores the user id and
 * the login token in default shared preferences. The token goes under AppInfo.KEY_LOGIN_TOKEN,
 * which AppInfo.getLoginToken reads for level requests. The user id outcome is reported to the
 * activity's callback.
 */
package com.pelveria.game.halloween.two.util;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.text.TextUtils;
import android.widget.Toast;

import com.facebook.AccessToken;
import com.facebook.login.widget.LoginButton;
import com.pelveria.game.halloween.two.UnityPlayerActivity;

public class FacebookLoginHelper {
    private static final String KEY_FB_USER_ID = "fb_user_id";

    public static void showLoginFailed(Activity activity, LoginButton loginButton, boolean cancelled) {
        Toast.makeText(activity, cancelled ? "Login cancelled" : "Login failed", Toast.LENGTH_SHORT).show();
    }

    public static void saveUserId(Activity activity, AccessToken token, LoginButton loginButton, UnityPlayerActivity.FbInfoCallback callback) {
        // An empty or null user id fails the callback and stores nothing.
        if (TextUtils.isEmpty(token.getUserId())) {
            callback.onInfoFailed();
            return;
        }
        // apply writes to disk asynchronously, but the in-memory preferences already hold the id
        // when onInfoLoaded runs.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(KEY_FB_USER_ID, token.getUserId()).apply();
        callback.onInfoLoaded();
    }

    public static void saveLoginToken(Activity activity, AccessToken token) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(e.a.d.f.AppInfo.KEY_LOGIN_TOKEN, token.getToken()).apply();
    }
}
