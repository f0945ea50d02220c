// Stand-in for RevenueCat (purchases-android): no store, so no offerings; every request ends in the error callback.
package com.revenuecat.purchases;

import java.util.Collections;
import java.util.List;

public class Offering {
    Offering() {
    }

    public List<Package> getAvailablePackages() {
        return Collections.emptyList();
    }
}
