// Stand-in for RevenueCat (purchases-android): no store, so no offerings; every request ends in the error callback.
package com.revenuecat.purchases;

import android.os.Handler;
import android.os.Looper;

public class Purchases {
    public static boolean debugLogsEnabled;
    public static Purchases sharedInstance;

    private Purchases() {
    }

    public static Purchases configure(PurchasesConfiguration configuration) {
        sharedInstance = new Purchases();
        return sharedInstance;
    }

    /** Reports an error on the main looper: no offerings can be had. */
    public void getOfferings(final ReceiveOfferingsCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onError(new PurchasesError("STORE_PROBLEM", "No store available (stand-in)"));
            }
        });
    }
}
