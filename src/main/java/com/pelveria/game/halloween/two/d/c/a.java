/*
 * Wraps a BillingClient that connects in the constructor and records the connection result code.
 * The same object is the client's purchases-updated listener. Results go to listener b:
 * setup-finished only on code 0, and the purchase list on a successful update. A failure call
 * comes otherwise, and consume-finished comes with the sku after a successful consume.
 */
package com.pelveria.game.halloween.two.d.c;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.f_2;
import com.android.billingclient.api.k_2;
import com.android.billingclient.api.m;

import java.util.List;

/** The billing manager: connects to the store at once and hands its answers to the listener. */
public class a implements BillingClient.PurchasesUpdatedListener {
    private final Activity activity;
    private final com.pelveria.game.halloween.two.b listener;
    private final BillingClient client;
    /**
     * Set to -1 again by j after the connection ends.
     */
    private int connectionResult = -1;

    public a(Activity activity, com.pelveria.game.halloween.two.b listener) {
        this.activity = activity;
        this.listener = listener;
        client = new BillingClient(activity, this);
        client.startConnection(result -> {
            connectionResult = result.a();
            // Only code 0 is treated as success; other codes are stored, but the listener is not
            // told.
            if (connectionResult == 0) {
                listener.onBillingClientSetupFinished();
            }
        });
    }

    /** The connection's result code, -1 until connected. */
    public int l() {
        return connectionResult;
    }

    public void r(String type, List<String> skus, m detailsListener) {
        client.querySkuDetailsAsync(type, skus, detailsListener);
    }

    public void n(k_2 details, String type) {
        client.launchBillingFlow(activity, details);
    }

    public void q() {
        // This synchronous query of owned in-app purchases goes down the same path as live
        // updates, so unconsumed purchases are verified and consumed again.
        listener.onPurchasesUpdated(client.queryPurchases("inapp"));
    }

    public void j() {
        client.endConnection();
        connectionResult = -1;
    }

    public void consume(Purchase purchase) {
        client.consumeAsync(purchase.getPurchaseToken(), (result, token) -> {
            // A failed consume reports nothing, and the purchase stays owned.
            if (result.a() == 0) {
                listener.onConsumeFinished(purchase.getSku());
            }
        });
    }

    @Override
    public void onPurchasesUpdated(f_2 result, List<Purchase> purchases) {
        // A success code with a null list still counts as a failure.
        if (result.a() == 0 && purchases != null) {
            listener.onPurchasesUpdated(purchases);
        } else {
            listener.i();
        }
    }
}
