package com.facebook.login;

import com.facebook.AccessToken;

/**
 * Stand-in for the Facebook SDK's LoginResult: a() its access token.
 */
public class h_2 {
    private final AccessToken accessToken;

    public h_2(AccessToken accessToken) {
        this.accessToken = accessToken;
    }

    public AccessToken a() {
        return accessToken;
    }
}
