// Stand-in for RevenueCat (purchases-android): no store, so no offerings; every request ends in the error callback.
package com.revenuecat.purchases;

public class Offerings {
    Offerings() {
    }

    public Offering getCurrent() {
        return null;
    }
}
