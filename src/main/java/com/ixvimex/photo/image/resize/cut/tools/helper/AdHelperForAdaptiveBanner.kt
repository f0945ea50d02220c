/*
 * Points two ad hooks, the crop library's AdHelper.showAdBanner and the audio trimmer's
 * showAdBannerMP3, at the same leaderboard banner loader, passing every argument through
 * unchanged.
 */
package com.ixvimex.photo.image.resize.cut.tools.helper

import android.content.Context

import com.ixvimex.photo.image.resize.cut.tools.ads.BannerAd
import com.yalantis.ucrop.AdHelper

class AdHelperForAdaptiveBanner(val context: Context) {

    /**
     * Both hooks are assigned during construction, so creating an instance is enough to turn
     * banners on.
     */
    init {
        initShowAd()
    }

    fun initShowAd() {
        AdHelper.showAdBanner = { context, relativeLayout, myTemplate, onLoaded, onFailed ->
            BannerAd.loadBannerHelperLEADERBOARD(
                context, relativeLayout, myTemplate, onLoaded, onFailed
            )
        }
        com.example.audiotrimmer.utils.AdHelper.showAdBannerMP3 = { context, relativeLayout, myTemplate, onLoaded, onFailed ->
            BannerAd.loadBannerHelperLEADERBOARD(
                context, relativeLayout, myTemplate, onLoaded, onFailed
            )
        }
    }
}
