// Stand-in for Google Play Billing (billingclient): no store; only the result types the app handles.
package com.android.billingclient.api;

public class Purchase {
    private final String orderId;
    private final String productId;

    public Purchase(String orderId, String productId) {
        this.orderId = orderId;
        this.productId = productId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getProductId() {
        return productId;
    }
}
