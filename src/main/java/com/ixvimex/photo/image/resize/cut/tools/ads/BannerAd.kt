/*
 * Puts a LEADERBOARD AdView into a caller's frame only after it loads. Premium users and failed
 * loads leave the frame GONE and get onFailed. The first method silently drops a null frame and
 * passes empty callbacks.
 */
package com.ixvimex.photo.image.resize.cut.tools.ads

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.LoadAdError

/** Leaderboard banners: the slot shows only once a banner has loaded, and is hidden otherwise. */
object BannerAd {

    fun loadBannerAdLEADERBOARD(context: Context, frameLayout: FrameLayout?, isPremium: Boolean) {
        loadBannerHelperLEADERBOARD(context, frameLayout ?: return, isPremium, {}, {})
    }

    fun loadBannerHelperLEADERBOARD(
        context: Context,
        frameLayout: FrameLayout,
        isPremium: Boolean,
        onLoaded: () -> Unit,
        onFailed: () -> Unit
    ) {
        // Premium users skip the request entirely, and onFailed doubles as the no-ad signal.
        if (isPremium) {
            frameLayout.visibility = View.GONE
            onFailed()
            return
        }
        // Each call builds a new AdView, and the frame only receives it on success.
        val adView = AdView(context)
        adView.setAdSize(AdSize.LEADERBOARD)
        adView.adUnitId = AdsConstants.AD_Banner
        adView.adListener = object : AdListener() {
            override fun onAdLoaded() {
                // Clears any earlier banner, so reloading into the same frame shows one ad rather
                // than a stack of them.
                frameLayout.removeAllViews()
                frameLayout.addView(adView)
                frameLayout.visibility = View.VISIBLE
                onLoaded()
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                frameLayout.visibility = View.GONE
                onFailed()
            }
        }
        adView.loadAd(AdRequest.Builder().build())
    }
}
