package com.android.billingclient.api;

/**
 * Stand-in for Google Play billing's BillingResult: a() is the response code, 0 OK, 1 cancelled.
 */
public class f_2 {
    private final int code;

    public f_2(int code) {
        this.code = code;
    }

    public int a() {
        return code;
    }
}
