// Stand-in for RevenueCat (purchases-android): no store, so no offerings; every request ends in the error callback.
package com.revenuecat.purchases;

public interface ReceiveOfferingsCallback {
    void onReceived(Offerings offerings);

    void onError(PurchasesError error);
}
