// Stand-in for Facebook Audience Network (com.facebook.ads): no ad is ever loaded or shown.
package com.facebook.ads;

public interface InterstitialAdListener extends AdListener {
    void onInterstitialDisplayed(Ad ad);

    void onInterstitialDismissed(Ad ad);
}
