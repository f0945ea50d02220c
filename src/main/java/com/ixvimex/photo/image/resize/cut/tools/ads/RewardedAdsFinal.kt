/*
 * Loads and shows AdMob rewarded ads, keeping the loaded ad in AdsConstants.mRewardedAds, which
 * both Context extensions share. loadRewardedAds must run first: on success it stores the ad,
 * cancels the caller's timer and reports OnLoadAds; on failure it clears the ad, closes the dialog
 * and reports OnError. showRewarded attaches full-screen callbacks to the stored ad and shows it,
 * sending the reward event to handleUserEarnedReward. Dismissing the ad clears the stored
 * reference, so each load serves one showing. The Constants.adsShowing and adsClicking flags are
 * set for other code to read.
 */
package com.ixvimex.photo.image.resize.cut.tools.ads

import android.app.Activity
import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.os.CountDownTimer

import com.ixvimex.photo.image.resize.cut.tools.ads.InterFace.OnRewardLoadAds
import com.ixvimex.photo.image.resize.cut.tools.ads.InterFace.OnRewardedShowAds
import com.demo.adsmanage.Commen.Constants
import com.demo.adsmanage.helper.logD
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardItem
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

object RewardedAdsFinal {
    /**
     * Log tag for every message here, taken from the object's simple class name.
     */
    val TAG = javaClass.simpleName

    /**
     * Runs from the show call's reward listener; the caller's OnUserEarned fires before the
     * progress dialog is closed.
     */
    private fun handleUserEarnedReward(
        onRewardedShowAds: OnRewardedShowAds,
        dialogAd: ProgressDialog?,
        rewardItem: RewardItem,
    ) {
        logD(
            TAG,
            "ADSMANAGE: OnUserEarnedRewardListener:RewardedAds->AdMob ",
        )
        onRewardedShowAds.OnUserEarned()
        dialogAd!!.dismiss()
    }

    internal fun Context.loadRewardedAds(
        is_SUBSCRIBED: Boolean,
        onRewardLoadAds: OnRewardLoadAds,
        dialog_ad: Dialog?,
        countDownTimer: CountDownTimer,
    ) {
        // Google's public test unit id is used while in test mode
        val rewardedID = if (AdsConstants.isTestMode) {
            "ca-app-pub-3940256099942544/5224354917"
        } else {
            // Outside test mode the configured unit id from AdsConstants is requested.
            AdsConstants.AD_RewardedAds
        }
        logD(TAG, "ADSMANAGE  RewardedID Admob->$rewardedID")

        // Stays true until either load callback resets it, so other code can tell a request is in
        // flight.
        AdsConstants.isRewarde_RequestSend = true
        RewardedAd.load(
            this,
            rewardedID,
            AdRequest.Builder().build(),
            object : RewardedAdLoadCallback() {
                override fun onAdFailedToLoad(p0: LoadAdError) {
                    AdsConstants.isRewarde_RequestSend = false
                    // Dropping any earlier ad means a later showRewarded takes its else branch and
                    // reports OnError.
                    AdsConstants.mRewardedAds = null
                    logD(
                        TAG,
                        "ADSMANAGE: onAdFailedToLoad:RewardedAds->AdMob ->${p0.message}",
                    )
                    if (dialog_ad!!.isShowing) {
                        dialog_ad.dismiss()
                    }
                    onRewardLoadAds.OnError()

                }

                override fun onAdLoaded(mrewardedAd: RewardedAd) {
                    AdsConstants.isRewarde_RequestSend = false
                    // The caller's timer is cancelled only on success; on failure it is left
                    // running.
                    countDownTimer.cancel()
                    AdsConstants.mRewardedAds = mrewardedAd
                    logD(
                        TAG,
                        "ADSMANAGE: onAdLoaded:RewardedAds->AdMob",
                    )
                    // The ad is stored before this call, so a showRewarded started from OnLoadAds
                    // finds it.
                    onRewardLoadAds.OnLoadAds()

                }
            })
    }

    @Suppress("IMPLICIT_CAST_TO_ANY")
    internal fun Context.showRewarded(
        is_SUBSCRIBED: Boolean? = false,
        dialog_ad: ProgressDialog?,
        onRewardedShowAds: OnRewardedShowAds,
    ) {
        // Without a stored ad nothing is shown and the listener gets OnError at once.
        if (AdsConstants.mRewardedAds != null && AdsConstants.mRewardedAds is RewardedAd) {
            (AdsConstants.mRewardedAds as RewardedAd).setFullScreenContentCallback(object :
                FullScreenContentCallback() {
                override fun onAdClicked() {
                    super.onAdClicked()
                    Constants.adsClicking = true
                }

                override fun onAdDismissedFullScreenContent() {
                    super.onAdDismissedFullScreenContent()
                    Constants.adsShowing = false
                    // A shown ad cannot be reused; another loadRewardedAds call is needed before
                    // the next showing.
                    AdsConstants.mRewardedAds = null
                    logD(
                        TAG,
                        "ADSMANAGE: onAdDismissedFullScreenContent:RewardedAds->AdMob ",
                    )
                    onRewardedShowAds.OnDismissAds()
                    dialog_ad!!.dismiss()
                }

                // On a failed show the stored ad is kept and adsShowing is left unchanged.
                override fun onAdFailedToShowFullScreenContent(p0: AdError) {
                    super.onAdFailedToShowFullScreenContent(p0)
                    logD(
                        TAG,
                        "ADSMANAGE: onAdFailedToShowFullScreenContent:RewardedAds->AdMob->${p0.message} ",
                    )
                    dialog_ad!!.dismiss()
                    onRewardedShowAds.OnError()
                }

                override fun onAdShowedFullScreenContent() {
                    super.onAdShowedFullScreenContent()
                    Constants.adsShowing = true
                }
            })

            (AdsConstants.mRewardedAds as RewardedAd).show(this as Activity) { rewardItem ->
                handleUserEarnedReward(onRewardedShowAds, dialog_ad, rewardItem)
            }
        } else {
            logD(TAG, "ADSMANAGE: Ads Not Load:RewardedAds->AdMob")
            onRewardedShowAds.OnError()
        }
    }
}
