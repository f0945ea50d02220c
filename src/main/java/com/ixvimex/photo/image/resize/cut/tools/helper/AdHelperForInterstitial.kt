/*
 * Points the audio trimmer's static showAd and loadAd hooks at InterstitialAdsHelper, assigning
 * both as soon as an instance is constructed.
 */
package com.ixvimex.photo.image.resize.cut.tools.helper

import android.content.Context

import com.ixvimex.photo.image.resize.cut.tools.ads.InterstitialAdsHelper
import com.example.audiotrimmer.utils.AdHelper

class AdHelperForInterstitial(val context: Context) {

    init {
        initShowAd()
    }

    fun initShowAd() {
            // Each call creates a new InterstitialAdsHelper and passes an empty lambda as its last
            // callback.
            AdHelper.showAd = { context, iStartActivity, onShowFailed ->
                InterstitialAdsHelper().showInterstitialAd(context, iStartActivity, onShowFailed, {})
            }
        AdHelper.loadAd = { context, onLoad, onFailed ->
            InterstitialAdsHelper().loadAdxInterstitialAd(context);
        }
    }

}
