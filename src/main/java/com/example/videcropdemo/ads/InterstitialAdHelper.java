/*
 * Holds one lazily created, shared instance and declares a callback interface for load, failure
 * and close events.
 */
package com.example.videcropdemo.ads;

public class InterstitialAdHelper {
    public String tag = "Ads_Ads";

    public static InterstitialAdHelper instance;

    /**
     * The outer null check skips the lock once the instance exists, and the inner check keeps two
     * threads that both saw null from each creating one.
     */
    public static InterstitialAdHelper getInstance() {
        if (instance == null) {
            synchronized (InterstitialAdHelper.class) {
                if (instance == null) {
                    instance = new InterstitialAdHelper();
                }
            }
        }
        return instance;
    }

    public interface onInterstitialAdListener {
        void onLoad();

        void onFailed();

        void onClosed();
    }


}
