/*
 * Loads one app open ad at a time into the shared Constants.appOpenAd slot and shows it over an
 * activity. A failed AdMob load falls back to the ADX unit. Construction registers the manager for
 * activity lifecycle callbacks and starts the first load; the callbacks keep currentActivity
 * pointing at the latest started or resumed activity. The three show methods coordinate through
 * Constants.isShowingAd and Constants.appOpenAd: a dismissal or show failure clears the held ad,
 * and showAdIfAvailable also starts the next load after either one. Constants.isSend blocks a
 * second load while one is in flight.
 */
package com.ixvimex.photo.image.resize.cut.tools.Utils

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ProcessLifecycleOwner
import com.ixvimex.photo.image.resize.cut.tools.ImageCropApplication
import com.ixvimex.photo.image.resize.cut.tools.comman.Constants
import com.ixvimex.photo.image.resize.cut.tools.onlinefont.data.MySharedPreferences
import com.example.basemodule.base.utils.BaseSharedPreferences
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import com.example.basemodule.base.utils.commen
import com.solvetor.animation.maker.video.effect.myadslibrary.kotlin.appid.AppIDs
import java.util.Date

/**
 * Loads and shows app open ads.
 */
class AppOpenManager(context: Context?) : LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private val logTag: String = "AppOpenManager"
   var adUnitId: String = "ca-app-pub-3940256099942544/1033173712"
    private var application: ImageCropApplication? = null
    /**
     * Used only by showAdIfAppOpenAvailable, which shows the ad on this activity; the lifecycle
     * callbacks below keep it current.
     */
    var currentActivity: Activity? = null
    /**
     * Gets openAppAddLoaded after a successful load from either unit, but openAppaddFailed only
     * when the ADX fallback fails.
     */
    var onOpenAppAdLoaded: OnOpenAppAdLoaded? = null
    /**
     * Wall-clock milliseconds of the last successful load; it stays 0 until one succeeds.
     */
    var adLoadTime: Long = 0
    var isLoading: Boolean = false


    /**
     * The context must be the ImageCropApplication or null, otherwise the cast throws. With null,
     * nothing is registered and no load starts, and the show methods that use application!! later
     * throw.
     */
    init {
        this.application = context as ImageCropApplication?
        this.application?.registerActivityLifecycleCallbacks(this)
        ProcessLifecycleOwner.get().lifecycle.addObserver(this)
        this.application?.let { loadAd(false, it) }

    }

    enum class CallBackType {
        DISMISS, FAILED, ERROR
    }

    /**
     * Outcomes passed to the showAdIfAppOpenAvailable callback; ERROR covers both a refused show
     * and an exception while showing.
     */
    enum class CallBackTypeAppOpen {
        DISMISS, FAILED, ERROR,SHOW
    }

    /**
     * Check if ad exists and can be shown.
     */
    fun isAdAvailable(): Boolean {
        // Depends only on the shared reference, so an ad loaded through any instance counts,
        // whatever its age.
        return Constants.appOpenAd != null

    }

    fun loadAd(adx: Boolean = false, context: Context) {

        // A load starts only when none is in flight and no ad is held. A second call before the
        // callback arrives returns without doing anything and without notifying the listener.
        if(!Constants.isSend && !isAdAvailable()){

            Log.d("TAG", "MEDIUM_RECTANGLE onAdLoaded: AppOpen ->" + isLoading + " ----- " + isAdAvailable())
            isLoading = true
            val request = AdRequest.Builder().build()
            var id=""
            if (adx) {
                id= AppIDs.instnace?.getAdxOpenAds()?:""


            } else {
                id= AppIDs.instnace?.getGoogleOpenAds()?:""

            }
            // Set before load() so that re-entrant calls made while the request runs are rejected
            // by the guard above.
            Constants.isSend=true
            AppOpenAd.load(
                context,
                id,
                request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
                object : AppOpenAd.AppOpenAdLoadCallback() {
                    override fun onAdLoaded(ad: AppOpenAd) {
                        Constants.isSend = false
                        // Storing the ad makes isAdAvailable() true, which also blocks further
                        // loads until a show clears it.
                        Constants.appOpenAd = ad
                        isLoading = false
                        adLoadTime = Date().time
                        if (adx) {
                            Log.d("TAG", "MEDIUM_RECTANGLE onAdLoaded: AppOpen ->ADX ")
                        } else {
                            Log.d("TAG", "MEDIUM_RECTANGLE onAdLoaded: AppOpen ->AdMob ")
                        }
                        Log.d(logTag, "NextActivity :onAppOpenAdLoaded: " + adLoadTime)
                        onOpenAppAdLoaded?.openAppAddLoaded()
                    }


                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        // isSend and appOpenAd must be reset before the retry below, or
                        // loadAd(true) would fail its own guard. Trace: AdMob fails, both flags
                        // clear, ADX loads; if ADX also fails, the listener gets openAppaddFailed
                        // and no further retry happens.
                        Constants.isSend=false
                        isLoading = false
                        Constants.appOpenAd = null
                        Log.d(logTag, "NextActivity : ->$adx <- onAppOpenAdFailedToLoad: $loadAdError")
                        if (adx) {
                            Log.d("TAG", "MEDIUM_RECTANGLE onAdFailedToLoad: AppOpen ->ADX $loadAdError")

                        } else {
                            Log.d("TAG", "MEDIUM_RECTANGLE onAdFailedToLoad: AppOpen ->AdMob $loadAdError")

                        }

                        // AdMob failed: retry with the ADX unit; ADX failed: report to the listener.
                        if (adx) {
                            onOpenAppAdLoaded?.openAppaddFailed()
                        } else {
                            loadAd(true, context)
                        }

                    }
                })
        }


    }


    /**
     * Destroying the recorded activity clears the reference, so currentActivity stays null until
     * the next start or resume.
     */
    override fun onActivityDestroyed(activity: Activity) {
        if (currentActivity === activity) currentActivity = null
    }

    override fun onActivityResumed(activity: Activity) {
        // Both resume and start overwrite the reference, so the last activity to reach either
        // state wins.
        currentActivity = activity
    }

    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {}
    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}


    /**
     * Reports ERROR without showing when an ad is already on screen or none is held. isShowingAd
     * becomes true only once the SDK reports the ad as shown, and FAILED drops the ad reference
     * so a new one can load.
     */
    fun showAdIfAppOpenAvailable(callback: (CallBackTypeAppOpen) -> Unit = {}) {
        Log.d(logTag, "showAdIfAvailable: ${Constants.isShowingAd} ${isAdAvailable()}")
        // An ad already on screen, or no held ad, ends the call with ERROR and no show attempt.
        if (Constants.isShowingAd || !isAdAvailable()) {
            Log.d(logTag, "Can not show ad.")
            callback(CallBackTypeAppOpen.ERROR)
            return
        }
        Log.d(logTag, "Will show ad.")
        val fullScreenContentCallback: FullScreenContentCallback =
            object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // Set the reference to null so isAdAvailable() returns false.
                    Constants.appOpenAd = null
                    Constants.isShowingAd = false
                    callback(CallBackTypeAppOpen.DISMISS)
                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                    Constants.appOpenAd = null
                    callback(CallBackTypeAppOpen.FAILED)
                }

                // SHOW is delivered before isShowingAd turns true, so a callback that reads the
                // flag still sees false.
                override fun onAdShowedFullScreenContent() {
                    callback(CallBackTypeAppOpen.SHOW)
                    Constants.isShowingAd = true
                }
            }
        try {
            // The callback is attached before show() so that every outcome of this show reaches
            // it.
            Constants.appOpenAd?.fullScreenContentCallback = fullScreenContentCallback
            // If currentActivity is null, !! throws. The catch below prints the trace and
            // reports ERROR to the callback.
            Constants.appOpenAd?.show(currentActivity!!)
        } catch (e: Exception) {
            e.printStackTrace()
            callback(CallBackTypeAppOpen.ERROR)
        }
    }





    /**
     * Show the ad if one isn't already showing.
     */
    fun showAdIfAvailable(
        activity: Activity,
        onShowAdCompleteListener: OnShowAdCompleteListener
    ) {
        // If the app open ad is already showing, do not show the ad again.
        if (Constants.isShowingAd) {
            // Returns without calling the listener, so a caller waiting for onShowAdComplete gets
            // no call on this path.
            Log.d(logTag, "The app open ad is already showing.")
            return
        }
        Log.d(
            logTag,
            "NextActivity :Can not show ad.22--" + isAdAvailable() + "--" + activity.javaClass.simpleName
        )
        // If the app open ad is not available yet, invoke the callback then load the ad.
        if (!isAdAvailable()) {
            Log.d(logTag, "The app open ad is not ready yet.")
            // The listener is called before the load starts, so the caller continues at once
            // instead of waiting for an ad.
            onShowAdCompleteListener.onShowAdComplete()
            loadAd(false, activity)
            return
        }


        // First gate: both premium dialog flags true, a launch count of at least 3, and isoutApp
        // false (isoutApp!! throws if it is null). Example: count 3 with both flags true shows
        // here; count 5 with the flags false falls to the next branch.
        if (MySharedPreferences(application!!).getpremiumDialogSecondTime() == true && MySharedPreferences(
                application!!
            ).getpremiumDialogFirstTime() == true && BaseSharedPreferences(application!!)
                .getFirstTimeApp() >= 3 && !commen.isoutApp!!
        ) {

            // Already guaranteed by the early returns above unless shared state changed in
            // between; otherwise the listener is released without an ad.
            if (!Constants.isShowingAd && isAdAvailable()) {
                Constants.appOpenAd!!.fullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {

                            // Set the reference to null so isAdAvailable() returns false.
                            Constants.appOpenAd = null
                            Constants.isShowingAd = false
                            Log.d(logTag, "onAdDismissedFullScreenContent.")
                            onShowAdCompleteListener.onShowAdComplete()
                            loadAd(false, activity)


                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {

                            Constants.appOpenAd = null
                            Constants.isShowingAd = false
                            Log.d(logTag, "onAdFailedToShowFullScreenContent: " + adError.message)
                            onShowAdCompleteListener.onShowAdComplete()
                            loadAd(false, activity)
                        }

                        override fun onAdShowedFullScreenContent() {

                            Log.d(logTag, "onAdShowedFullScreenContent.")
                        }
                    }
                // Set before show() so that a call arriving while the ad opens is stopped by the
                // first guard; dismiss and failure reset it.
                Constants.isShowingAd = true
                Constants.appOpenAd!!.show(activity)
            } else {
                onShowAdCompleteListener.onShowAdComplete()
            }
        } else if (!Constants.isShowingAd && isAdAvailable() && BaseSharedPreferences(application!!).getFirstTimeApp() > 4&& commen.isoutApp != true
        ) {

            // Second gate needs a launch count above 4 regardless of the premium flags. Example:
            // count 4 with the flags false skips this branch and depends on getOpenadshow() below.
            Constants.appOpenAd!!.fullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {

                        // Set the reference to null so isAdAvailable() returns false.
                        Constants.appOpenAd = null
                        Constants.isShowingAd = false
                        Log.d(logTag, "onAdDismissedFullScreenContent.")
                        onShowAdCompleteListener.onShowAdComplete()
                        loadAd(false, activity)


                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {

                        Constants.appOpenAd = null
                        Constants.isShowingAd = false
                        Log.d(logTag, "onAdFailedToShowFullScreenContent: " + adError.message)
                        onShowAdCompleteListener.onShowAdComplete()
                        loadAd(false, activity)
                    }

                    override fun onAdShowedFullScreenContent() {

                        Log.d(logTag, "onAdShowedFullScreenContent.")
                    }
                }
            Constants.isShowingAd = true
            Constants.appOpenAd!!.show(activity)
        } else {
            Log.d(logTag, "NextActivity :Can not show ad.11--" + isAdAvailable() + "--" + MySharedPreferences(application!!).getOpenadshow())
            // Last chance: a held ad is shown only when the getOpenadshow() preference is true;
            // otherwise the caller is released without an ad.
            if (isAdAvailable() && MySharedPreferences(application!!).getOpenadshow()) {
                Constants.appOpenAd!!.fullScreenContentCallback =
                    object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {

                            // Set the reference to null so isAdAvailable() returns false.
                            Constants. appOpenAd = null
                            Constants.isShowingAd = false
                            Log.d(logTag, "onAdDismissedFullScreenContent.")
                            // Every dismiss or failure path calls the listener first, then reloads
                            // from the AdMob unit.
                            onShowAdCompleteListener.onShowAdComplete()
                            loadAd(false, activity)


                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {

                            Constants. appOpenAd = null
                            Constants.isShowingAd = false
                            Log.d(logTag, "onAdFailedToShowFullScreenContent: " + adError.message)
                            onShowAdCompleteListener.onShowAdComplete()
                            loadAd(false, activity)
                        }

                        override fun onAdShowedFullScreenContent() {

                            Log.d(logTag, "onAdShowedFullScreenContent.")
                        }
                    }
                Constants.isShowingAd = true
                Constants.appOpenAd!!.show(activity)
            } else {
                Log.d(logTag, "NextActivity :Can not show ad.--" + isAdAvailable() + "--" + MySharedPreferences(application!!).getOpenadshow())
                onShowAdCompleteListener.onShowAdComplete()
            }
        }
    }

    fun showAdIfAvailableOld(
        activity: Activity,
        onShowAdCompleteListener: OnShowAdCompleteListener
    ) {

        // If the app open ad is already showing, do not show the ad again.
        if (Constants.isShowingAd) {
            Log.d(logTag, "The app open ad is already showing.")
            return
        }

        // If the app open ad is not available yet, invoke the callback then load the ad.
        if (!isAdAvailable()) {
            Log.d(logTag, "The app open ad is not ready yet.")
            onShowAdCompleteListener.onShowAdComplete()
            loadAd(false, activity)
            return
        }


        // Here the ad is shown without the launch-count or preference checks used by
        // showAdIfAvailable.
        if (!Constants.isShowingAd && isAdAvailable()) {
            Constants.appOpenAd!!.fullScreenContentCallback =
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        // Set the reference to null so isAdAvailable() returns false.
                        Constants.appOpenAd = null
                        Constants.isShowingAd = false
                        Log.d(logTag, "onAdDismissedFullScreenContent.")
                        onShowAdCompleteListener.onShowAdComplete()
                        loadAd(false, activity)
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        // In this method a show failure clears the ad but starts no new load, so
                        // the next show call triggers one through the early return.
                        Constants.appOpenAd = null
                        Constants.isShowingAd = false
                        Log.d(logTag, "onAdFailedToShowFullScreenContent: " + adError.message)
                        onShowAdCompleteListener.onShowAdComplete()
                    }

                    override fun onAdShowedFullScreenContent() {
                        // isShowingAd turns true only when the SDK reports the ad shown, so a
                        // second call before then passes the first guard.
                        Constants.isShowingAd = true
                        Log.d(logTag, "onAdShowedFullScreenContent.")
                    }
                }
            Constants.appOpenAd!!.show(activity)
        } else {
            onShowAdCompleteListener.onShowAdComplete()
        }
    }

    interface OnOpenAppAdLoaded {
        fun openAppAddLoaded()
        fun openAppaddFailed()
    }

    /**
     * Interface definition for a callback to be invoked when an app open ad is complete.
     */
    interface OnShowAdCompleteListener {
        /**
         * Called exactly once per showAdIfAvailable call on every path except the already-showing
         * return, whether or not an ad appeared.
         */
        fun onShowAdComplete()
    }
}
