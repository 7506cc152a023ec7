/*
 * Posts a gift code to the "gift" path and returns the parsed JSON, or null on any failure.
 */
package com.pelveria.game.halloween.two.service;

import android.content.Context;

import org.json.JSONObject;

/** Gift code verification. */
public class GiftService extends GameService {
    public GiftService(Context context) {
        super(context, "gift");
    }

    public JSONObject verify(String code) {
        return json("code", code);
    }
}
