/*
 * Keeps app-wide ad settings and ad state in one mutable singleton: switches for showing ads and
 * progress, ad unit ID strings, click counters, and per-placement loaded-ad and request-sent
 * fields for interstitial, native and rewarded ads.
 */
package com.ixvimex.photo.image.resize.cut.tools.ads

object AdsConstants {

    // flags for getting the different ads

    var misAdsShow: Boolean = true
    var is_ProgressVisible: Boolean = true
    var isTestMode: Boolean = false
    var AD_AppOpen_Splach: String = "YOUR_APP_OPEN_AD_UNIT_ID"
    var AD_Banner: String = "YOUR_BANNER_AD_UNIT_ID"
    var AD_Interstitial_click: String = "YOUR_INTERSTITIAL_AD_UNIT_ID"
    var AD_InterstitialHome_click: String = "YOUR_INTERSTITIAL_HOME_AD_UNIT_ID"
    var AD_InterstitialCreation_click: String = "YOUR_INTERSTITIAL_CREATION_AD_UNIT_ID"
    var AD_NativeAds: String = "YOUR_NATIVE_AD_UNIT_ID"
    var AD_RewardedAds: String = "YOUR_REWARDED_AD_UNIT_ID"

    var Interstitial_Count = 0
    var mInterstitialAds_clickCount = 0
    /**
     * Loaded ads are typed Any?, so readers must cast them to the ad class they expect; each
     * starts as null.
     */
    var mInterstitialAdLoaded_click: Any? = null
    var mInterstitialAdLoadedHome_click: Any? = null // Loaded ad objects
    var mInterstitialAdLoadedCreation_click: Any? = null
    var isInter_RequestSend_Click = false
    var isInter_RequestSend_Home_Click = false
    var isInter_RequestSend_Creation_Click = false

    var mNativeLoad: Any? = null
    var mRewardedAds: Any? = null
    var isRewarde_RequestSend: Boolean = false


}
