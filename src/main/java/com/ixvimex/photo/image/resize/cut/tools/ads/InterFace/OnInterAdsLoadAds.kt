package com.ixvimex.photo.image.resize.cut.tools.ads.InterFace

/** Result of an interstitial load: OnLoadAds when one is ready, OnError when none can be had. */
interface OnInterAdsLoadAds {
    fun OnLoadAds()
    fun OnError()
}
