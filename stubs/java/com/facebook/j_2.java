package com.facebook;

/**
 * Stand-in for the Facebook SDK's FacebookException.
 */
public class j_2 extends RuntimeException {
    public j_2(String message) {
        super(message);
    }
}
