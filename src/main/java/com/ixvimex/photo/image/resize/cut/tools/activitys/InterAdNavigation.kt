/*
 * Handles the result of loading an interstitial ad and opens the given intent either way, after
 * calling AdsManageFinal's dismiss on the activity. On error it also finishes the activity. On
 * success it starts the intent and then shows the ad, and the activity is not finished.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.content.Intent
import com.ixvimex.photo.image.resize.cut.tools.ads.AdsManageFinal
import com.ixvimex.photo.image.resize.cut.tools.ads.InterFace.OnInterAdsLoadAds
import com.ixvimex.photo.image.resize.cut.tools.ads.InterFace.OnInterstitialAdsapp
import com.demo.adsmanage.basemodule.BaseSharedPreferences

class InterAdNavigation(
    private val activity: CompressMultiImagesActivity,
    private val intent: Intent,
) : OnInterAdsLoadAds {
    override fun OnError() {
        AdsManageFinal.ActivityBuilder().dismiss(activity)
        activity.startActivity(intent)
        activity.finish()
    }

    override fun OnLoadAds() {
        AdsManageFinal.ActivityBuilder().dismiss(activity)
        activity.startActivity(intent)
        AdsManageFinal.ActivityBuilder()
            .Show_InterstitialAds_Click(
                activity,
                BaseSharedPreferences(activity).MIS_SUBSCRIBED!!,
                object : OnInterstitialAdsapp {
                    override fun OnError() {}
                    override fun OnDismissAds() {}
                },
            )
    }
}
