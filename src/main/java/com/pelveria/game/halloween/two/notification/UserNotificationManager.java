/*
 * Cancels the posted notification whose id equals the given category, using the application
 * context held in MyApplication.a_4.
 */
package com.pelveria.game.halloween.two.notification;

import android.app.NotificationManager;
import android.content.Context;

import com.pelveria.game.halloween.two.MyApplication;

public class UserNotificationManager {
    public static void launchFromNotification(int category) {
        NotificationManager manager = (NotificationManager) MyApplication.a_4.getSystemService(Context.NOTIFICATION_SERVICE);
        // getSystemService can return null, and then nothing is cancelled.
        if (manager != null) {
            manager.cancel(category);
        }
    }
}
