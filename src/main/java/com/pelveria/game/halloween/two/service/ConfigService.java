/*
 * A GameService bound to the server's "config" path; callers use the inherited json or post
 * methods.
 */
package com.pelveria.game.halloween.two.service;

import android.content.Context;

/** The server config. */
public class ConfigService extends GameService {
    public ConfigService(Context context) {
        super(context, "config");
    }
}
