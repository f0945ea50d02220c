/*
 * Installs two hooks on the image-crop library's AdHelper: one that shows a rewarded ad and one
 * that shows a dialog offering a subscription or an ad in exchange for a locked font. Both hooks
 * are assigned in init, so constructing the class activates them. The rewarded path takes an ad
 * from RewardedAdHelper, calls onAdFiled when no ad is returned or showing fails, and calls
 * onDismissAd when the user earns the reward. In the dialog, the action string picks the branch:
 * "subscribe" opens the subscription screen, "watchAd" runs onWatchAd, and any other value just
 * closes the dialog.
 */
package com.ixvimex.photo.image.resize.cut.tools.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.util.Log

import androidx.core.content.ContextCompat

import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.ads.RewardedAdHelper
import com.ixvimex.photo.image.resize.cut.tools.onlinefont.dialog.WatchAdDialogFragment
import com.example.imagecropvideoeditlib.helper.AdHelper
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.OnUserEarnedRewardListener

class AdHelperForModule(val context: Context) {

    init {
        initShowAd()
    }

    fun initShowAd() {

        AdHelper.showRewarded = { context, onDismissAd, onAdFiled ->
            val ad = RewardedAdHelper.getInstence()!!.loadRewardedAd(context)
            if (ad == null) {
                // A null ad means none is available, so the failure callback runs and nothing is
                // shown.
                onAdFiled()
            } else {
                ad.fullScreenContentCallback = object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        super.onAdDismissedFullScreenContent()
                        Log.e("TAG", "onAdDismissedFullScreenContent: dismissed")
                        // The shared preloaded slot is cleared only if it still holds this ad, so
                        // a different preloaded ad is kept; a new load then starts for the next
                        // request.
                        if (ad == RewardedAdHelper.preloadedRewardedAd) {
                            RewardedAdHelper.preloadedRewardedAd = null
                        }
                        RewardedAdHelper.getInstence()?.loadRewardedAd(context)
                    }

                    override fun onAdShowedFullScreenContent() {
                        super.onAdShowedFullScreenContent()

                    }

                    override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                        super.onAdFailedToShowFullScreenContent(p0)
                        onAdFiled()
                    }
                }
                // The context must be an Activity or the cast throws; onDismissAd fires from the
                // reward listener, not from dismissal.
                ad.show(context as Activity, OnUserEarnedRewardListener {
                    onDismissAd()
                })
            }
        }
        AdHelper.showWatchDialog = { context, resources, fragmentManager, onWatchAd, onCancel ->
            WatchAdDialogFragment(
                "Remove Watermark",
                "To Access All Fonts",
                "Get PRO",
                R.drawable.ic_dialog_font,
                "To Use This Font",
                "Watch Video Ad",
                { action, dialog ->
                    when (action) {
                        "subscribe" -> {
                            dialog.dismiss()
                            val intent = Intent(
                                context,
                                com.ixvimex.photo.image.resize.cut.tools.activitys.SubscriptionBackgroundActivity::class.java
                            )
                            intent.putExtra("AppOpen", "SettingsActivity")
                            ContextCompat.startActivity(context, intent, null)
                        }

                        "watchAd" -> {
                            // onWatchAd runs before the dialog is dismissed.
                            onWatchAd()
                            dialog.dismiss()
                        }

                        else -> {
                            dialog.dismiss()
                        }
                    }
                }).show(fragmentManager, "watch_dialog")
        }
    }
}
