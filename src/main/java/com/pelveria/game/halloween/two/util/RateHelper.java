/*
 * Opens the app's own store page through a view intent on a market: URI.
 */
package com.pelveria.game.halloween.two.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public class RateHelper {
    public static void openStorePage(Activity activity) {
        // Throws ActivityNotFoundException if no installed app handles market links.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName())));
    }
}
