/*
 * Requests one native ad. When it arrives, the caller's layout is inflated into adsNative,
 * replacing whatever was there, and OnNativeAdsShow is called. The ad is also kept in
 * AdsConstants.mNativeLoad. Load failures and clicks go to the matching OnNativeAds callbacks.
 */
package com.ixvimex.photo.image.resize.cut.tools.ads

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAdView
import com.ixvimex.photo.image.resize.cut.tools.ads.InterFace.NativeAD
import com.ixvimex.photo.image.resize.cut.tools.ads.InterFace.OnNativeAds

/** Native ads for AdsManageFinal: a loaded ad is shown in the caller's layout inside adsNative. */
object NativeAdsFinal {

    fun loadNativeAd(
        context: Context,
        adsNative: ViewGroup,
        mlayout: Int,
        nativeAD: NativeAD,
        onNativeAds: OnNativeAds
    ) {
        AdLoader.Builder(context, AdsConstants.AD_NativeAds)
            .forNativeAd { nativeAd ->
                AdsConstants.mNativeLoad = nativeAd
                // attachToRoot is false, so the view is added only once, after the old children
                // are removed. If the layout's root is not a NativeAdView, the ad is not bound to
                // it, but the view is still added and OnNativeAdsShow still fires.
                val adView = LayoutInflater.from(context).inflate(mlayout, adsNative, false)
                (adView as? NativeAdView)?.setNativeAd(nativeAd)
                adsNative.removeAllViews()
                adsNative.addView(adView)
                onNativeAds.OnNativeAdsShow()
            }
            .withAdListener(object : AdListener() {
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    onNativeAds.OnNativeAdsError()
                }

                override fun onAdClicked() {
                    onNativeAds.OnNativeAdsClick()
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }
}
