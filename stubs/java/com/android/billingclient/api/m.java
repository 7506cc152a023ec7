package com.android.billingclient.api;

import java.util.List;

/**
 * Stand-in for Google Play billing's SkuDetailsResponseListener.
 */
public interface m {
    void a(f_2 result, List<k_2> details);
}
