/*
 * Immutable holder of the body text that GameService.post reads.
 */
package com.pelveria.game.halloween.two.e;

/** A server response. */
public class Response {
    private final String body;

    public Response(String body) {
        this.body = body;
    }

    public String getBody() {
        return body;
    }
}
