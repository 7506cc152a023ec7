package com.pelveria.game.halloween.two.service;

import android.content.Context;

import org.json.JSONObject;

/** Gift code verification. */
public class a extends GameService {
    public a(Context context) {
        super(context, "gift");
    }

    public JSONObject h(String code) {
        return json("code", code);
    }
}
