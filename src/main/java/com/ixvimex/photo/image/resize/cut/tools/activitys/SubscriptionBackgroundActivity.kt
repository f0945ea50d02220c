/*
 * Subscription screen that offers a trial plan and, when it is left, shows an interstitial ad to
 * users without the "subscribed" flag. The "AppOpen" intent extra names the calling screen and
 * drives most choices here: which link text shows, where the back press goes, and whether the
 * screen closes on start or resume. onCreate builds the UI, starts preloading an ad into the
 * shared InterstitialAdsHelper.preloadedInterstitialAd slot, fills the price text after 200 ms and
 * attaches click handlers. onBackPressed checks that slot, shows a non-cancelable progress dialog
 * and, one second later, hands off to a companion helper that shows the ad and leaves once it is
 * dismissed. onPurchases records the subscription in several stores before leaving.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout

import com.bitbucket.lonelydeveloper97.wifiproxysettingslibrary.proxy_change_realisation.NetworkHelper
import com.ixvimex.photo.image.resize.cut.tools.ImageCropApplication
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.ads.InterstitialAdsHelper
import com.ixvimex.photo.image.resize.cut.tools.shared_prefs.AdsPrefs
import com.example.basemodule.base.utils.BaseSharedPreferences
import com.example.imagecropvideoeditlib.utils.click
import com.example.videcropdemo.data.MySharedPref
import com.facebook.appevents.AppEventsLogger
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.example.basemodule.base.utils.commen
import com.solvetor.animation.maker.video.effect.myadslibrary.kotlin.appid.AppIDs
import com.vasundhara.vision.subscription.constants.Constants
import com.vasundhara.vision.subscription.ui.BaseSubscriptionActivity

class SubscriptionBackgroundActivity : BaseSubscriptionActivity() {
    private var premiumSku: String = Constants.PREMIUM_SKU

    var isTrialWeek = false
    var isTrialMonth = false
    var isTrialYear = false

    /**
     * Loads nothing once the "subscribed" flag is set. The loaded ad is stored in the shared
     * InterstitialAdsHelper.preloadedInterstitialAd slot, where onBackPressed checks for it.
     */
    private fun loadInterstitialAd(fromFramework: Boolean = false) {

        if (!AdsPrefs.getBoolean(this, "subscribed", false)) {
            val adRequest = AdRequest.Builder().build()
            var adId = ""

            // The first call uses the Google interstitial id. The retry from onAdFailedToLoad
            // passes true and uses the Adx id instead. A null AppIDs.instnace gives an empty id
            // through the elvis fallback.
            if (fromFramework) {
                adId = AppIDs.instnace?.getGoogleAdxInterstitial() ?: ""
            } else {
                adId = AppIDs.instnace?.getGoogleInterstitial() ?: ""
            }

            Log.d("Ads123", "Ads123:ID->" + adId + " " )

            InterstitialAd.load(this, adId, adRequest, object : InterstitialAdLoadCallback() {
                override fun onAdFailedToLoad(adError: LoadAdError?) {
                    Log.d("Ads123", adError!!.message)

                    // Clearing the slot makes onBackPressed's null check take the no-ad path, so a
                    // failed load never holds the user on the progress dialog.
                    InterstitialAdsHelper.preloadedInterstitialAd = null

                    // After a failure, this loads once more with fromFramework = true. A failure of
                    // that retry is not retried again.
                    if (!fromFramework) {
                        loadInterstitialAd(fromFramework = true)
                    }
                }

                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    Log.d("Ads123", "Ad was loaded.")
                    // Once this is set, onBackPressed's non-null check chooses the ad path for the
                    // Splash, Settings and BaseActivity callers.
                    InterstitialAdsHelper.preloadedInterstitialAd = interstitialAd
                }
            })
        }
    }

     /**
      * Shows the ad through a new InterstitialAdsHelper, passing three callbacks and the
      * subscribed flag. Only the dismissal callback does work. It resets the showing flags, clears
      * the slot and preloads a fresh ad, then leaves the screen through exitWithoutAd. The
      * Settings and BaseActivity ad paths call it.
      */
     fun showAppInterstitialAd() {
        InterstitialAdsHelper().showInterstitialAd(this, onAdDismissedFullScreenContent = {
            // Called when fullscreen content is dismissed.
            commen.interstitialAdShowing = false
            InterstitialAdsHelper.preloadedInterstitialAd = null
            loadInterstitialAd()

            Handler(Looper.getMainLooper()).postDelayed({
                // Constants.interstitialShowing stays true for two more seconds after dismissal,
                // while commen.interstitialAdShowing is reset at once.
                Constants.interstitialShowing = false
            }, 2000)
            Log.d("Ads123", "Ad was dismissed.")
            exitWithoutAd()
            InterstitialAdsHelper.preloadedInterstitialAd = null

        }, onAdFailedToShowFullScreenContent = {

        }, onAdShowedFullScreenContent = {

        }, AdsPrefs.getBoolean(this, "subscribed", false))

    }
    /**
     * Calls the base class's onBackPressed directly, skipping this class's override. The AppOpen
     * routing and ad checks therefore do not run a second time after an ad. Any exception from it
     * is swallowed.
     */
    fun exitWithoutAd() {
        try {

            super.onBackPressed()
        } catch (ignored: Exception) {
        }
    }

     /**
      * Used only on the Splash path. It replaces the callback on whatever ad is in the slot when
      * it is called. Dismissal leads to MainActivity2 rather than back to the previous screen.
      */
     fun attachFullScreenCallback() {
        InterstitialAdsHelper.preloadedInterstitialAd?.fullScreenContentCallback =
            object : FullScreenContentCallback() {
                override fun onAdDismissedFullScreenContent() {
                    // Called when fullscreen content is dismissed.
                    commen.interstitialAdShowing = false
                    // The slot is cleared before loadInterstitialAd, so the next onAdLoaded fills
                    // an empty slot and a used ad is never shown again.
                    InterstitialAdsHelper.preloadedInterstitialAd = null
                    loadInterstitialAd()

                    Handler(Looper.getMainLooper()).postDelayed({
                        Constants.interstitialShowing = false
                    }, 2000)

                    Log.d("Ads123", "Ad was dismissed.")
                    // After 100 ms, MainActivity2 starts with the nested "myIntent" Intent extra
                    // forwarded unchanged, and this screen finishes.
                    Handler(Looper.getMainLooper()).postDelayed({
                        startActivity(Intent(this@SubscriptionBackgroundActivity, MainActivity2::class.java).putExtra("myIntent", intent.getParcelableExtra<Intent>("myIntent")))
                        finish()
                    }, 100)

                }

                override fun onAdFailedToShowFullScreenContent(adError: AdError?) {
                    // A failure to show only resets the flag. No navigation happens, so the user
                    // stays on this screen.
                    commen.interstitialAdShowing = false
                    // Called when fullscreen content failed to show.
                    Log.d("Ads123", "Ad failed to show.")
                }

                override fun onAdShowedFullScreenContent() {
                    // Called when fullscreen content is shown.
                    Log.d("Ads123", "Ad showed fullscreen content.")
                }
            }
    }

    /**
     * Views are looked up by id, so this needs the layout set in onCreate. The close icon goes
     * through the overridden onBackPressed, which means the ad logic applies to it too.
     */
    fun setClickListeners() {
        val imgClose = findViewById<ImageView>(R.id.iv_closeV4)
        imgClose.click {
            onBackPressed()
        }



        val txtTryLimited = findViewById<TextView>(R.id.txt_try_limited)
        txtTryLimited.click {
            // Kotlin's String?.equals returns false for a null receiver when the other value is
            // non-null. With no "AppOpen" extra, no branch matches and the tap does nothing. The
            // match is case-sensitive, so "splashscreen" also matches nothing.
            if (intent.getStringExtra("AppOpen")
                    .equals("SettingsActivity", ignoreCase = false)
            ) {
                // For the Settings caller, the link opens SubscriptionActivity with the same
                // AppOpen value. This screen stays on the back stack beneath it.
                val plansIntent = Intent(this, SubscriptionActivity::class.java)
                plansIntent.putExtra("AppOpen", intent.getStringExtra("AppOpen"))
                startActivity(plansIntent)
            } else if (intent.getStringExtra("AppOpen")
                    .equals("BaseActivity", ignoreCase = false)
            ) {
                onBackPressed()
            } else if (intent.getStringExtra("AppOpen")
                    .equals("SplashScreen", ignoreCase = false)
            ) {
                onBackPressed()
            }
        }

        val ctlUnlockPrice = findViewById<ConstraintLayout>(R.id.mCLUnlockLayout)
        ctlUnlockPrice.click {
            // onMonthPlan is called only when NetworkHelper reports a connection. When offline, a
            // toast is shown instead.
            if (NetworkHelper.isOnline(this)) {
                onMonthPlan()
            } else {
                Toast.makeText(this, "Please check internet connection.", Toast.LENGTH_SHORT)
                    .show()
            }
        }


    }

    fun getStatusBarHeight(): Int {
        // getIdentifier returns 0 when no resource has that name, which is why the check is > 0.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resourceId > 0) {
            // Retrieve the height from the resources
            resources.getDimensionPixelSize(resourceId)
        } else {
            // Return 0 if the height cannot be determined
            0
        }
    }

    /**
     * Assigned in initListener. Reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var appEventsLogger: AppEventsLogger
    /**
     * This runs setClickListeners, which attaches all click handlers. It must run after
     * setContentView, because the views are looked up by id.
     */
    @RequiresApi(23)
    fun initListener() {
        appEventsLogger = AppEventsLogger.newLogger(this)

        setClickListeners()

    }

    /**
     * Routes by caller. Example: AppOpen "SplashScreen", not subscribed, online and an ad
     * preloaded shows the dialog and, 1000 ms later, calls showAdForSplash. The same case with an
     * empty slot starts MainActivity2 at once. "onPurchases", an unknown value or a missing extra
     * falls to the base back press.
     */
    override fun onBackPressed() {

        if (intent.getStringExtra("AppOpen").equals("SplashScreen", ignoreCase = false)) {
            if (!AdsPrefs.getBoolean(this, "subscribed", false) && NetworkHelper.isOnline(this)) {
                // The dialog is made on every press but shown only when an ad is waiting. Making
                // it non-cancelable keeps the user from dismissing it during the one-second delay
                // before the ad.
                val mProgress = ProgressDialog(this)
                mProgress.setMessage("Loading Ad...")
                mProgress.setCancelable(false) // set cancelable to false
                if (InterstitialAdsHelper.preloadedInterstitialAd != null) {
                    mProgress.show()
                    Handler(Looper.getMainLooper()).postDelayed(
                        { showAdForSplash(mProgress, this) },
                        1000
                    )
                } else {
                    // The Splash caller always ends in MainActivity2 plus finish, never in the
                    // base back press. This holds whether the user is subscribed, offline or has
                    // no ad ready.
                    startActivity(Intent(this, MainActivity2::class.java).putExtra("myIntent", intent.getParcelableExtra<Intent>("myIntent")))
                    finish()
                }
            } else {
                startActivity(Intent(this, MainActivity2::class.java).putExtra("myIntent", intent.getParcelableExtra<Intent>("myIntent")))
                finish()

            }
        } else
            if (intent.getStringExtra("AppOpen").equals("SettingsActivity", ignoreCase = false)) {
                if (!AdsPrefs.getBoolean(this, "subscribed", false) && NetworkHelper.isOnline(this)) {
                    val mProgress = ProgressDialog(this)
                    mProgress.setMessage("Loading Ad...")
                    mProgress.setCancelable(false) // set cancelable to false
                    if (InterstitialAdsHelper.preloadedInterstitialAd != null) {
                        mProgress.show()
                        Handler(Looper.getMainLooper()).postDelayed(
                            { showAdForSettings(mProgress, this) },
                            1000
                        )
                    } else {
                        super.onBackPressed()
                    }
                } else {
                    super.onBackPressed()
                }
            } else if (intent.getStringExtra("AppOpen").equals("onPurchases", ignoreCase = false)) {
                super.onBackPressed()
            } else if (intent.getStringExtra("AppOpen").equals("BaseActivity", ignoreCase = false)) {
                if (!AdsPrefs.getBoolean(this, "subscribed", false) && NetworkHelper.isOnline(this)) {
                    val mProgress = ProgressDialog(this)
                    mProgress.setMessage("Loading Ad...")
                    mProgress.setCancelable(false) // set cancelable to false
                    if (InterstitialAdsHelper.preloadedInterstitialAd != null) {
                        mProgress.show()
                        Handler(Looper.getMainLooper()).postDelayed(
                            { showAdForBase(mProgress, this) },
                            1000
                        )
                    } else {
                        super.onBackPressed()
                    }
                } else {
                    super.onBackPressed()
                }
            } else {
                super.onBackPressed()
            }
    }

    companion object {
        /**
         * Dismisses the dialog, then shows the slot's ad. The safe call skips showing when the
         * slot became null during the delay. It then attaches the callback that moves on to
         * MainActivity2. An exception only dismisses the dialog, leaving the user on this screen.
         */
        private fun showAdForSplash(mProgress: ProgressDialog, subscriptionBackgroundActivity: SubscriptionBackgroundActivity) {
            try {

                mProgress.dismiss()
                    InterstitialAdsHelper.preloadedInterstitialAd?.show(subscriptionBackgroundActivity)
                    subscriptionBackgroundActivity.attachFullScreenCallback()


            } catch (ignored: java.lang.Exception) {
                mProgress.dismiss()
            }
        }

        /**
         * Shows the slot's ad, then calls showAppInterstitialAd. That call's dismissal callback is
         * what finally leaves the screen through exitWithoutAd.
         */
        private fun showAdForSettings(mProgress: ProgressDialog, subscriptionBackgroundActivity: SubscriptionBackgroundActivity) {
            try {

                mProgress.dismiss()
                    InterstitialAdsHelper.preloadedInterstitialAd?.show(subscriptionBackgroundActivity)
                    subscriptionBackgroundActivity.showAppInterstitialAd()

            } catch (ignored: java.lang.Exception) {
                mProgress.dismiss()
            }
        }

        /**
         * Same sequence as showAdForSettings, used for the BaseActivity caller.
         */
        private fun showAdForBase(mProgress: ProgressDialog, activity: SubscriptionBackgroundActivity) {
            try {

                mProgress.dismiss()
                    InterstitialAdsHelper.preloadedInterstitialAd?.show(activity)
                    activity.showAppInterstitialAd()
            } catch (ignored: java.lang.Exception) {
                mProgress.dismiss()
            }
        }

        private fun updateTrialPriceText(subActivity: SubscriptionBackgroundActivity) {
            // Uses only the first entry of ImageCropApplication.packagerenlist. A null list or a
            // null freeTrialPeriod leaves the price text unchanged.
            val skuTrial = ImageCropApplication.packagerenlist?.get(0)?.freeTrialPeriod
            if (skuTrial != null) {
                val len = skuTrial.length
                // These two parts are only logged. The shown text is built by formatTrialPeriod.
                val quantifier = skuTrial.substring(1, len - 1)
                val period = skuTrial.substring(len - 1, len)
                Log.d("TAG", "getSubTrial: $len $quantifier - $period")

                val mTxtPrices = subActivity.findViewById<TextView>(R.id.textPrice)
                val skuPrice = ImageCropApplication.packagerenlist?.get(0)?.price
                val formattedTrial = ImageCropApplication.packagerenlist?.get(0)?.freeTrialPeriod?.let {
                    subActivity.formatTrialPeriod(it)
                }
                // Example: price "$4.99" with trial "P1W" gives "$4.99/Month after 7 days of FREE
                // trial."
                val strPrice = "$skuPrice/Month after $formattedTrial of FREE trial."
                mTxtPrices.text = strPrice
            }
        }

        /**
         * Receives every system UI visibility change from the listener set in hideSystemUi. The
         * body is empty, so those changes have no effect.
         */
        fun onSystemUiChanged(subActivity: SubscriptionBackgroundActivity, visibility: Int) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before hideSystemUi, the findViewById calls below and
        // initListener, all of which use the window or its views.
        setContentView(R.layout.activity_trail)

        hideSystemUi()

        // Closes the screen at once for a subscribed Settings caller. super.onBackPressed does not
        // return early, so the rest of onCreate still runs.
        if (intent.getStringExtra("AppOpen").equals("SettingsActivity", ignoreCase = false)) {
            if (AdsPrefs.getBoolean(this, "subscribed")) {
                super.onBackPressed()
            }
        }

        if (intent.getStringExtra("AppOpen").equals("onPurchases", ignoreCase = false)) {
            super.onBackPressed()
        }

        if (intent.getStringExtra("AppOpen").equals("SplashScreen", ignoreCase = false)) {
            val myPrefs = BaseSharedPreferences(this)
            // When getsecondtime is true, the "try limited" link is hidden for the Splash caller.
            // Otherwise it shows with the limited-version text.
            val status: Boolean = myPrefs.getsecondtime()
            if (status) {
                val txtTryLimited = findViewById<TextView>(R.id.txt_try_limited)
                txtTryLimited.visibility = View.GONE
            } else {
                val txtTryLimited = findViewById<TextView>(R.id.txt_try_limited)
                txtTryLimited.visibility = View.VISIBLE
                val string = "OR TRY LIMITED VERSION"
                txtTryLimited.text = string
            }

        } else if (intent.getStringExtra("AppOpen").equals("SettingsActivity", ignoreCase = false)) {
            val txtTryLimited = findViewById<TextView>(R.id.txt_try_limited)
            txtTryLimited.visibility = View.VISIBLE
            val string = "Click here for more plans"
            txtTryLimited.text = string
        } else if (intent.getStringExtra("AppOpen").equals("BaseActivity", ignoreCase = false)) {
            val txtTryLimited = findViewById<TextView>(R.id.txt_try_limited)
            txtTryLimited.visibility = View.GONE
        }
        // loadInterstitialAd checks the same flag again itself, so this outer check only skips the
        // call.
        if (!AdsPrefs.getBoolean(this, "subscribed", false)) {
            loadInterstitialAd()
        }
        // The no-argument Handler uses the current thread's looper, the main thread here. The
        // price text is filled 200 ms later.
        Handler().postDelayed({
            updateTrialPriceText(this@SubscriptionBackgroundActivity)
        }, 200)

        initListener()
    }

    override fun onPurchases(orderId: String, str: String) {

        // The subscribed state is written to AdsPrefs, BaseSharedPreferences, two static flags and
        // MySharedPref before navigating. Later ad checks in this and other screens then see it as
        // set.
        AdsPrefs.save(this, "subscribed", true)
        BaseSharedPreferences(this).mIS_SUBSCRIBED = true

        com.example.imagecropvideoeditlib.constants.Constants.mIsSubScribe = true
        commen.SUBSCRIBED = true

        val mySharedPref = MySharedPref(this)
        mySharedPref.setRemoveAds()
        // A purchase from the Splash caller goes on to MainActivity2. Every other caller returns
        // through the base back press.
        if (intent.getStringExtra("AppOpen").equals("SplashScreen", ignoreCase = false)) {
            startActivity(Intent(this, MainActivity2::class.java).putExtra("myIntent", intent.getParcelableExtra<Intent>("myIntent")))
            finish()
        } else {
            super.onBackPressed()
        }
    }

    override fun onResume() {

        super.onResume()



        // Repeats onCreate's check on each resume. If the flag became true while another screen
        // was on top, such as SubscriptionActivity opened from the link, this screen closes on
        // return.
        if (intent.getStringExtra("AppOpen").equals("SettingsActivity", ignoreCase = false)) {
            if (AdsPrefs.getBoolean(this, "subscribed")) {
                super.onBackPressed()
            }
        }
    }

    /**
     * Parses a period string such as "P3D" by taking the last character as the unit and the
     * characters between the first and last as the count. "P3D" gives "3 days", "P1W" gives "7
     * days", "P2W" gives "2 Week", "P6M" gives "6 Months" and "P1Y" gives "12 Months". An unknown
     * unit gives "<count> Months".
     */
    fun formatTrialPeriod(trial: String): String {
        try {
            val len = trial.length

            val quantifier = trial.substring(1, len - 1)
            val period = trial.substring(len - 1, len)
            Log.d("TAG", "getSubTrial: $len $quantifier - $period")
            when (period) {
                "D" -> return "$quantifier days"
                "W" -> return try {
                    if (quantifier.toInt() == 1) "7 days" else "$quantifier Week"
                } catch (e: java.lang.Exception) {
                    "$quantifier Week"
                }
                "M" -> return "$quantifier Months"
                "Y" -> return (quantifier.toInt() * 12).toString() + " Months"
            }
            return "$quantifier Months"
        } catch (e: java.lang.Exception) {
        }

        // Reached when a substring or toInt call throws. For example, a one-character input makes
        // substring(1, 0) fail, and a "Y" unit with a non-numeric count fails in toInt.
        return "12 Months"
    }

    @SuppressLint("NewApi")
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun hideSystemUi() {
        // SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR needs API 26, which is why NewApi lint is suppressed
        // above. The LAYOUT_ flags let content draw under the status and navigation bars.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)

        // Forwards each visibility change to the companion's onSystemUiChanged along with this
        // activity.
        window.decorView.setOnSystemUiVisibilityChangeListener { visibility ->
            onSystemUiChanged(
                this,
                visibility
            )
        }
    }

}
