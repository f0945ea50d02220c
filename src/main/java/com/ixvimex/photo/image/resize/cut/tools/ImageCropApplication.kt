/*
 * Sets up process-wide services when the app starts and decides when to show an app-open ad as the
 * app returns to the foreground. onCreate initializes the ad SDKs, crash handling, the downloader,
 * purchases and push notifications. It fetches the current subscription offering into
 * packagerenlist and the subscription SKU constants, then stores itself as the singleton. The
 * activity callbacks record the last started activity in Constant.currentActivity. The
 * process-lifecycle observer passes that activity to the app-open manager on ON_START when every
 * gate allows it. Notification taps go to onNotificationOpened, which relaunches the splash screen
 * if the app is not visible.
 */
package com.ixvimex.photo.image.resize.cut.tools

import android.app.Activity
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.multidex.MultiDex
import com.ixvimex.photo.image.resize.cut.tools.Utils.AppOpenManager
import com.ixvimex.photo.image.resize.cut.tools.activitys.ImageMultiResizeActivity
import com.ixvimex.photo.image.resize.cut.tools.activitys.SplashScreenActivity1
import com.ixvimex.photo.image.resize.cut.tools.comman.Constants
import com.ixvimex.photo.image.resize.cut.tools.helper.AdHelperForAdaptiveBanner
import com.ixvimex.photo.image.resize.cut.tools.helper.AdHelperForInterstitial
import com.ixvimex.photo.image.resize.cut.tools.helper.AdHelperForModule
import com.ixvimex.photo.image.resize.cut.tools.helper.AdHelperForVideoModule
import com.ixvimex.photo.image.resize.cut.tools.manager.ApplicationLifecycleManager
import com.ixvimex.photo.image.resize.cut.tools.model.PackagesRen
import com.ixvimex.photo.image.resize.cut.tools.shared_prefs.AdsPrefs
import com.ixvimex.photo.image.resize.cut.tools.subscripction.logD
import com.downloader.PRDownloader
import com.example.basemodule.base.utils.BaseSharedPreferences
import com.example.videcropdemo.util.Constant
import com.facebook.ads.AudienceNetworkAds
import com.google.android.gms.ads.InterstitialAd
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.initialization.InitializationStatus
import com.name.photo.birthday.cake.quotes.frame.editor.helper.CrashHandler
import com.onesignal.OSNotificationAction
import com.onesignal.OSNotificationOpenedResult
import com.onesignal.OneSignal
import com.revenuecat.purchases.Purchases
import com.revenuecat.purchases.PurchasesConfiguration
import com.revenuecat.purchases.getOfferingsWith
import com.example.basemodule.base.utils.commen
import com.solvetor.animation.maker.video.effect.myadslibrary.kotlin.appid.AppIDs
import com.demo.adsmanage.viewmodel.AppSubscription

class ImageCropApplication : AppSubscription(), LifecycleObserver,
    Application.ActivityLifecycleCallbacks {
    /**
     * Assigned in onCreate and null before then; showAdIfAvailable and onAppForegrounded
     * dereference it with !!, so both need onCreate to have reached that assignment first.
     */
    var appOpenManager: AppOpenManager? = null
    /** The old splash's interstitial; nothing loads it. */
    var interstitialAd: InterstitialAd? = null

    /**
     * Gives false when interstitialAd is null, because the safe call yields null and null == true
     * is false.
     */
    fun isAdLoaded() = interstitialAd?.isLoaded == true

    companion object {
        /**
         * Assigned by the last statement of onCreate; get() and getInstance() throw
         * UninitializedPropertyAccessException if called before that point.
         */
        private lateinit var instance: ImageCropApplication

        fun getInstance() = instance

        /**
         * Stays null until the offerings request succeeds with a non-empty current offering; after
         * that it holds the first two packages, in the offering's order.
         */
        var packagerenlist: ArrayList<PackagesRen>? = null

        fun get(): ImageCropApplication {
            return instance
        }

        /**
         * Reads "customkey" and "openURL" from the notification's additional data and logs them
         * along with any pressed button id. If the app is not visible, it starts
         * SplashScreenActivity1 and passes openURL as an extra, which may be null; if the app is
         * visible, nothing is launched.
         */
        fun onNotificationOpened(
            context: ImageCropApplication,
            result: OSNotificationOpenedResult
        ) {
            val actionType = result.action.type
            val data = result.notification.additionalData
            result.notification.launchURL

            var customKey: String? = null
            var openURL: String? = null

            if (data != null) {
                // optString with a null fallback returns null when the key is absent, so the
                // checks below skip logging for missing keys.
                customKey = data.optString("customkey", null)
                openURL = data.optString("openURL", null)
                if (customKey != null)
                    Log.i(
                        "OneSignalExample",
                        "customkey set with value: $customKey"
                    )
                if (openURL != null)
                    Log.i(
                        "OneSignalExample",
                        "openURL to webview with URL value: $openURL"
                    )
            }

            // ActionTaken means a button on the notification was pressed, as opposed to a tap on
            // the notification body.
            if (actionType == OSNotificationAction.ActionType.ActionTaken) {
                Log.i(
                    "OneSignalExample",
                    "Button pressed with id: " + result.action.actionId
                )

                if (result.action.actionId == "id1") {
                    Log.i(
                        "OneSignalExample",
                        "button id called: " + result.action.actionId
                    )
                } else
                    Log.i(
                        "OneSignalExample",
                        "button id called: " + result.action.actionId
                    )
            }
            // Opens the splash screen when the app is not visible.
            if (!ApplicationLifecycleManager.isAppVisible()) {
                val intent = Intent(context.applicationContext, SplashScreenActivity1::class.java)
                // NEW_TASK is required because the start comes from the application context, not
                // from an activity; REORDER_TO_FRONT brings an existing splash instance forward
                // instead of stacking a new one.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                intent.putExtra("openURL", openURL)
                Log.i("OneSignalExample", "openURL = $openURL")
                context.applicationContext.startActivity(intent)
            }
        }

        /**
         * Receives the status passed to the MobileAds initialization callback registered in
         * onCreate; the body does nothing with it.
         */
        fun onAdsInitialized(initializationStatus: InitializationStatus?) {

        }
    }

    /** The splash's listener type; it is AppOpenManager's. */
    interface OnShowAdCompleteListener : AppOpenManager.OnShowAdCompleteListener

    /** Shows the app-open ad through the manager made in onCreate. */
    fun showAdIfAvailable(activity: Activity, listener: OnShowAdCompleteListener) {
        // The !! throws a NullPointerException if this runs before onCreate has created the
        // manager.
        appOpenManager!!.showAdIfAvailable(activity, listener)
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installed in attachBaseContext, which runs before onCreate, so classes in secondary dex
        // files can be loaded before any startup code needs them.
        MultiDex.install(this)
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
        // While Constants.isShowingAd is set, started activities are not recorded, so
        // Constant.currentActivity keeps the last activity started outside an ad.
        if (!Constants.isShowingAd)
            Constant.currentActivity = activity
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }

    /**
     * ProcessLifecycleOwner sends ON_PAUSE when the app as a whole leaves the foreground, not on
     * every activity pause.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onappBackground() {
        // The !! requires commen.isoutApp to be non-null here; onAppForegrounded compares with !=
        // true, where a null value passes.
        if (!commen.isoutApp!!) {
            BaseSharedPreferences(this).setActivityOpen(true)
        }
        ImageMultiResizeActivity.isPause = true

    }

    /**
     * Runs when the app becomes visible again. It reads the top activity of the running task,
     * clears isPause and shows an app-open ad if every gate passes. It then always resets isoutApp
     * and the activity-open flag, so an out-of-app trip suppresses only the next ad.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    fun onAppForegrounded() {

        val globalActivityManager: ActivityManager =
            getSystemService(ACTIVITY_SERVICE) as ActivityManager
        // With a limit of 1 the list holds at most one task, the foreground one; taskInfo[0] needs
        // at least one entry.
        val taskInfo: MutableList<ActivityManager.RunningTaskInfo> = globalActivityManager.getRunningTasks(1)

        val top = taskInfo[0].topActivity

        ImageMultiResizeActivity.isPause = false

        Log.d(
            "TAG",
            "onAppBackgrounded: Is33 onAppForegrounded " + commen.isoutApp
        )
        // An ad shows only when the user is not subscribed ("subscribed" defaults to false),
        // isoutApp is not true, no out-of-app permission flow is active and no interstitial or
        // rewarded ad is showing. The top activity must also not be one of the four listed
        // screens, matched by fully qualified class name. For example, returning with
        // SubscriptionActivity on top shows no ad, and renaming or moving one of those classes
        // drops its exclusion. A null top passes all four comparisons.
        if (!AdsPrefs.getBoolean(applicationContext, "subscribed", false)
            && commen.isoutApp != true
            && !commen.getIsOutAppPermission()
            && top?.className != "com.ixvimex.photo.image.resize.cut.tools.activitys.SplashScreenActivity1"
            && top?.className != "com.ixvimex.photo.image.resize.cut.tools.activitys.SubscriptionActivity"
            && top?.className != "com.ixvimex.photo.image.resize.cut.tools.activitys.PrivacyPolicyActivity"
            && top?.className != "com.ixvimex.photo.image.resize.cut.tools.activitys.TermsConditionActivity"
            && !commen.isInterstitialAdShowing
            && !commen.isRewardedAdShowing
        ) {
            Log.d(
                "TAG",
                "onAppBackgrounded: Is onAppForegrounded " + commen.isoutApp
            )
            // If no activity has been recorded yet, let skips the call and no ad is shown; the
            // completion listener does nothing.
            Constant.currentActivity?.let {
                appOpenManager!!.showAdIfAvailable(it, object :
                    AppOpenManager.OnShowAdCompleteListener {
                    override fun onShowAdComplete() {

                    }
                })
            }
        }
        // Reset after the check whatever its outcome, so the next foreground event is judged
        // afresh.
        commen.isoutApp = false
        BaseSharedPreferences(this).setActivityOpen(false)

    }

    override fun onCreate() {
        super.onCreate()
        AudienceNetworkAds.initialize(this)
        // Both registrations are needed for onActivityStarted and the @OnLifecycleEvent methods
        // above to receive events.
        this.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().lifecycle.addObserver(this);
        CrashHandler.init(applicationContext);

        // The completion lambda forwards the initialization status to the companion's
        // onAdsInitialized.
        MobileAds.initialize(this) { status -> onAdsInitialized(status) }
        PRDownloader.initialize(applicationContext)

        AppIDs.init(applicationContext, 7, true)

        Purchases.debugLogsEnabled = true

        // Purchases must be configured before Purchases.sharedInstance is used on the next
        // statement.
        Purchases.configure(
            PurchasesConfiguration.Builder(
                this,
                "REVENUECAT_API_KEY"
            ).build()
        )
        // Asynchronous request: the first lambda handles errors by logging the message, and the
        // second handles success. Until success arrives, packagerenlist and the SKU constants keep
        // their previous values.
        Purchases.sharedInstance.getOfferingsWith(
            {
                logD("Offerings", "error->" + it.message)
            }
        ) {
            val offering = it.current
            // ifEmpty { null } turns an empty package list into null, so the branch runs only when
            // there is a current offering with at least one package. For example, a current
            // offering with zero packages leaves everything unchanged.
            if (offering?.availablePackages?.ifEmpty { null } != null) {
                logD(
                    "Offerings",
                    "suc-> 1 originalPrice :- ${offering.availablePackages[0].product.originalPrice}" +
                            "\nfreeTrialPeriod :- ${offering.availablePackages[0].product.freeTrialPeriod}" +
                            "\ntitle :- ${offering.availablePackages[0].product.title}" +
                            "\nprice :- ${offering.availablePackages[0].product.price}" +
                            "\ndescription :- ${offering.availablePackages[0].product.description}" +
                            "\nsubscriptionPeriod :- ${offering.availablePackages[0].product.subscriptionPeriod}" +
                            "\nsku :- ${offering.availablePackages[0].product.sku}" +
                            "\n"
                )
                // Empties the previous list before the field is replaced below, so any holder of
                // the old reference sees an empty list.
                packagerenlist?.clear()
                // BASIC_SKU and PREMIUM_SIX_SKU both take package 0's sku, and PREMIUM_SKU takes
                // package 1's.
                com.vasundhara.vision.subscription.constants.Constants.BASIC_SKU =
                    offering.availablePackages[0].product.sku
                com.vasundhara.vision.subscription.constants.Constants.PREMIUM_SKU =
                    offering.availablePackages[1].product.sku
                com.vasundhara.vision.subscription.constants.Constants.PREMIUM_SIX_SKU =
                    offering.availablePackages[0].product.sku
                // A fresh list replaces the field, and its entries copy package 0, then package 1,
                // with numeric and period values converted by toString().
                packagerenlist = ArrayList<PackagesRen>()
                packagerenlist?.add(
                    PackagesRen(
                        originalPrice = offering.availablePackages[0].product.originalPrice.toString(),
                        freeTrialPeriod = offering.availablePackages[0].product.freeTrialPeriod.toString(),
                        title = offering.availablePackages[0].product.title,
                        price = offering.availablePackages[0].product.price,
                        description = offering.availablePackages[0].product.description,
                        subscriptionPeriod = offering.availablePackages[0].product.subscriptionPeriod.toString(),
                        sku = offering.availablePackages[0].product.sku
                    )
                )
                packagerenlist?.add(
                    PackagesRen(
                        originalPrice = offering.availablePackages[1].product.originalPrice.toString(),
                        freeTrialPeriod = offering.availablePackages[1].product.freeTrialPeriod.toString(),
                        title = offering.availablePackages[1].product.title,
                        price = offering.availablePackages[1].product.price,
                        description = offering.availablePackages[1].product.description,
                        subscriptionPeriod = offering.availablePackages[1].product.subscriptionPeriod.toString(),
                        sku = offering.availablePackages[1].product.sku
                    )
                )
                logD(
                    "Offerings",
                    "suc-> 2 originalPrice :- ${offering.availablePackages[1].product.originalPrice}" +
                            "\nfreeTrialPeriod :- ${offering.availablePackages[1].product.freeTrialPeriod}" +
                            "\ntitle :- ${offering.availablePackages[1].product.title}" +
                            "\nprice :- ${offering.availablePackages[1].product.price}" +
                            "\ndescription :- ${offering.availablePackages[1].product.description}" +
                            "\nsubscriptionPeriod :- ${offering.availablePackages[1].product.subscriptionPeriod}" +
                            "\nsku :- ${offering.availablePackages[1].product.sku}" +
                            "\n"
                )
                logD(
                    "Offerings", "suc-> 11 ${
                        packagerenlist?.get(0)?.price
                    }"
                )
            }
        }
        // appOpenManager is assigned only here, after the purchase setup, so it stays null until
        // onCreate reaches this line. The helper objects that follow are constructed and their
        // references are not kept.
        appOpenManager = AppOpenManager(this)
        AdHelperForModule(this)
        AdHelperForVideoModule(applicationContext)
        AdHelperForAdaptiveBanner(applicationContext)
        AdHelperForInterstitial(applicationContext)
        AdHelperForVideoModule(applicationContext)
        val application = this
        // Verbose logging set to help debug issues.
        OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE)

        // OneSignal Initialization
        OneSignal.setAppId("ONESIGNAL_APP_ID")

        // Called after setAppId so that initialization uses the configured app id.
        OneSignal.initWithContext(this)
        // Each tapped notification is forwarded to the companion's onNotificationOpened with this
        // application as the context.
        OneSignal.setNotificationOpenedHandler { result ->
            onNotificationOpened(
                application,
                result
            )
        }

        // Uses safe calls throughout because the event and its notification are nullable here; it
        // logs the notification id and any "customkey" value.
        val notificationReceivedHandler =
            OneSignal.OSRemoteNotificationReceivedHandler { _, notificationReceivedEvent ->
                val notification = notificationReceivedEvent?.notification
                val data = notification?.additionalData
                val id = notification?.notificationId
                val title = notification?.title
                val body = notification?.body
                val smallIcon = notification?.smallIcon
                val largeIcon = notification?.largeIcon
                val bigPicture = notification?.bigPicture
                val smallIconAccentColor = notification?.smallIconAccentColor
                val sound = notification?.sound
                val ledColor = notification?.ledColor
                val lockScreenVisibility = notification?.lockScreenVisibility
                val groupKey = notification?.groupKey
                val groupMessage = notification?.groupMessage
                val fromProjectNumber = notification?.fromProjectNumber
                val rawPayload = notification?.rawPayload
                val customKey: String?
                Log.i("OneSignalExample", "NotificationID received: $id")
                if (data != null) {
                    customKey = data.optString("customkey", null)
                    if (customKey != null) Log.i(
                        "OneSignalExample",
                        "customkey set with value: $customKey"
                    )
                }
            }

        // Tells OneSignal to unsubscribe the device when the user turns off notifications for the
        // app.
        OneSignal.unsubscribeWhenNotificationsAreDisabled(true)
        // Get the device state (from the SDK)
        val deviceState = OneSignal.getDeviceState()

        // Log the current OneSignal User ID
        Log.i("OneSignalExample", "oneSignalUserID: " + deviceState!!.userId)
        // Assigned last, so get() and getInstance() can be called only after all of the setup
        // above has run.
        instance=this
    }
}
