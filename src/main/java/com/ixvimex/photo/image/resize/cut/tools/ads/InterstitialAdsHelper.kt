package com.ixvimex.photo.image.resize.cut.tools.ads

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.solvetor.animation.maker.video.effect.myadslibrary.kotlin.appid.AppIDs

/**
 * Keeps one preloaded interstitial in [preloadedInterstitialAd]. Loading is skipped while a request is in
 * flight; showing uses the held ad, or moves straight on when there is none.
 */
class InterstitialAdsHelper {

    init {
        if (instence == null) {
            instence = this
        }
    }

    /** Returns the held ad, or null after starting a load when none is held. */
    fun loadInterstitialAd(context: Context): InterstitialAd? {
        if (preloadedInterstitialAd == null) {
            load(context, AppIDs.instnace?.getGoogleInterstitial() ?: "", {}, {})
        }
        return preloadedInterstitialAd
    }

    /** Loads with the Ad Exchange unit. */
    fun loadAdxInterstitialAd(context: Context) {
        if (preloadedInterstitialAd == null) {
            load(context, AppIDs.instnace?.getGoogleAdxInterstitial() ?: "", {}, {})
        }
    }

    /** Reports through the callbacks whether an ad is ready (the caller shows an ad icon then). */
    fun loadInterstitialAdIcon(
        context: Context,
        isPremium: Boolean,
        onAdLoaded: () -> Unit,
        onAdNotLoaded: () -> Unit
    ) {
        when {
            isPremium -> onAdNotLoaded()
            preloadedInterstitialAd != null -> onAdLoaded()
            else -> load(context, AppIDs.instnace?.getGoogleInterstitial() ?: "", onAdLoaded, onAdNotLoaded)
        }
    }

    /**
     * Shows the held ad over [activity]. Premium users, and everyone when no ad is held, go on at
     * once through [onAdDismissedFullScreenContent]; a new load then starts for the next time.
     */
    fun showInterstitialAd(
        activity: Context,
        onAdDismissedFullScreenContent: () -> Unit,
        onAdFailedToShowFullScreenContent: () -> Unit,
        onAdShowedFullScreenContent: () -> Unit,
        isPremium: Boolean = false
    ) {
        val ad = preloadedInterstitialAd
        if (isPremium || ad == null || activity !is Activity) {
            onAdDismissedFullScreenContent()
            if (!isPremium) loadInterstitialAd(activity)
            return
        }
        ad.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                preloadedInterstitialAd = null
                onAdDismissedFullScreenContent()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                preloadedInterstitialAd = null
                onAdFailedToShowFullScreenContent()
            }

            override fun onAdShowedFullScreenContent() {
                onAdShowedFullScreenContent()
            }
        }
        ad.show(activity)
    }

    private fun load(context: Context, adUnitId: String, onLoaded: () -> Unit, onFailed: () -> Unit) {
        if (isLoading) {
            onFailed()
            return
        }
        isLoading = true
        InterstitialAd.load(context, adUnitId, AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                isLoading = false
                preloadedInterstitialAd = interstitialAd
                onLoaded()
            }

            override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                isLoading = false
                preloadedInterstitialAd = null
                onFailed()
            }
        })
    }

    companion object {
        /** The preloaded ad; null while none is ready. */
        @JvmField
        var preloadedInterstitialAd: InterstitialAd? = null

        @JvmField
        var instence: InterstitialAdsHelper? = null

        private var isLoading = false

        @JvmStatic
        fun setPreloadedInterstitialAd(ad: InterstitialAd?) {
            preloadedInterstitialAd = ad
        }

        @JvmStatic
        fun getInstence(): InterstitialAdsHelper? {
            if (instence == null) {
                instence = InterstitialAdsHelper()
            }
            return instence
        }
    }
}
