/*
 * Switches MainActivity2's native ad area according to the ad's outcome. On an error the
 * placeholder is hidden and the activity is told that ads are not visible. When an ad is shown the
 * placeholder appears, the activity is told ads are visible, and the top image is hidden.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.view.View
import android.widget.ImageView
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.ads.InterFace.OnNativeAds

class MainActivity2ReceiverOnNativeAds(
    val activity: MainActivity2,
) : OnNativeAds {
    override fun OnNativeAdsError() {
        activity.findViewById<View>(R.id.fl_adplaceholder).setVisibility(View.GONE)
        activity.updateAdsVisibility(false)
    }

    override fun OnNativeAdsShow() {
        activity.findViewById<View>(R.id.fl_adplaceholder).setVisibility(View.VISIBLE)
        activity.updateAdsVisibility(true)
        (activity.findViewById<View>(R.id.tv_topimage) as ImageView).setVisibility(View.GONE)
    }

    /**
     * Ad clicks need no handling in this listener.
     */
    override fun OnNativeAdsClick() {
    }
}
