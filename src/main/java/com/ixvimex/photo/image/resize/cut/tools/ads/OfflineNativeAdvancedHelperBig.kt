/*
 * The three public loaders all call the same load, which sends a native ad request and puts a new
 * NativeAdView in the frame on success. Only one ad is kept in nativeAd: a new ad destroys the old
 * one, and onDestroy releases it. Premium users and a null frame skip the request and get 0 at
 * once.
 */
package com.ixvimex.photo.image.resize.cut.tools.ads

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Big native ads for the home and result screens. The callback gets 1 when an ad is shown in the
 * slot and 0 when there is none (the slot is then hidden).
 */
object OfflineNativeAdvancedHelperBig {
    /** Set by callers once a request has gone out for the current screen. */
    var requestSend = false

    /**
     * Holds the ad currently shown, so it can be destroyed when it is replaced or in onDestroy.
     */
    private var nativeAd: NativeAd? = null

    fun loadOfflineNativeAdvance(context: Context, isPremium: Boolean, frameLayout: ViewGroup?, callback: (Int) -> Unit) {
        load(context, isPremium, frameLayout, callback)
    }

    fun loadOfflineNativeHomeAdvanceBig(context: Context, isPremium: Boolean, frameLayout: ViewGroup?, callback: (Int) -> Unit) {
        load(context, isPremium, frameLayout, callback)
    }

    fun loadOfflineNativeHomeBig(context: Context, isPremium: Boolean, frameLayout: ViewGroup?, callback: (Int) -> Unit) {
        load(context, isPremium, frameLayout, callback)
    }

    /**
     * Call this when the screen goes away; the next load then has no old ad to destroy.
     */
    fun onDestroy() {
        nativeAd?.destroy()
        nativeAd = null
    }

    private fun load(context: Context, isPremium: Boolean, frameLayout: ViewGroup?, callback: (Int) -> Unit) {
        // With a null frame the safe call does nothing, but the callback still gets 0.
        if (isPremium || frameLayout == null) {
            frameLayout?.visibility = View.GONE
            callback(0)
            return
        }
        AdLoader.Builder(context, AdsConstants.AD_NativeAds)
            .forNativeAd { ad ->
                nativeAd?.destroy()
                nativeAd = ad
                val adView = NativeAdView(context)
                adView.setNativeAd(ad)
                frameLayout.removeAllViews()
                frameLayout.addView(adView)
                frameLayout.visibility = View.VISIBLE
                callback(1)
            }
            .withAdListener(object : AdListener() {
                // On failure the frame is hidden, but any earlier ad in nativeAd is kept until
                // onDestroy or the next success.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    frameLayout.visibility = View.GONE
                    callback(0)
                }
            })
            .build()
            .loadAd(AdRequest.Builder().build())
    }
}
