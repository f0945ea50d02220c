/*
 * Preloads at most one rewarded ad into the shared preloadedRewardedAd. loadRewardedAd starts a
 * request only when no ad is held and none is in flight, and it returns whatever is held at that
 * moment, so the first call returns null. getInstence creates a single helper the first time it is
 * called.
 */
package com.ixvimex.photo.image.resize.cut.tools.ads

import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

/** Keeps one preloaded rewarded ad in [preloadedRewardedAd]. */
class RewardedAdHelper {

    /** Returns the held ad, or null after starting a load when none is held. */
    fun loadRewardedAd(context: Context): RewardedAd? {
        // isLoading lives in the companion, so repeated calls from any instance share one pending
        // request.
        if (preloadedRewardedAd == null && !isLoading) {
            isLoading = true
            RewardedAd.load(context, AdsConstants.AD_RewardedAds, AdRequest.Builder().build(), object : RewardedAdLoadCallback() {
                override fun onAdLoaded(rewardedAd: RewardedAd) {
                    isLoading = false
                    preloadedRewardedAd = rewardedAd
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    isLoading = false
                    // A failed load clears the flag, so the next call tries again.
                    preloadedRewardedAd = null
                }
            })
        }
        return preloadedRewardedAd
    }

    companion object {
        @JvmField
        var preloadedRewardedAd: RewardedAd? = null

        private var isLoading = false
        private var instence: RewardedAdHelper? = null

        @JvmStatic
        fun getInstence(): RewardedAdHelper? {
            if (instence == null) {
                instence = RewardedAdHelper()
            }
            return instence
        }
    }
}
