/*
 * Maps a status code to ad visibility. 1 calls updateAdsVisibility(true) and hides tv_topimage, 0
 * calls it with false, and any other value does nothing.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.view.View
import android.widget.ImageView
import com.ixvimex.photo.image.resize.cut.tools.R

class ReceiverVisibilityAction(private val activity: MainActivity2) : (Int) -> Unit {
    override fun invoke(status: Int) {
        if(status == 1) {
            activity.updateAdsVisibility(true)
            activity.findViewById<ImageView>(R.id.tv_topimage).visibility = View.GONE
        }
        if(status == 0) {
            activity.updateAdsVisibility(false)
        }
    }
}
