/*
 * Callbacks for an interstitial show: loaded, failed and dismissed.
 */
package com.ixvimex.photo.image.resize.cut.tools.ads.InterFace

interface OnInterAdsShowAds {
    fun OnLoadAds()
    fun OnError()
    fun OnDismissInterstitialAd()
}
