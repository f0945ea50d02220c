package com.ixvimex.photo.image.resize.cut.tools.Utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner

import com.ixvimex.photo.image.resize.cut.tools.ImageCropApplication
import com.ixvimex.photo.image.resize.cut.tools.activitys.SplashScreenActivity1

import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd

import java.util.Date

class AppOpenManager1(val application: ImageCropApplication?) : LifecycleObserver, Application.ActivityLifecycleCallbacks {
    private val tag: String = "AppOpenManager"
    private var adUnitId: String = "ca-app-pub-0000000000000000/0000000000"
    private var appOpenAd: AppOpenAd? = null
    private var loadCallback: AppOpenAd.AppOpenAdLoadCallback? = null
    private var loadTime: Long = 0
    private var currentActivity: Activity? = null
    private var isShowingAd: Boolean = false
    var pendingShow: Boolean = false
    var isInBackground: Boolean = false
    var state = State.NONE

    init {
        // With a null application, no activity callbacks are registered, so currentActivity stays
        // null and no ad is ever shown.
        application?.registerActivityLifecycleCallbacks(this)
        val lifecycle: LifecycleOwner = ProcessLifecycleOwner.get()
        // ON_START and ON_STOP here are process-wide: they fire when the first activity starts and
        // after the last one stops, not for each activity.
        lifecycle.lifecycle.addObserver(this)
    }

    /** Request an ad. */
    fun fetchAd() {
        Log.d(tag, "fetchAd: " + isAdAvailable() + " " + state)
        // Have unused ad or a load in progress, no need to fetch another.
        if (isAdAvailable() || state == State.LOADING) {
            return
        }

        loadCallback =
            object : AppOpenAd.AppOpenAdLoadCallback() {
                /**
                 * Called when an app open ad has loaded.
                 *
                 * @param ad the loaded app open ad.
                 */
                override fun onAppOpenAdLoaded(ad: AppOpenAd) {
                    appOpenAd = ad
                    loadTime = (Date()).getTime()
                    state = State.LOADED
                    Log.d(tag, "onAppOpenAdLoaded: "+loadTime)

                }

                /**
                 * Called when an app open ad has failed to load.
                 *
                 * @param loadAdError the error.
                 */
                override fun onAppOpenAdFailedToLoad(loadAdError: LoadAdError) {
                    state = State.FAILED
                }
            }
        // LOADING is set before the load call, so any fetchAd() made before a result arrives
        // returns early.
        state = State.LOADING

        val request = buildAdRequest()
        AppOpenAd.load(
            application,
            adUnitId,
            request,
            1,
            loadCallback as AppOpenAd.AppOpenAdLoadCallback,
        )
    }

    /** Creates and returns ad request. */

    fun buildAdRequest(): AdRequest {
        return AdRequest.Builder().build()
    }

    /** Checks whether a loaded ad exists and was loaded less than 4 hours ago. */

    fun isAdAvailable(): Boolean {
        return appOpenAd != null && isLoadedWithin(4)
    }

    /** Checks whether the ad was loaded less than n hours ago. */

    fun isLoadedWithin(n: Long): Boolean {
        // Calculate the time N hours ago.
        val dateHourAgo: Date = Date((Date()).getTime() - n * 3600L * 1000L)

        // Return true if loadTime occurred within the N hours.
        return loadTime > dateHourAgo.getTime()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityDestroyed(activity: Activity) {
        // Only destroying the recorded activity clears the reference.
        if (currentActivity === activity) currentActivity = null
    }

    override fun onActivityPaused(activity: Activity) {}
    override fun onActivityResumed(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityStarted(activity: Activity) {
        currentActivity = activity
    }

    override fun onActivityStopped(activity: Activity) {}
    /** ON_STOP lifecycle event. */
    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public fun onAppBackground() {
        isInBackground = true
        Log.d(tag, "onAppBackground: "+pendingShow)
    }

    /** ON_START lifecycle event. */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public fun onAppForegrounded() {
        // Nothing is shown over the splash screen, or when no activity has started or resumed
        // since the recorded one was destroyed.
        if (currentActivity == null || currentActivity is SplashScreenActivity1) return
        Log.d(tag, "onAppForegrounded: $pendingShow")
        // flag if ad should show.
        if (pendingShow && isInBackground) {
            pendingShow = false
            isInBackground = false
            // Posting to the main looper runs the show after the current lifecycle dispatch ends,
            // with currentActivity already set by onActivityStarted.
            Handler(Looper.getMainLooper()).post {
                showAdIfAvailable {callBackType->
                when(callBackType) {
                    CallBackType.DISMISS ->{
                        fetchAd()
                    }

                    CallBackType.ERROR ->{
                        fetchAd()
                    }

                    else -> {}
                }
            }
            }
        }
    }

    /**
     * Shows the ad if one isn't already showing.
     *
     * @param callBackType receives the outcome of the attempt to show the ad
     */
    fun showAdIfAvailable(
        callBackType :(CallBackType)->Unit) {
        Log.d(tag, "showAdIfAvailable: " + isShowingAd + " " + isAdAvailable())
        if (!isShowingAd && isAdAvailable()) {
            Log.d(tag, "Will show ad.")
            var callback: ((CallBackType) -> Unit)? = callBackType
            var fullScreenContentCallback: FullScreenContentCallback? =
                object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        // Clean up reference to the current ad to make sure it can't be shown.
                        appOpenAd = null
                        isShowingAd = false
                        callback?.invoke(CallBackType.DISMISS)
                        // The callback is dropped after its first use, so each show attempt
                        // reports at most one outcome.
                        callback = null
                        state = State.NONE
                    }

                    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                        appOpenAd = null
                        callback?.invoke(CallBackType.FAILED)
                        callback = null
                        state = State.NONE
                    }

                    override fun onAdShowedFullScreenContent() {
                        isShowingAd = true
                    }
                }
            Log.d(tag, "showAdIfAvailable: " + currentActivity)
            // If there is no current activity, nothing is shown and callBackType is never invoked.
            currentActivity?.let { currentActivity?.let { appOpenAd?.show(it, fullScreenContentCallback) } }
        } else {
            Log.d(tag, "Can not show ad.")

            // While an ad is on screen, a second request gets no callback at all, not ERROR.
            if (!isShowingAd) {
                callBackType.invoke(CallBackType.ERROR)
            }
            // A load in flight keeps LOADING, so fetchAd() still refuses to start a duplicate
            // request.
            if (state != State.LOADING) {
                state = State.NONE

            }
        }
    }

    enum class State {
        LOADING,
        LOADED,
        FAILED,
        NONE,
    }

    enum class CallBackType {
        DISMISS,
        FAILED,
        ERROR,
    }
}
