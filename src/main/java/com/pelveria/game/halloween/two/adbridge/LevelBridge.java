/*
 * Fetches level data from the game server's "level" path on a pool thread, posting the saved login
 * token as a form field. On the main thread it forwards the response's "data" object, as JSON
 * text, to a Unity bridge object.
 */
package com.pelveria.game.halloween.two.adbridge;

import com.pelveria.game.halloween.two.MyApplication;
import com.pelveria.game.halloween.two.service.GameService;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;

public class LevelBridge {
    /** Asks the level data with the saved login token and sends its data to Unity. */
    public static void reqLevelCf() {
        new e.a.d.f.BackgroundTask<Void, Void, JSONObject>() {
            @Override
            protected JSONObject runInBackground(Void... params) {
                return new GameService(MyApplication.a_4, "level").json("token", e.a.d.f.AppInfo.getLoginToken(MyApplication.a_4));
            }

            @Override
            protected void onResult(JSONObject json) {
                // A null response (failed connection, non-200 status or unparseable body) or a
                // missing "data" key sends nothing to Unity.
                JSONObject data = json == null ? null : json.optJSONObject("data");
                if (data != null) {
                    UnityPlayer.UnitySendMessage("GameMaster(Clone)/BridgeChecker", "OnLevelConfigRefresh", data.toString());
                }
            }
        }.start();
    }
}
