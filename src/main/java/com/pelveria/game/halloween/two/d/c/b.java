/*
 * Contract for the activity that owns the billing manager and hears back from it.
 */
package com.pelveria.game.halloween.two.d.c;

public interface b {
    a getBillingManager();

    void notifyBillingManagerReady();

    void onPurchaseSuccess(String skuId);
}
