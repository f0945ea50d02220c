// Stand-in for RevenueCat (purchases-android): no store, so no offerings; every request ends in the error callback.
package com.revenuecat.purchases;

public class StoreProduct {
    StoreProduct() {
    }

    public String getSku() { return null; }
    public String getPrice() { return null; }
    public String getOriginalPrice() { return null; }
    public String getFreeTrialPeriod() { return null; }
    public String getTitle() { return null; }
    public String getDescription() { return null; }
    public String getSubscriptionPeriod() { return null; }
}
