/*
 * Shows a splash screen with a progress bar, works out whether the user holds a subscription, and
 * then opens either HomeActivity or, when the app was started by a send/share intent, MainActivity
 * with the shared media. onCreate reads the share intent, then initBilling creates the billing
 * processor and binds the in-app billing service. Once the service connects, checkSkuDetails
 * caches prices and subscription flags in SharedPrefs and passes the outcome to
 * applySubscriptionState, which moves on and may show the application's interstitial ad to users
 * without a subscription on the way. Navigation can start from onCreate, onResume,
 * applySubscriptionState or the ad listener callbacks, so every share launch checks mainLaunched
 * before starting MainActivity.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.DisplayMetrics
import android.util.Log
import android.view.View

import androidx.appcompat.app.AppCompatActivity

import com.android.vending.billing.IInAppBillingService
import com.anjlab.android.iab.v3.BillingProcessor
import com.anjlab.android.iab.v3.TransactionDetails
import com.common.app.android.shared.core.helper.setup.AppSetup
import com.ixvimex.photo.image.resize.cut.tools.ImageCropApplication
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.ads.AdHelper
import com.ixvimex.photo.image.resize.cut.tools.billing.BillingIntents
import com.ixvimex.photo.image.resize.cut.tools.model.ShareContentData
import com.ixvimex.photo.image.resize.cut.tools.utils.SharedPrefs
import com.example.videcropdemo.view.progressBar.RoundedHorizontalProgressBar
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.InterstitialAd

import org.json.JSONException
import org.json.JSONObject

/**
 * The billing handler callbacks here have empty bodies; subscription status is instead read
 * through the bound service and the processor inside checkSkuDetails.
 */
class SplashScreenActivity : AppCompatActivity(), BillingProcessor.IBillingHandler {
    private var handler: Handler? = null
    private val logTag: String = "SplashActivity12345"
    private var timeoutRunnable: Runnable? = null
    /**
     * Set by onPause and onStop (only for users who are not ad-free) and by onDestroy; onResume
     * acts only while it is true and then clears it, so onResume navigates only when the screen
     * comes back from the background.
     */
    private var stopped = false
    private var adShowPending = false
    /**
     * True only for ACTION_SEND intents that carry a MIME type; every navigation branch uses it to
     * pick MainActivity over HomeActivity.
     */
    private var isShareIntent = false
    private var shareData: ShareContentData? = null

    /**
     * Holds the application's interstitial once applySubscriptionState fetches it; onResume shows
     * it if it has loaded by then.
     */
    private var appOpenAd: InterstitialAd? = null
    private var activityContext: Context? = null

    private var adHelper: AdHelper? = null
    private var adThread: Thread? = null
    private var billingProcessor: BillingProcessor? = null
    /**
     * Filled from string resources in initBilling and handed to the BillingProcessor constructor.
     */
    private var licenseKey: String = ""
    private var billingService: IInAppBillingService? = null
    /**
     * Set in initBilling before the service is bound, so the comparisons in checkSkuDetails, which
     * runs only after the connection, never see these empty initial values.
     */
    private var monthProductKey = ""
    private var yearProductKey = ""
    /**
     * False until the first applySubscriptionState call; that call only flips it, and later calls
     * perform the navigation.
     */
    private var initialized = false
    private var sharedUri: Uri? = null
    private var launchIntent: Intent? = null
    /**
     * Guard shared by all share-intent launches, so MainActivity is started at most once even when
     * onResume, an ad callback and applySubscriptionState all reach the share branch.
     */
    private var mainLaunched = false
    private var debugTag = "qwerty2222"

    /**
     * Each connection stores the binder as an IInAppBillingService stub and runs checkSkuDetails
     * straight away; a disconnect leaves billingService unchanged.
     */
    private var serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName) {
        }

        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            billingService = IInAppBillingService.Stub.asInterface(service)
            checkSkuDetails()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Navigation is hidden only on screens at most 1920 px tall and 1080 px wide: a 1920x1080
        // screen hides it, while a 2340x1080 screen keeps it because its height is over 1920.
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        val height = metrics.heightPixels
        val width = metrics.widthPixels
        if (height <= 1920 && width <= 1080) {
            this.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        }
        setContentView(R.layout.activity_splash_screen)
        activityContext = this
        // The AdHelper kept in this field is the one applySubscriptionState later updates with the
        // subscription and ad-free flags.
        adHelper = AdHelper(activityContext!!)
        AppSetup().init(this, this)
        // Must run after activityContext is assigned, because initBilling builds the
        // BillingProcessor with it.
        initBilling()
        launchIntent = this.intent
        try {
            val action = launchIntent!!.action
            val type = launchIntent!!.type
            // Only an ACTION_SEND intent with a type counts as a share; any other action, or a
            // missing type, leaves the normal HomeActivity path.
            if (action != null && type != null) {
                if (action == Intent.ACTION_SEND) {
                    isShareIntent = true
                    val uri = launchIntent!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
                    if (uri != null) {
                        sharedUri = uri
                        // Action, type and URI string are bundled so MainActivity receives them
                        // under "intentData", next to the URI as intent data and the whole
                        // original intent under "myIntent".
                        shareData = ShareContentData(
                            launchIntent!!.action!!,
                            launchIntent!!.type!!,
                            sharedUri.toString()
                        )
                        Log.e(
                            "qweqwe",
                            "path: " + sharedUri.toString() + "\n Action: " + launchIntent!!.type
                        )
                    }
                } else {
                    isShareIntent = false
                }
            } else {
                isShareIntent = false
            }
        } catch (e: Exception) {
            Log.e("SplashScreenActivity", "Could not read the shared media from the intent", e)
        }
        // Ad-free users skip the progress bar and ads. A share opens MainActivity for result 1052,
        // and the splash stays until onActivityResult finishes it; otherwise HomeActivity starts
        // and the splash finishes at once.
        if (AdHelper(activityContext!!).isAdFree()) {
            if (isShareIntent) {
                if (!mainLaunched) {
                    mainLaunched = true
                    val shareIntent = Intent(activityContext, MainActivity::class.java)
                    shareIntent.putExtra("intentData", shareData)
                    shareIntent.data = sharedUri
                    shareIntent.putExtra("myIntent", launchIntent)
                    startActivityForResult(shareIntent, 1052)
                }
            } else {
                val intent = Intent(this@SplashScreenActivity, HomeActivity::class.java)
                intent.flags =
                    Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
                finish()
            }
        } else {
            findViewById<RoundedHorizontalProgressBar>(R.id.progress_bar_1).animateProgress(8000, 0, 100)
            // Only users who are not ad-free reach this point; whether the open-ad path runs is
            // decided by AdHelper's setting.
            if (AdHelper(activityContext!!).isOpenAdEnabled()) {
                Log.d(logTag, "onCreate: loadOpenAppAd ")
                loadOpenAppAd()
            } else {
                AdHelper(activityContext!!).onOpenAdDisabled()
            }
        }
    }

    /**
     * Request 1052 is the code every share launch uses, so the splash closes as soon as
     * MainActivity returns, whatever its result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1052) {
            finish()
        }
    }

    /**
     * Back presses are ignored while the splash is showing.
     */
    override fun onBackPressed() {}
    override fun onDestroy() {
        super.onDestroy()
        stopped = true
        // The safe call means callbacks are removed only when a handler was set.
        handler?.removeCallbacks(timeoutRunnable!!)
    }

    override fun onPause() {
        super.onPause()
        // Ad-free users never set stopped, so onResume does nothing for them.
        if (!AdHelper(activityContext!!).isAdFree()) {
            stopped = true
            adThread?.isInterrupted
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs only on return from the background for users who are not ad-free, and resets
        // stopped so a later resume does not repeat it.
        if (!AdHelper(activityContext!!).isAdFree() && stopped) {
            stopped = false
            adThread?.isInterrupted
            if (!isFinishing) {
                if (appOpenAd != null) {
                    // A loaded interstitial is shown, and the early return leaves the splash on
                    // screen behind it without navigating here.
                    if (appOpenAd!!.isLoaded()) {
                        appOpenAd!!.show()
                        return
                    }
                }
            }
            if (!isFinishing) {
                if (isShareIntent) {
                    // The share launch is posted 500 ms later on the main looper and still checks
                    // mainLaunched; the home path starts right away and finishes the splash.
                    Handler(mainLooper).postDelayed(object : Runnable {
                        override fun run() {
                            if (!mainLaunched) {
                                mainLaunched = true
                                val shareIntent = Intent(activityContext, MainActivity::class.java)
                                shareIntent.putExtra("intentData", shareData)
                                shareIntent.data = sharedUri
                                shareIntent.putExtra("myIntent", launchIntent)
                                startActivityForResult(shareIntent, 1052)
                            }
                        }
                    }, 500)
                } else {
                    val intent = Intent(this@SplashScreenActivity, HomeActivity::class.java)
                    intent.flags =
                        Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                    startActivity(intent)
                    finish()
                }
            }
        }
    }

    override fun onStop() {
        super.onStop()
        if (!AdHelper(activityContext!!).isAdFree()) {
            stopped = true
            adThread?.isInterrupted
        }
    }

    override fun h() {}
    override fun m() {}
    /**
     * Purchases and billing errors reported through the processor are ignored; this screen only
     * reads existing subscription state.
     */
    override fun onProductPurchased(productId: String, details: TransactionDetails?) {}
    override fun onBillingError(errorCode: Int, error: Throwable?) {}

    /**
     * Binds with BIND_AUTO_CREATE. If the bind throws, the exception is only printed,
     * onServiceConnected never fires, and so neither checkSkuDetails nor applySubscriptionState
     * runs.
     */
    fun bindBillingService() {
        Log.e(logTag, "onCreate: ::::::::::::::::::::::::::::::::::")
        try {
            this.bindService(BillingIntents.getBillingServiceIntent(), this.serviceConnection, Context.BIND_AUTO_CREATE)
        } catch (e: Exception) {
            Log.d(logTag, "bindServices: ")
            e.printStackTrace()
        }
    }

    /**
     * Runs on each service connection. It first asks the billing service (API version 3, item type
     * "subs") for details of the month and year products and caches their prices, then uses the
     * BillingProcessor to decide the subscription state and reports it through
     * applySubscriptionState with a branch number.
     */
    fun checkSkuDetails() {
        Log.d(logTag, "checkSkuDetails: ")

        try {
            // These are the same two resources initBilling stores in monthProductKey and
            // yearProductKey, so each returned detail can match one of them.
            val skuList = ArrayList<String>()
            skuList.add(resources.getString(R.string.ads_product_key_month))
            skuList.add(resources.getString(R.string.ads_product_key_year))

            val querySkus = Bundle()
            querySkus.putStringArrayList("ITEM_ID_LIST", skuList)

            val skuDetails =
                billingService!!.getSkuDetails(3, this.packageName, "subs", querySkus)

            val responseCode = skuDetails.getInt("RESPONSE_CODE")
            Log.d(logTag, "checkSkuDetails: $responseCode  $billingProcessor")

            // In the billing v3 Bundle, RESPONSE_CODE 0 means success; any other code skips price
            // caching, but the subscription check below still runs.
            if (responseCode == 0) {
                val responseList = skuDetails.getStringArrayList("DETAILS_LIST")
                Log.i(logTag, "checkSkuDetails: 11: $responseList")

                // Each DETAILS_LIST entry is a JSON string. Its productId is compared with both
                // keys ignoring case, and the price string is stored unchanged. A malformed entry
                // raises JSONException, which skips only that entry.
                for (thisResponse in responseList!!.indices) {
                    try {
                        val `object` = JSONObject(responseList[thisResponse])
                        if (`object`.getString("productId").equals(monthProductKey, true)) {
                            Log.e(
                                logTag,
                                "checkSkuDetails: MONTH PRICE : " + `object`.getString("price")
                            )
                            SharedPrefs.putString(activityContext, "price_month", `object`.getString("price"))
                        }
                        if (`object`.getString("productId").equals(yearProductKey, true)) {
                            Log.e(
                                logTag,
                                "checkSkuDetails: YEAR PRICE : " + `object`.getString("price")
                            )
                            SharedPrefs.putString(activityContext, "price_year", `object`.getString("price"))
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
            // Without a processor the user is reported as not subscribed (step 7).
            if (billingProcessor != null) {

                val list = billingProcessor!!.w()
                Log.e(logTag, "checkSkuDetails: listBuySubscriptions size ::  " + list.size)
                // Only the last entry of the list from w() is examined, both for transaction
                // details and for the check below.
                if (list.size > 0) {

                    val subscriptionTransactionDetails: TransactionDetails? =
                        billingProcessor!!.q(list[list.size - 1])

                    if (subscriptionTransactionDetails != null) {
                        Log.e(
                            logTag,
                            "checkSkuDetails:  developerPayload :: -> " + subscriptionTransactionDetails.purchaseInfo.purchaseData.developerPayload
                        )
                        Log.e(
                            logTag,
                            "checkSkuDetails:  orderId :: -> " + subscriptionTransactionDetails.purchaseInfo.purchaseData.orderId
                        )
                        Log.e(
                            logTag,
                            "checkSkuDetails:  productId :: -> " + subscriptionTransactionDetails.purchaseInfo.purchaseData.productId
                        )
                        Log.e(
                            logTag,
                            "checkSkuDetails:  packageName :: -> " + subscriptionTransactionDetails.purchaseInfo.purchaseData.packageName
                        )
                        // The purchase token is a credential and stays out of the log.
                        Log.e(
                            logTag,
                            "checkSkuDetails:  purchaseToken :: -> ***"
                        )
                        Log.e(
                            logTag,
                            "checkSkuDetails:  autoRenewing :: -> " + subscriptionTransactionDetails.purchaseInfo.purchaseData.autoRenewing
                        )
                        Log.e(
                            logTag,
                            "checkSkuDetails:  purchaseTime :: -> " + subscriptionTransactionDetails.purchaseInfo.purchaseData.purchaseTime.toGMTString()
                        )
                        Log.e(
                            logTag,
                            "checkSkuDetails:  purchaseState :: -> " + subscriptionTransactionDetails.purchaseInfo.purchaseData.purchaseState
                        )
                        // The raw response contains the purchase token as well.
                        Log.e(
                            logTag,
                            "checkSkuDetails:  responseData :: -> ***"
                        )
                        Log.e(
                            logTag,
                            "checkSkuDetails:  signature :: -> " + subscriptionTransactionDetails.purchaseInfo.signature
                        )
                        Log.e(
                            logTag,
                            "checkSkuDetails:  describeContents :: -> " + subscriptionTransactionDetails.purchaseInfo.purchaseData.describeContents()
                        )
                    }
                    // Only when v is true for that last entry and x is true does this take the
                    // branch logged as subscribed; otherwise the not-subscribed reset below runs
                    // (step 5).
                    if (billingProcessor != null && billingProcessor!!.v(
                            list[list.size - 1]
                        ) && billingProcessor!!.x()
                    ) {
                        Log.e(logTag, "checkSkuDetails:  isSubscribed :: -> true")
                        Log.e(logTag, "checkSkuDetails: subscriptionTransactionDetails is not null---- ")
                        assert(subscriptionTransactionDetails != null)

                        // If the last entry's productId matches neither key, nothing is written
                        // and applySubscriptionState is not called in this run.
                        if (subscriptionTransactionDetails!!.purchaseInfo.purchaseData.productId.equals(
                                monthProductKey,
                                true
                            )
                        ) {
                            Log.e(logTag, "checkSkuDetails: product month match ")
                            // Month plan confirmed: stores its auto-renew flag and plan id "3" and
                            // reports subscribed (step 1); otherwise reports not subscribed (step
                            // 2).
                            if (billingProcessor != null && billingProcessor!!.v(monthProductKey)) {
                                Log.e(logTag, "checkSkuDetails:  month is subscribed --")
                                SharedPrefs.putBoolean(
                                    activityContext,
                                    "is_auto_renew_month",
                                    subscriptionTransactionDetails.purchaseInfo.purchaseData.autoRenewing
                                )
                                SharedPrefs.putString(activityContext, "purchased_plan_id", "3")
                                applySubscriptionState(true, 1)
                            } else {
                                applySubscriptionState(false, 2)
                                Log.e(logTag, "checkSkuDetails:  Not Subscribe Month----")
                            }
                        } else if (subscriptionTransactionDetails.purchaseInfo.purchaseData.productId.equals(
                                yearProductKey,
                                true
                            )
                        ) {
                            Log.e(logTag, "checkSkuDetails: product year match ")
                            // Year plan, same pattern: auto-renew flag and plan id "4" with step 3
                            // if confirmed, otherwise step 4.
                            if (billingProcessor != null && billingProcessor!!.v(yearProductKey)) {
                                Log.e(logTag, "checkSkuDetails:  year is subscribed --")
                                SharedPrefs.putBoolean(
                                    activityContext,
                                    "is_auto_renew_year",
                                    subscriptionTransactionDetails.purchaseInfo.purchaseData.autoRenewing
                                )
                                SharedPrefs.putString(activityContext, "purchased_plan_id", "4")
                                applySubscriptionState(true, 3)
                            } else {
                                applySubscriptionState(false, 4)
                                Log.e(logTag, "checkSkuDetails:  Not Subscribe Year----")
                            }
                        }
                    } else {
                        Log.e(logTag, "checkSkuDetails:  isSubscribed :: -> false")
                        Log.e(
                            logTag,
                            "checkSkuDetails: subscriptionTransactionDetails is NULL WHAT TO DO NOW !!!"
                        )
                        // Resets all four auto-renew flags and sets plan id "1", as the empty-list
                        // branch below does (step 6).
                        SharedPrefs.putBoolean(activityContext, "is_auto_renew_week", false)
                        SharedPrefs.putBoolean(activityContext, "is_auto_renew_month_discount", false)
                        SharedPrefs.putBoolean(activityContext, "is_auto_renew_month", false)
                        SharedPrefs.putBoolean(activityContext, "is_auto_renew_year", false)
                        SharedPrefs.putString(activityContext, "purchased_plan_id", "1")
                        applySubscriptionState(false, 5)
                    }
                } else {
                    Log.e(logTag, "checkSkuDetails:  isSubscribed :: -> false")
                    Log.e(logTag, "checkSkuDetails: SIZE  zero of subscribe ------------")
                    SharedPrefs.putBoolean(activityContext, "is_auto_renew_week", false)
                    SharedPrefs.putBoolean(activityContext, "is_auto_renew_month_discount", false)
                    SharedPrefs.putBoolean(activityContext, "is_auto_renew_month", false)
                    SharedPrefs.putBoolean(activityContext, "is_auto_renew_year", false)
                    SharedPrefs.putString(activityContext, "purchased_plan_id", "1")
                    applySubscriptionState(false, 6)
                }
            } else {
                applySubscriptionState(false, 7)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Order matters: the product keys and license key are read first, then the processor is
     * created and s() is called, and the service is bound last, so checkSkuDetails finds
     * billingProcessor and the keys already set.
     */
    fun initBilling() {
        monthProductKey = getString(R.string.ads_product_key_month)
        yearProductKey = getString(R.string.ads_product_key_year)
        getString(R.string.ads_product_key)
        licenseKey = getString(R.string.licenseKey)

        billingProcessor = BillingProcessor(activityContext, licenseKey, this)
        billingProcessor!!.s()

        bindBillingService()
    }

    fun loadOpenAppAd() {
    }


    /**
     * Writes the "subscribed" pref and AdHelper's subscribed and ad-free flags from the same
     * boolean. The step argument only appears in the log; its values 1 to 7 tell which
     * checkSkuDetails branch made the call.
     */
    fun applySubscriptionState(subscribed: Boolean, step: Int) {
        Log.e(debugTag, "$step ; ldldsl")
        SharedPrefs.putBoolean(activityContext, "subscribed", subscribed)
        adHelper!!.setSubscribed(subscribed)
        adHelper!!.setAdFree(subscribed)
        Log.e("qwerty", "$subscribed ;lsdlsld")
        Log.e(debugTag, "XXXX")
        // The first call only marks the state as initialized; navigation happens on a later call.
        if (initialized) {
            Log.e(debugTag, "5555")
            // Reads back the flag written above. Users without a subscription go through the ad
            // logic, while subscribers, or a splash that is already finishing, take the direct
            // navigation at the end.
            if (!SharedPrefs.getBoolean(this, "subscribed") && !isFinishing) {
                Log.e(debugTag, "6666")
                // "is_firsttime" defaults to true, so the first launch without a subscription
                // skips the ad and clears the flag; later launches get the interstitial.
                if (!SharedPrefs.getBooleanOrDefault(this, "is_firsttime", true)) {
                    Log.e(debugTag, "7777")
                    // Kept in appOpenAd so the listener and onResume can show the same object.
                    appOpenAd = ImageCropApplication.getInstance()!!.interstitialAd
                    if (ImageCropApplication.getInstance()!!.isAdLoaded()) {
                        Log.e(debugTag, "8888")
                        // Setting the listener replaces any earlier one on the shared application
                        // interstitial. Every callback below leads to the same share-or-home
                        // navigation.
                        ImageCropApplication.getInstance()!!.interstitialAd!!.setAdListener(object : AdListener() {
                            override fun onAdLoaded() {
                                super.onAdLoaded()
                                if (adThread != null) {
                                    adThread!!.isInterrupted
                                    adShowPending = false
                                }
                                // Shows appOpenAd if it is set; otherwise navigates directly.
                                if (appOpenAd != null && !isFinishing) {
                                    appOpenAd!!.show()
                                } else if (!isFinishing) {
                                    if (isShareIntent) {
                                        if (!mainLaunched) {
                                            mainLaunched = true
                                            val shareIntent =
                                                Intent(activityContext, MainActivity::class.java)
                                            shareIntent.putExtra("intentData", shareData)
                                            shareIntent.data = sharedUri
                                            shareIntent.putExtra("myIntent", launchIntent)
                                            startActivityForResult(shareIntent, 1052)
                                        }
                                    } else {
                                        val intent =
                                            Intent(this@SplashScreenActivity, HomeActivity::class.java)
                                        intent.flags =
                                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                        startActivity(intent)
                                        finish()
                                    }
                                }
                            }

                            override fun onAdClosed() {
                                super.onAdClosed()
                                if (adThread != null) {
                                    adThread!!.isInterrupted
                                    adShowPending = false
                                }
                                if (!isFinishing) {
                                    Log.e(debugTag, "9999")
                                    // Navigation is posted 50 ms after the ad closes and checks
                                    // isFinishing again before launching anything.
                                    Handler(Looper.getMainLooper()).postDelayed(object : Runnable {
                                        override fun run() {
                                            if (!isFinishing) {
                                                if (isShareIntent) {
                                                    Log.e(debugTag, "101010")
                                                    if (!mainLaunched) {
                                                        Log.e(debugTag, "111111")
                                                        mainLaunched = true
                                                        val shareIntent = Intent(
                                                            activityContext,
                                                            MainActivity::class.java
                                                        )
                                                        shareIntent.putExtra(
                                                            "intentData",
                                                            shareData
                                                        )
                                                        shareIntent.data = sharedUri
                                                        shareIntent.putExtra(
                                                            "myIntent",
                                                            launchIntent
                                                        )
                                                        startActivityForResult(shareIntent, 1052)
                                                    } else {
                                                        Log.e(debugTag, "121212")
                                                    }
                                                } else {
                                                    Log.e(debugTag, "131313")
                                                    val intent = Intent(
                                                        this@SplashScreenActivity,
                                                        HomeActivity::class.java
                                                    )
                                                    startActivity(intent)
                                                    finish()
                                                }
                                            }
                                        }
                                    }, 50)
                                } else {
                                    Log.e(debugTag, "141414")
                                }
                            }


                            override fun onAdFailedToLoad(errorCode: Int) {
                                super.onAdFailedToLoad(errorCode)
                                if (adThread != null) {
                                    adThread!!.isInterrupted
                                    adShowPending = false
                                }
                                // A failed ad load navigates immediately, so the user is not left
                                // on the splash.
                                if (!isFinishing) {
                                    if (isShareIntent) {
                                        if (!mainLaunched) {
                                            mainLaunched = true
                                            val shareIntent =
                                                Intent(activityContext, MainActivity::class.java)
                                            shareIntent.putExtra("intentData", shareData)
                                            shareIntent.data = sharedUri
                                            shareIntent.putExtra("myIntent", launchIntent)
                                            startActivityForResult(shareIntent, 1052)
                                        }
                                    } else {
                                        val intent =
                                            Intent(this@SplashScreenActivity, HomeActivity::class.java)
                                        intent.flags =
                                            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
                                        startActivity(intent)
                                        finish()
                                    }
                                }
                            }
                        })
                        // The listener is attached before show, so the close event reaches it.
                        ImageCropApplication.getInstance()!!.interstitialAd!!.show()
                    } else {
                        // No loaded interstitial: navigate straight away without an ad.
                        if (isShareIntent) {
                            if (!mainLaunched) {
                                mainLaunched = true
                                val shareIntent = Intent(activityContext, MainActivity::class.java)
                                shareIntent.putExtra("intentData", shareData)
                                shareIntent.data = sharedUri
                                shareIntent.putExtra("myIntent", launchIntent)
                                startActivityForResult(shareIntent, 1052)
                            }
                        } else {
                            startActivity(Intent(this, HomeActivity::class.java))
                            finish()
                        }
                    }
                } else {
                    // Clears the first-launch flag, so the next launch without a subscription goes
                    // through the interstitial branch.
                    SharedPrefs.putBoolean(this, "is_firsttime", false)
                    if (isShareIntent) {
                        if (!mainLaunched) {
                            mainLaunched = true
                            val shareIntent = Intent(activityContext, MainActivity::class.java)
                            shareIntent.putExtra("intentData", shareData)
                            shareIntent.data = sharedUri
                            shareIntent.putExtra("myIntent", launchIntent)
                            startActivityForResult(shareIntent, 1052)
                        }
                    } else {
                        startActivity(Intent(this, HomeActivity::class.java))
                        finish()
                    }
                }
            } else {
                if (isShareIntent) {
                    if (!mainLaunched) {
                        mainLaunched = true
                        val shareIntent = Intent(activityContext, MainActivity::class.java)
                        shareIntent.putExtra("intentData", shareData)
                        shareIntent.data = sharedUri
                        shareIntent.putExtra("myIntent", launchIntent)
                        startActivityForResult(shareIntent, 1052)
                    }
                } else {
                    startActivity(Intent(this, HomeActivity::class.java))
                    finish()
                }
            }
        } else {
            initialized = true
        }
    }

}
