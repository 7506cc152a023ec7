package com.pelveria.game.halloween.two.e;

/** A server response. */
public class a {
    private final String body;

    public a(String body) {
        this.body = body;
    }

    public String a() {
        return body;
    }
}
