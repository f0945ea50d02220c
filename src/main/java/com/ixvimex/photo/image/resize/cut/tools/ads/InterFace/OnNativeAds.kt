package com.ixvimex.photo.image.resize.cut.tools.ads.InterFace

/** Result of a native ad load: OnNativeAdsShow when one is shown, OnNativeAdsError otherwise. */
interface OnNativeAds {
    fun OnNativeAdsShow()
    fun OnNativeAdsError()
    fun OnNativeAdsClick() {}
}
