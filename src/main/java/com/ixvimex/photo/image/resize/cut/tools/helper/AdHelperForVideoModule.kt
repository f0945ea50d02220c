/*
 * Sets two lambdas into AdHelper's static hooks whenever an instance is built. loadAd only checks
 * whether InterstitialAdsHelper.instence can supply an interstitial and reports onload or onError.
 * showAd fetches an ad and shows it, keeping commen.interstitialAdShowing and the shared
 * preloadedInterstitialAd slot in step through a FullScreenContentCallback. Each construction
 * replaces both hooks.
 */
package com.ixvimex.photo.image.resize.cut.tools.helper

import android.app.Activity
import android.content.Context
import com.ixvimex.photo.image.resize.cut.tools.ads.InterstitialAdsHelper
import com.example.videcropdemo.util.AdHelper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.example.basemodule.base.utils.commen

class AdHelperForVideoModule(
    private val appContext: Context
) {
    init {
        initAds()
    }

    fun initAds() {

        // The ad returned here is discarded, and showAd calls loadInterstitialAd again when it
        // runs.
        AdHelper.loadAd = { context: Context, onload: () -> Unit, onError: () -> Unit ->
            val adsHelper = InterstitialAdsHelper.instence!!

            if (adsHelper.loadInterstitialAd(context) == null) {
                onError()
            } else {
                onload()
            }
        }



        AdHelper.showAd = { context: Context, onShow: () -> Unit, onError: () -> Unit ->
            val adsHelper = InterstitialAdsHelper.instence!!
            val intersticialAd = adsHelper.loadInterstitialAd(context)

            if (intersticialAd == null) {
                onError()
            } else {
                // onShow fires on dismissal, so callers continue only after the ad is closed.
                intersticialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        if (intersticialAd == InterstitialAdsHelper.preloadedInterstitialAd) {
                            InterstitialAdsHelper.preloadedInterstitialAd = null
                        }
                        commen.interstitialAdShowing = false

                        onShow()
                    }

                    // Unlike the dismissal path, this one reports onError, and it resets the flag
                    // and the slot first.
                    override fun onAdFailedToShowFullScreenContent(p0: AdError?) {
                        commen.interstitialAdShowing = false
                        if (intersticialAd == InterstitialAdsHelper.preloadedInterstitialAd) {
                            InterstitialAdsHelper.preloadedInterstitialAd = null
                        }
                        onError()
                    }


                    override fun onAdShowedFullScreenContent() {
                        // The slot is cleared as soon as the ad is on screen, so the same ad
                        // object is not left in the preloaded slot while it is showing.
                        commen.interstitialAdShowing = true

                        if (intersticialAd == InterstitialAdsHelper.preloadedInterstitialAd) {
                            InterstitialAdsHelper.preloadedInterstitialAd = null
                        }
                    }

                }
                // The context must be an Activity, because this cast throws ClassCastException for
                // any other context.
                intersticialAd.show(context as Activity)
            }

        }


    }
}
