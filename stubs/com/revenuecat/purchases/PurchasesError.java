// Stand-in for RevenueCat (purchases-android): no store, so no offerings; every request ends in the error callback.
package com.revenuecat.purchases;

public class PurchasesError {
    private final String code;
    private final String message;

    public PurchasesError(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
