// Stand-in for the maker's subscription library (com.vasundhara.vision.subscription): no store; purchases answer unpaid.
package com.vasundhara.vision.subscription.constants;

public final class Constants {
    /** Product ids; the app overwrites them with the store's when offerings arrive. */
    public static String BASIC_SKU = "";
    public static String PREMIUM_SKU = "";
    public static String PREMIUM_SIX_SKU = "";
    public static boolean interstitialShowing = false;

    private Constants() {
    }
}
