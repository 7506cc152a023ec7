package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for Google Play billing's client (billing is not rebuilt). It connects at once, knows
 * no products and sells nothing: a purchase flow ends cancelled. Only a test's own call adds a
 * product (addProduct) or lets the next flow pay (payNextFlow). A bought purchase stays owned
 * until it is consumed. Answers come on the main thread, as the real client's do.
 */
public class BillingClient {
    public interface BillingClientStateListener {
        void onBillingSetupFinished(f_2 result);
    }

    public interface PurchasesUpdatedListener {
        void onPurchasesUpdated(f_2 result, List<Purchase> purchases);
    }

    public interface ConsumeResponseListener {
        void onConsumeResponse(f_2 result, String purchaseToken);
    }

    private static final Map<String, String> products = new LinkedHashMap<>();
    private static final List<Purchase> owned = new ArrayList<>();
    private static boolean payNextFlow;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final PurchasesUpdatedListener listener;

    public BillingClient(Context context, PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static void addProduct(String sku, String price) {
        products.put(sku, price);
    }

    public static void payNextFlow() {
        payNextFlow = true;
    }

    public void startConnection(BillingClientStateListener stateListener) {
        handler.post(() -> stateListener.onBillingSetupFinished(new f_2(0)));
    }

    public void endConnection() {
        handler.removeCallbacksAndMessages(null);
    }

    public void querySkuDetailsAsync(String type, List<String> skus, m detailsListener) {
        List<k_2> details = new ArrayList<>();
        for (String sku : skus) {
            if (products.containsKey(sku)) {
                details.add(new k_2(sku, products.get(sku)));
            }
        }
        handler.post(() -> detailsListener.a(new f_2(0), details));
    }

    public f_2 launchBillingFlow(Activity activity, k_2 details) {
        Purchase purchase = null;
        if (payNextFlow && products.containsKey(details.b())) {
            payNextFlow = false;
            purchase = new Purchase(details.b(), UUID.randomUUID().toString());
            owned.add(purchase);
        }
        List<Purchase> bought = purchase == null ? null : Collections.singletonList(purchase);
        handler.post(() -> listener.onPurchasesUpdated(new f_2(bought == null ? 1 : 0), bought));
        return new f_2(0);
    }

    public List<Purchase> queryPurchases(String type) {
        return new ArrayList<>(owned);
    }

    public void consumeAsync(String purchaseToken, ConsumeResponseListener consumeListener) {
        boolean consumed = owned.removeIf(p -> p.getPurchaseToken().equals(purchaseToken));
        handler.post(() -> consumeListener.onConsumeResponse(new f_2(consumed ? 0 : 8), purchaseToken));
    }
}
