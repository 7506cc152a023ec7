/*
 * Fetches the server clock on a pool thread by posting to the "time" path and reading
 * data.timestamp, then hands the seconds to the listener on the main thread.
 */
package com.pelveria.game.halloween.two.f;

import android.content.Context;

import com.pelveria.game.halloween.two.service.GameService;

import org.json.JSONException;
import org.json.JSONObject;

/** Asks the server's clock and hands its seconds to the listener; nothing when there is no answer. */
public class TimeTask extends e.a.d.f.BackgroundTask<Void, Void, Long> {
    private final Context context;
    private final Listener listener;

    public interface Listener {
        void onTimestamp(long timestamp);
    }

    public TimeTask(Context context, Listener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    protected Long runInBackground(Void... params) {
        JSONObject json = new GameService(context, "time").json();
        try {
            // A null response gives null, and so does a missing data object or timestamp key,
            // whose JSONException is caught.
            return json == null ? null : json.getJSONObject("data").getLong("timestamp");
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    protected void onResult(Long timestamp) {
        if (timestamp != null) {
            listener.onTimestamp(timestamp);
        }
    }
}
