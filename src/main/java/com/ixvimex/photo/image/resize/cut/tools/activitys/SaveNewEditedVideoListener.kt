/*
 * Handles the interstitial-ad result for MergeVideoActivity by starting a given intent. When the
 * ad loads, it marks an ad as showing, calls AdsManageFinal's dismiss, starts the intent and then
 * shows the ad with empty callbacks. On error it only starts the intent.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.content.Intent
import com.ixvimex.photo.image.resize.cut.tools.ads.AdsManageFinal
import com.ixvimex.photo.image.resize.cut.tools.ads.InterFace.OnInterAdsLoadAds
import com.ixvimex.photo.image.resize.cut.tools.ads.InterFace.OnInterstitialAdsapp
import com.demo.adsmanage.Commen.Constants
import com.demo.adsmanage.basemodule.BaseSharedPreferences

class SaveNewEditedVideoListener(
    var activity: MergeVideoActivity, intent: Intent
) : OnInterAdsLoadAds {
    private var intent: Intent? = null
    override fun OnLoadAds() {
        Constants.isAdsShowing = true
        AdsManageFinal.ActivityBuilder().dismiss(activity)
        activity.startActivity(intent)
        AdsManageFinal.ActivityBuilder().Show_InterstitialAds_Click(
            activity,
            BaseSharedPreferences(activity).mIS_SUBSCRIBED!!,
            object : OnInterstitialAdsapp {
                override fun OnDismissAds() {

                }

                override fun OnError() {

                }
            }
        )
    }



    override fun OnError() {
        activity.startActivity(intent)
    }
    /**
     * The constructor parameter shadows the field, so init copies it over; without this step the
     * field would stay null.
     */
    init{
        this.intent = intent
    }
}
