package com.pelveria.game.halloween.two.service;

import android.content.Context;

import l.a.c.d_2;

/** The home config. */
public class c_2 extends GameService {
    public c_2(Context context) {
        super(context, "home");
    }

    public d_2 h() {
        return json();
    }
}
