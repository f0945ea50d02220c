/*
 * Reacts to interstitial ad outcomes for MainActivity2. A dismissal stores the subscribed flag in
 * BaseSharedPreferences.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import com.ixvimex.photo.image.resize.cut.tools.ads.InterFace.OnInterstitialAdsapp
import com.demo.adsmanage.basemodule.BaseSharedPreferences

class MainActivity2BuildDialogOnLoadAds(val activity: MainActivity2) : OnInterstitialAdsapp {
    override fun OnDismissAds() {
        BaseSharedPreferences(activity).setMIS_SUBSCRIBED(true)
    }

    override fun OnError() {
        // An error closes the activity's adDialog, which must be non-null at that point.
        activity.adDialog!!.dismiss()
    }
}
