/*
 * Invoking it loads an ad through AdHelper with MultiCropFragment's static context and two no-op
 * callbacks.
 */
package com.example.videcropdemo.activitys

import com.example.videcropdemo.util.AdHelper
import com.ixvimex.photo.image.resize.cut.tools.fragments.MultiCropFragment

object LoadAdAction : () -> Unit {

    override fun invoke() {
        AdHelper.loadAd(MultiCropFragment.mContext!!, AdLoadedCallback, AdFailedCallback)
    }
}
