/*
 * Sets two lambdas into AdHelper_new's static hooks whenever an instance is built: showAd shows an
 * interstitial and showNative loads a native ad into a FrameLayout. The interstitial path asks
 * InterstitialAdsHelper.instence for an ad and attaches a FullScreenContentCallback before showing
 * it. That callback keeps commen.interstitialAdShowing in step with the screen and empties
 * InterstitialAdsHelper.preloadedInterstitialAd when it holds this ad. The native path turns
 * status codes from OfflineNativeAdvancedHelperBig into onShow or onError, retrying one empty
 * result.
 */
package com.ixvimex.photo.image.resize.cut.tools.helper

import android.app.Activity
import android.content.Context
import android.util.Log
import android.widget.FrameLayout
import com.ixvimex.photo.image.resize.cut.tools.ads.InterstitialAdsHelper
import com.ixvimex.photo.image.resize.cut.tools.ads.OfflineNativeAdvancedHelperBig
import com.example.videotamplatedemo.helper.AdHelper_new
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.example.basemodule.base.utils.commen

class AdHelperForNativeAds(
    private val appContext: Context
) {
    /**
     * Each construction reassigns both hooks, so the lambdas from the most recently built instance
     * are the ones in use.
     */
    init {
        initAds()
    }

    fun initAds() {

        // The context must be an Activity, because it is cast at the show call and any other
        // context throws ClassCastException there.
        AdHelper_new.showAd = { context: Context, onShow: () -> Unit, onError: () -> Unit ->
            val adsHelper = InterstitialAdsHelper.instence!!
            val intersticialAd = adsHelper.loadInterstitialAd(context)

            if (intersticialAd == null) {
                // A null from loadInterstitialAd means no ad is available, so onError is reported
                // without installing any callback.
                onError()
            } else {
                // onShow is called on dismissal rather than on display, so the caller's next step
                // runs only after the user closes the ad.
                intersticialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        // The shared slot is cleared only when it holds this ad, so a different ad
                        // preloaded in the meantime is kept.
                        if (intersticialAd == InterstitialAdsHelper.preloadedInterstitialAd) {
                            InterstitialAdsHelper.preloadedInterstitialAd = null
                        }
                        commen.interstitialAdShowing = false

                        onShow()
                    }

                    // Failure to show resets the flag and the slot in the same way as dismissal,
                    // then reports onError instead of onShow.
                    override fun onAdFailedToShowFullScreenContent(p0: AdError?) {
                        Log.d(
                            "BaseActivity.TAG",
                            "onAdDismissedFullScreenContent: Ad failed to show."
                        )
                        commen.interstitialAdShowing = false
                        if (intersticialAd == InterstitialAdsHelper.preloadedInterstitialAd) {
                            InterstitialAdsHelper.preloadedInterstitialAd = null
                        }
                        onError()
                    }


                    override fun onAdShowedFullScreenContent() {
                        // The flag stays true from display until dismissal or failure. The slot is
                        // already cleared here, so the later dismissal check normally finds it
                        // empty.
                        commen.interstitialAdShowing = true

                        Log.d(
                            "BaseActivity.TAG",
                            "onAdDismissedFullScreenContent: Ad showed fullscreen content."
                        )
                        if (intersticialAd == InterstitialAdsHelper.preloadedInterstitialAd) {
                            InterstitialAdsHelper.preloadedInterstitialAd = null
                        }
                    }

                }
                intersticialAd.show(context as Activity)
            }

        }


        // Status values other than 0 and 1 call neither onShow nor onError.
        AdHelper_new.showNative ={ context: Context, fAdContainer: FrameLayout,onShow: () -> Unit, onError: () -> Unit ->

            // status 0: no ad filled, retry once; status 1: token request sent
            OfflineNativeAdvancedHelperBig.loadOfflineNativeAdvance(context, false,fAdContainer) {
                when (it) {
                    // On status 0 the flag is reset and one more load is made, so an empty result
                    // is retried exactly once; that load's result is reported like the first.
                    0 -> {
                        // requestSend is reset before the retry and set to true again on each
                        // success.
                        OfflineNativeAdvancedHelperBig.requestSend = false
                        OfflineNativeAdvancedHelperBig.loadOfflineNativeAdvance(
                            context,
                            false,
                            fAdContainer
                        ) { retry ->
                            when (retry) {
                                0 -> onError()
                                1 -> {
                                    OfflineNativeAdvancedHelperBig.requestSend = true
                                    onShow()
                                }
                            }
                        }

                    }
                    1 -> {
                        OfflineNativeAdvancedHelperBig.requestSend = true
                        onShow()
                    }
                }
            }

        }
    }
}
