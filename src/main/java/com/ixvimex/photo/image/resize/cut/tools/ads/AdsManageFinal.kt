/*
 * Decides whether ads are loaded and shown, based on a connectivity check and a subscription flag,
 * and keeps one shared blocking progress dialog open while a rewarded ad loads. State lives on the
 * singleton, so every Builder shares the dialog, the countdown remainder and the timing constants.
 * A rewarded flow calls Load_RewardedAd first, which sets AdsConstants.misAdsShow and hands a
 * timeout timer to RewardedAdsFinal. Show_RewardedAd only goes ahead while that flag is still set.
 * Home native ads go straight to NativeAdsFinal when the device is online and the user is not
 * subscribed.
 */
package com.ixvimex.photo.image.resize.cut.tools.ads

import android.app.ProgressDialog
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.CountDownTimer
import android.util.Log
import android.view.ViewGroup
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.ads.InterFace.NativeAD
import com.ixvimex.photo.image.resize.cut.tools.ads.InterFace.OnInterAdsCallback
import com.ixvimex.photo.image.resize.cut.tools.ads.InterFace.OnInterAdsLoadAds
import com.ixvimex.photo.image.resize.cut.tools.ads.InterFace.OnInterstitialAdsapp
import com.ixvimex.photo.image.resize.cut.tools.ads.InterFace.OnNativeAds
import com.ixvimex.photo.image.resize.cut.tools.ads.InterFace.OnRewardLoadAds
import com.ixvimex.photo.image.resize.cut.tools.ads.InterFace.OnRewardedShowAds
import com.demo.adsmanage.InterFace.IsSplashShowAds

object AdsManageFinal {

    /**
     * Lives on the object, so every Builder shares it. It is passed to RewardedAdsFinal together
     * with the load timer.
     */
    var dialog_ad: ProgressDialog? = null
    val TAG = "AdsManageclassTAG"
    var isAdShowDialog = false

    /**
     * With 9, the load timer runs for 9000 ms and ticks about once a second.
     */
    val rewardLoadTimeoutSeconds = 9L
    /**
     * With 0, the show timer's total is 0 ms, so onFinish runs on the first scheduled pass and the
     * ad is shown with no wait.
     */
    val rewardShowDelaySeconds = 0L
    /**
     * Rounds up to whole seconds: with 8500 ms left, 8500 / 1000 is 8, and adding 1 gives 9.
     */
    var remainingSeconds = 0L

    /**
     * On API 23 and above, a network counts only if its capabilities report VALIDATED, not merely
     * connected. A null active network gives null capabilities, which returns false. Older
     * versions use the deprecated NetworkInfo and treat any exception as offline.
     */
    fun Context.isOnline(): Boolean {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val isConnected: Boolean = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val activeNetwork = connectivityManager.activeNetwork
            val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
            networkCapabilities != null && networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        } else {
            try {
                @Suppress("DEPRECATION") val networkInfo = connectivityManager.activeNetworkInfo
                networkInfo?.isConnected == true && networkInfo.isAvailable
            } catch (e: Exception) {
                false
            }
        }
        return isConnected
    }


    /**
     * Declared abstract although every member has a body; ActivityBuilder is the form that can be
     * instantiated.
     */
    abstract class Builder {


        fun Show_AdaptiveBanner(context: Context, is_SUBSCRIBED: Boolean, view: ViewGroup) {

        }

        fun Load_HOME_NativeAds(context: Context,
                                is_SUBSCRIBED: Boolean,
                                adsNative: ViewGroup,
                                mlayout: Int,
                                nativeAD: NativeAD,
                                onNativeAds: OnNativeAds) {

        }

        fun Load_HOMEONLY_NativeAds(context: Context,
                                    is_SUBSCRIBED: Boolean,
                                    adsNative: ViewGroup,
                                    mlayout: Int,
                                    nativeAD: NativeAD,
                                    onNativeAds: OnNativeAds) {
            // Offline or subscribed, nothing is loaded and onNativeAds is never called, so callers
            // get no callback in those cases.
            if (context.isOnline()) {
                if (!is_SUBSCRIBED) {
                    NativeAdsFinal.loadNativeAd(context, adsNative, mlayout, nativeAD, onNativeAds)
                }
            }
        }


        fun Load_InterstitialAd_Click(context: Context, is_SUBSCRIBED: Boolean, onInterAdsLoadAds: OnInterAdsLoadAds) {
            onInterAdsLoadAds.OnError()
        }

        fun Show_InterstitialAds_Click(context: Context, is_SUBSCRIBED: Boolean, onInterstitialAds: OnInterstitialAdsapp) {

        }

        fun Show_InterstitialAds_Click(context: Context, is_SUBSCRIBED: Boolean, onInterAdsCallback: OnInterAdsCallback) {

        }

        /** The splash's app-open ad is AppOpenManager's; the splash's own countdown moves on. */
        fun Splash_Init(context: Context, appName: String, nextActivity: String, timeOutMillis: Int, mode: IsSplashShowAds) {

        }

        fun Load_InterstitialAd_Home_Click(context: Context, is_SUBSCRIBED: Boolean, onInterAdsLoadAds: OnInterAdsLoadAds) {

        }

        fun Show_InterstitialAds_Home_Click(context: Context, is_SUBSCRIBED: Boolean, onInterstitialAds: OnInterstitialAdsapp) {

        }

        fun Load_InterstitialAd_Creation_Click(context: Context, is_SUBSCRIBED: Boolean, onInterAdsLoadAds: OnInterAdsLoadAds) {
            onInterAdsLoadAds.OnError()
        }

        fun Show_InterstitialAds_Creation_Click(context: Context, is_SUBSCRIBED: Boolean, onInterstitialAds: OnInterstitialAdsapp) {

        }


        fun Load_RewardedAd(context: Context, is_SUBSCRIBED: Boolean, onRewardLoadAds: OnRewardLoadAds) {

            if (context.isOnline()) {
                if (!is_SUBSCRIBED) {
                    // Set before the request so that a later Show_RewardedAd goes ahead; the
                    // timeout's onFinish clears it again.
                    AdsConstants.misAdsShow = true
                    // Loads only when AD_RewardedAds is non-null and no request is already sent.
                    // Otherwise no dialog is shown and onRewardLoadAds is not called, although
                    // misAdsShow stays true.
                    if (AdsConstants.AD_RewardedAds != null && !AdsConstants.isRewarde_RequestSend) {
                        // Shown before the load call so that dialog_ad already refers to this
                        // dialog when it is passed in below.
                        showDialog(context, "Loading...")
                        // Gives up on the rewarded ad once the timeout runs out
                        object : CountDownTimer(rewardLoadTimeoutSeconds * 1000, 1000) {
                            override fun onTick(millisUntilFinished: Long) {
                                remainingSeconds = (millisUntilFinished / 1000) + 1
                            }

                            override fun onFinish() {
                                remainingSeconds = 0
                                AdsConstants.misAdsShow = false
                                dismiss(context)
                                // Runs only if the timer is not cancelled before nine seconds
                                // pass; it closes the dialog and reports failure.
                                onRewardLoadAds.OnError()
                            }
                        }.also { timer ->
                            with(RewardedAdsFinal) { context.loadRewardedAds(
                                is_SUBSCRIBED,
                                onRewardLoadAds,
                                dialog_ad,
                                timer
                            ) }
                            // Started only after the load request is issued with this timer, so
                            // RewardedAdsFinal already holds the reference.
                            timer.start()
                        }
                    }
                }
            }
        }

        fun Show_RewardedAd(context: Context, is_SUBSCRIBED: Boolean, onRewardedShowAds: OnRewardedShowAds) {
            if (context.isOnline()) {
                // Subscribers get the reward callback at once, and no ad is involved.
                if (is_SUBSCRIBED) {
                    onRewardedShowAds.OnUserEarned()
                } else {
                    // When the flag is false, because no load started or the timeout cleared it,
                    // nothing is called, not even OnError.
                    if (AdsConstants.misAdsShow) {
                        object : CountDownTimer(rewardShowDelaySeconds * 1000, 1000) {
                            override fun onTick(millisUntilFinished: Long) {
                                remainingSeconds = (millisUntilFinished / 1000) + 1
                            }

                            override fun onFinish() {
                                remainingSeconds = 0
                                // dismiss sets dialog_ad to null, so showRewarded below receives
                                // null for the dialog.
                                dismiss(context)
                                with(RewardedAdsFinal) { context.showRewarded(
                                    is_SUBSCRIBED,
                                    dialog_ad,
                                    onRewardedShowAds
                                ) }
                            }
                        }.start()
                    }
                }
            } else {
                // Offline users always get OnError, whatever their subscription.
                onRewardedShowAds.OnError()
            }
        }


        /**
         * Handles three cases: with no dialog it creates and shows one; with a visible dialog it
         * only updates the text; with a hidden dialog it replaces it. The outer catch swallows
         * failures such as a null window hitting the !! operator.
         */
        fun showDialog(context: Context, msg: String) {
            try {
                if (dialog_ad ==null) {
                    dialog_ad = ProgressDialog(context)
                    dialog_ad!!.setCancelable(false)
                    dialog_ad!!.window!!.setBackgroundDrawableResource(R.color.white)
                    dialog_ad!!.setMessage(msg)
                    dialog_ad?.let { dialog_ad!!.show() }
                } else if (dialog_ad!!.isShowing) {
                    Log.e(TAG, "isShowing:  is Not Null")
                    dialog_ad!!.setMessage(msg)
                } else {
                    dialog_ad = null
                    dialog_ad = ProgressDialog(context)
                    dialog_ad!!.setCancelable(false)
                    dialog_ad!!.window!!.setBackgroundDrawableResource(R.color.white)
                    dialog_ad!!.setMessage(msg)
                    try {
                        dialog_ad?.let { dialog_ad!!.show() }
                    } catch (ex: Exception) {
                        // A failed show leaves the reference null, so the next call builds a new
                        // dialog instead of reusing a broken one.
                        dialog_ad = null
                    }
                }
            } catch (_: Exception) {

            }
        }

        fun dismiss(context: Context) {
            if (dialog_ad != null) {
                try {
                    dialog_ad?.dismiss()
                } catch (ex: java.lang.Exception) {
                } finally {
                    // Cleared so the next showDialog creates a fresh dialog, even if dismiss()
                    // throws.
                    dialog_ad = null
                }
            } else {
                // Calling dismiss with no dialog only logs, so extra calls are harmless.
                Log.e(TAG, "dismiss:  is null")
            }
        }
    }


    /**
     * Adds nothing to Builder; it exists so callers can create an instance of it.
     */
    class ActivityBuilder : Builder() {

    }

}
