/*
 * Reads the app's version name, and starts a mail intent addressed to the feedback address from
 * resources.
 */
package com.pelveria.game.halloween.two.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.pelveria.game.halloween.two.R;

public class Utility {
    public static String getAppVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An empty string stands for a missing package entry.
            return "";
        }
    }

    public static void sendEmailToOffical(Context context, String subject) {
        // ACTION_SENDTO with a mailto: URI is answered by mail apps, and the subject travels as
        // EXTRA_SUBJECT.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.feedback_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        context.startActivity(intent);
    }
}
