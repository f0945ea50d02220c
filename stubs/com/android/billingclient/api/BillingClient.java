// Stand-in for Google Play Billing (billingclient): no store; only the result types the app handles.
package com.android.billingclient.api;

public final class BillingClient {
    public static final class BillingResponseCode {
        public static final int OK = 0;
        public static final int BILLING_UNAVAILABLE = 3;

        private BillingResponseCode() {
        }
    }

    private BillingClient() {
    }
}
