/*
 * Receives billing callbacks from the billing manager and turns them into game actions. Ready
 * notices go to the activity, and failures and consumed purchases are sent to a Unity bridge
 * object. Updated purchases are consumed at once, or are first checked through the activity's
 * verifyIap when verification is on. Success reaches Unity only from onConsumeFinished, after the
 * store has confirmed consumption.
 */
package com.pelveria.game.halloween.two;

import android.util.Log;

import com.android.billingclient.api.Purchase;
import com.unity3d.player.UnityPlayer;

import java.util.List;

/** The billing listener: verifies and consumes purchases and tells the game. */
public class b {
    private static final String BRIDGE = "GameMaster(Clone)/BridgeChecker";
    private final UnityPlayerActivity activity;

    /** The answer of a purchase check. */
    public interface b_2 {
        /** No answer. */
        void a(String sku);

        /** Verified. */
        void b(String sku, int state);

        /** Refused. */
        void c(String sku, int state);
    }

    public b(UnityPlayerActivity activity) {
        this.activity = activity;
    }

    public void onBillingClientSetupFinished() {
        activity.notifyBillingManagerReady();
    }

    /** A purchase flow starts. */
    public void l() {
        Log.i("Billing", "purchase flow starts");
    }

    /** The purchase failed. */
    public void i() {
        UnityPlayer.UnitySendMessage(BRIDGE, "OnPurchaseFailed", "");
    }

    public void onPurchasesUpdated(List<Purchase> purchases) {
        for (Purchase purchase : purchases) {
            // With sVerifyEnabled false, each purchase is consumed without a server check.
            if (!UnityPlayerActivity.sVerifyEnabled) {
                activity.getBillingManager().consume(purchase);
                continue;
            }
            // Type 1, the purchase token and the sku go to verifyIap, and the callback decides
            // whether to consume.
            activity.verifyIap(1, purchase.getPurchaseToken(), purchase.getSku(), new b_2() {
                @Override
                public void a(String sku) {
                    i();
                }

                @Override
                public void b(String sku, int state) {
                    // Only a verified purchase is consumed. Refused or unanswered ones stay owned
                    // and are reported as failures, so a later queryPurchases brings them back.
                    activity.getBillingManager().consume(purchase);
                }

                @Override
                public void c(String sku, int state) {
                    i();
                }
            });
        }
    }

    /**
     * The activity records the sku before Unity hears of the success.
     */
    public void onConsumeFinished(String sku) {
        activity.onPurchaseSuccess(sku);
        UnityPlayer.UnitySendMessage(BRIDGE, "OnPurchaseSuccess", sku);
    }
}
