package com.pelveria.game.halloween.two.d;

import android.content.Context;

import com.pelveria.game.halloween.two.service.GameService;

import l.a.c.d_2;

/** Purchase verification. */
public class b extends GameService {
    public b(Context context) {
        super(context, "verify");
    }

    public d_2 h(String type, String signature, String sku) {
        return json("type", type, "signature", signature, "sku", sku);
    }
}
