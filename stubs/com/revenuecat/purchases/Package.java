// Stand-in for RevenueCat (purchases-android): no store, so no offerings; every request ends in the error callback.
package com.revenuecat.purchases;

public class Package {
    private final StoreProduct product;

    Package(StoreProduct product) {
        this.product = product;
    }

    public StoreProduct getProduct() {
        return product;
    }
}
