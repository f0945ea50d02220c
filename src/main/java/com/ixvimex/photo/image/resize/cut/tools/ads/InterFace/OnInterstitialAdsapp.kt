package com.ixvimex.photo.image.resize.cut.tools.ads.InterFace

/** Result of showing an interstitial: OnDismissAds after it closes, OnError when it cannot show. */
interface OnInterstitialAdsapp {
    fun OnDismissAds()
    fun OnError()
}
