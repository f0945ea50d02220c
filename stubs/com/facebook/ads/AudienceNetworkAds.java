// Stand-in for Facebook Audience Network (com.facebook.ads): no ad is ever loaded or shown.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }

    public static boolean isInitialized(Context context) {
        return true;
    }
}
