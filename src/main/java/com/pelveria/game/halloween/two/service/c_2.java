package com.pelveria.game.halloween.two.service;

import android.content.Context;

import org.json.JSONObject;

/** The home config. */
public class c_2 extends GameService {
    public c_2(Context context) {
        super(context, "home");
    }

    public JSONObject h() {
        return json();
    }
}
