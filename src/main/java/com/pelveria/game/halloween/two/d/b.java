/*
 * Posts a purchase's type, signature and sku to the server's "verify" path and returns the parsed
 * JSON, or null when the request or the parsing fails.
 */
package com.pelveria.game.halloween.two.d;

import android.content.Context;

import com.pelveria.game.halloween.two.service.GameService;

import org.json.JSONObject;

/** Purchase verification. */
public class b extends GameService {
    public b(Context context) {
        super(context, "verify");
    }

    public JSONObject h(String type, String signature, String sku) {
        return json("type", type, "signature", signature, "sku", sku);
    }
}
