package com.android.billingclient.api;

/**
 * Stand-in for Google Play billing's SkuDetails: a() the price, b() the sku.
 */
public class k_2 {
    private final String sku;
    private final String price;

    public k_2(String sku, String price) {
        this.sku = sku;
        this.price = price;
    }

    public String a() {
        return price;
    }

    public String b() {
        return sku;
    }
}
