/*
 * On subscription, drops the preloaded interstitial and clears the shared ad-showing flag. It then
 * asks the activity to load a new interstitial and stores subscribed as true in the ad
 * preferences.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import com.ixvimex.photo.image.resize.cut.tools.ads.InterstitialAdsHelper
import com.ixvimex.photo.image.resize.cut.tools.shared_prefs.AdsPrefs
import com.example.basemodule.base.utils.commen

class SubscribeAdAction(private val activity: MainActivity2) : () -> Unit {
    override fun invoke() {
        InterstitialAdsHelper.preloadedInterstitialAd = null
        commen.interstitialAdShowing = false
        activity.loadInterstitialAd()
        AdsPrefs.save(
            activity,
            "subscribed",
            true
        )
    }
}
