// Stand-in for anjlab android-inapp-billing-v3 (obfuscated member names as the app calls them): no store; nothing is owned.
package com.anjlab.android.iab.v3;

import android.content.Context;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * s() = initialize, w() = listOwnedSubscriptions, q(id) = getSubscriptionTransactionDetails,
 * v(id) = isSubscribed, x() = loadOwnedPurchasesFromGoogle. Nothing is owned unless a test
 * calls {@link #setTestSubscription}.
 */
public class BillingProcessor {
    public interface IBillingHandler {
        /** onPurchaseHistoryRestored */
        void h();

        /** onBillingInitialized */
        void m();

        void onProductPurchased(String productId, TransactionDetails details);

        void onBillingError(int errorCode, Throwable error);
    }

    /** BILLING_RESPONSE_RESULT_BILLING_UNAVAILABLE */
    public static final int BILLING_UNAVAILABLE = 3;

    private static final Map<String, TransactionDetails> testOwned = new LinkedHashMap<>();

    /** Test hook: records an owned subscription (null details clears them all). */
    public static void setTestSubscription(String productId, TransactionDetails details) {
        if (details == null) {
            testOwned.clear();
        } else {
            testOwned.put(productId, details);
        }
    }

    private final IBillingHandler handler;

    public BillingProcessor(Context context, String licenseKey, IBillingHandler handler) {
        this.handler = handler;
    }

    /** initialize: there is no billing service to bind, so the handler gets an error. */
    public void s() {
        if (handler != null) {
            handler.onBillingError(BILLING_UNAVAILABLE, null);
        }
    }

    public List<String> w() {
        return new ArrayList<>(testOwned.keySet());
    }

    public TransactionDetails q(String productId) {
        return testOwned.get(productId);
    }

    public boolean v(String productId) {
        return testOwned.containsKey(productId);
    }

    public boolean x() {
        return false;
    }
}
