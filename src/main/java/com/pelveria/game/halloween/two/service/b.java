package com.pelveria.game.halloween.two.service;

import android.content.Context;

/** The server config. */
public class b extends GameService {
    public b(Context context) {
        super(context, "config");
    }
}
