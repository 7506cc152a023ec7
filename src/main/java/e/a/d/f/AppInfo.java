/*
 * Reads app and device facts from the Context: the stored login token, the version code, the label
 * and ANDROID_ID. FacebookLoginHelper writes the token under KEY_LOGIN_TOKEN into the same default
 * shared preferences, so both sides depend on this one key.
 */
package e.a.d.f;

import android.content.Context;
import android.content.pm.PackageManager;
import android.preference.PreferenceManager;
import android.provider.Settings;

public class AppInfo {
    public static final String KEY_LOGIN_TOKEN = "login_token";

    /** The saved login token, "" when there is none. */
    public static String getLoginToken(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_LOGIN_TOKEN, "");
    }

    /** The app's version code. */
    public static int getVersionCode(Context context) {
        try {
            // Reads the int versionCode field of PackageInfo.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // 0 stands for a missing package entry.
            return 0;
        }
    }

    /** The app's label. */
    public static String getAppLabel(Context context) {
        // loadLabel falls back to the package name when no label is set.
        return context.getApplicationInfo().loadLabel(context.getPackageManager()).toString();
    }

    /** The device's ANDROID_ID. */
    public static String getAndroidId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
