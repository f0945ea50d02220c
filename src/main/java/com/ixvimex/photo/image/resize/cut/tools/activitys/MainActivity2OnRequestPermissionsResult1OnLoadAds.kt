/*
 * Receives interstitial ad callbacks for MainActivity2 after the first permission result; both the
 * dismissal and error callbacks are left empty.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import com.ixvimex.photo.image.resize.cut.tools.ads.InterFace.OnInterstitialAdsapp

class MainActivity2OnRequestPermissionsResult1OnLoadAds : OnInterstitialAdsapp {
    override fun OnDismissAds() {
    }

    override fun OnError() {
    }
}
