/*
 * Listener for each stage of an interstitial, from loading through showing to hiding; the failure
 * call also carries a retry flag.
 */
package com.ixvimex.photo.image.resize.cut.tools.ads.InterFace

/** Step-by-step interstitial events. */
interface OnInterAdsCallback {
    fun onInterstitialAdLoader()
    fun onInterstitialAdLoaded(msg: String?)
    fun onInterstitialAdFailedToload(msg: String?, retry: Boolean)
    fun onInterstitialAdShowLoader()
    fun onInterstitialAdShown()
    fun onInterstitialAdImpression(msg: String?)
    fun onInterstitialAdClicked(msg: String?)
    fun onInterstitialAdHidden(msg: String)
}
