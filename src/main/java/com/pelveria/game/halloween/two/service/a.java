package com.pelveria.game.halloween.two.service;

import android.content.Context;

import l.a.c.d_2;

/** Gift code verification. */
public class a extends GameService {
    public a(Context context) {
        super(context, "gift");
    }

    public d_2 h(String code) {
        return json("code", code);
    }
}
