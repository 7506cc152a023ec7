package e.a.g.l;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import de.greenrobot.event.EventBus;

/** Takes the install referrer's utm_term as the keyword and posts it on the event bus. */
public class ReferrerReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String referrer = intent.getStringExtra("referrer");
        if (referrer == null) {
            return;
        }
        String keyword = Uri.parse("?" + referrer).getQueryParameter("utm_term");
        if (!TextUtils.isEmpty(keyword)) {
            EventBus.getDefault().post(new ReferrerEvent(keyword));
        }
    }
}
