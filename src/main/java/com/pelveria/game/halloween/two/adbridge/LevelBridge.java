package com.pelveria.game.halloween.two.adbridge;

import com.pelveria.game.halloween.two.MyApplication;
import com.pelveria.game.halloween.two.service.GameService;
import com.unity3d.player.UnityPlayer;

import l.a.c.d_2;

public class LevelBridge {
    /** Asks the level data with the saved login token and sends its data to Unity. */
    public static void reqLevelCf() {
        new e.a.d.f.b<Void, Void, d_2>() {
            @Override
            protected d_2 e(Void... params) {
                return new GameService(MyApplication.a_4, "level").json("token", e.a.d.f.a.a(MyApplication.a_4));
            }

            @Override
            protected void l(d_2 json) {
                d_2 data = json == null ? null : json.q("data");
                if (data != null) {
                    UnityPlayer.UnitySendMessage("GameMaster(Clone)/BridgeChecker", "OnLevelConfigRefresh", data.toString());
                }
            }
        }.f();
    }
}
