/*
 * An interstitial ad listener that ignores both the error and the dismiss events.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import com.ixvimex.photo.image.resize.cut.tools.ads.InterFace.OnInterstitialAdsapp

class MusicVideoFFMpegSuccessAdListener : OnInterstitialAdsapp {
    override fun OnError() {
    }

    override fun OnDismissAds() {
    }
}
