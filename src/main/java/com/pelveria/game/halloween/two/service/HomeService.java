/*
 * Posts an empty form to the "home" path and returns the parsed JSON or null.
 */
package com.pelveria.game.halloween.two.service;

import android.content.Context;

import org.json.JSONObject;

/** The home config. */
public class HomeService extends GameService {
    public HomeService(Context context) {
        super(context, "home");
    }

    public JSONObject fetch() {
        return json();
    }
}
