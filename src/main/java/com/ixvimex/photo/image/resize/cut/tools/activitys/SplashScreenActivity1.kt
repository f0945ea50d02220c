/*
 * Runs the launch screen: it checks whether the app was opened through a share, loads the remote
 * rating thresholds, starts billing to learn whether the user is subscribed, and then waits out a
 * countdown before moving on. When the countdown ends, a user who is online and not subscribed
 * goes through mSubscriptionFlow. That method uses dates and flags stored in BaseSharedPreferences
 * to choose between the subscription screen and an app-open ad followed by MainActivity2. Everyone
 * else goes straight to openMainActivity. The billing callbacks write mIS_SUBSCRIBED
 * asynchronously, so the value read when the countdown ends may differ from the one onCreate used
 * to pick its length. Whatever screen opens next receives launchIntent as the "myIntent" extra.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Parcelable
import android.util.DisplayMetrics
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.TextView

import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.bitbucket.lonelydeveloper97.wifiproxysettingslibrary.proxy_change_realisation.NetworkHelper
import com.ixvimex.photo.image.resize.cut.tools.ImageCropApplication
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.Utils.MySharedPref
import com.ixvimex.photo.image.resize.cut.tools.comman.Constants
import com.ixvimex.photo.image.resize.cut.tools.data.MySharedPreference
import com.ixvimex.photo.image.resize.cut.tools.helper.Remote
import com.ixvimex.photo.image.resize.cut.tools.model.ShareContentData
import com.example.videcropdemo.view.progressBar.RoundedHorizontalProgressBar
import com.ixvimex.photo.image.resize.cut.tools.activitys.SubscriptionBackgroundActivity
import com.ixvimex.photo.image.resize.cut.tools.ads.AdsManageFinal as AdsManage
import com.demo.adsmanage.InterFace.IsSplashShowAds
import com.demo.adsmanage.SubscriptionBaseClass.SubSplashBaseActivity
import com.demo.adsmanage.basemodule.BaseSharedPreferences
import com.demo.adsmanage.helper.logD
import com.demo.adsmanage.mbilling.ProductPurchaseHelper
import com.demo.adsmanage.mbilling.repository.AdsManagerRepo
import com.google.firebase.analytics.FirebaseAnalytics

import java.text.SimpleDateFormat
import java.util.Date

/**
 * Serves as both the splash activity and the listener handed to
 * ProductPurchaseHelper.initBillingClient, so billing setup and purchase callbacks arrive on this
 * instance.
 */
class SplashScreenActivity1 : SubSplashBaseActivity(), ProductPurchaseHelper.ProductPurchaseListener {
    var secondsRemaining: Long = 0
    /**
     * Kept in a field so onDestroy can cancel it; otherwise onFinish could start the next screen
     * after this activity is gone.
     */
    private var countDownTimer: CountDownTimer? = null
    var mySharedPref: MySharedPreference? = null
    private var editor: SharedPreferences.Editor? = null
    var isSharing = false
    var sharedUri: Uri? = null
    var shareContent: ShareContentData? = null
    /**
     * The intent that launched this activity, forwarded as the "myIntent" extra so the next screen
     * can still read any shared content.
     */
    var launchIntent: Intent? = null
    var mFirebaseAnalytics: FirebaseAnalytics? = null
    lateinit var mContext: Context
    lateinit var sharedPreferences: SharedPreferences
    var isEnabled = true
    private val initialDelay = 7L

    val logTag = "SplashActivity12345"
    var bundlemain = Bundle()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        val dm = DisplayMetrics()
        // A failure here is ignored, and dm then keeps its default zero sizes.
        try {
            windowManager.defaultDisplay.getMetrics(dm)
        } catch (e: Exception) {
        }
        val height = dm.heightPixels
        val width = dm.widthPixels
        // The navigation bar is hidden only when both sizes are within 1920 by 1080; zero sizes
        // left by a failed getMetrics also pass this check.
        if (height <= 1920 && width <= 1080) {
            this.window.decorView.systemUiVisibility =
                (View.SYSTEM_UI_FLAG_HIDE_NAVIGATION)
        }
        setContentView(R.layout.activity_splash_screen)
        mContext = this

        mySharedPref = MySharedPreference(mContext)
        sharedPreferences = getSharedPreferences("data", MODE_PRIVATE)

        val anim = AnimationUtils.loadAnimation(this, R.anim.fade_in)
        val tv_hi = findViewById<TextView>(R.id.tv_welcome)
        val tv_photo = findViewById<TextView>(R.id.tv_photo)
        tv_photo.setAnimation(anim)
        tv_hi.setAnimation(anim)

        this.mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)
        // bundlemain is a reused field, so it is cleared before each event to drop earlier keys.
        bundlemain.clear()
        bundlemain.putString("ImageCrop", "SplashScreenActivity")
        mFirebaseAnalytics!!.logEvent("ImageCrop", bundlemain)

        launchIntent = intent
        try {
            val action = intent.action
            val type = intent.type
            // A launch counts as a share only for ACTION_SEND with both action and MIME type
            // present; anything else leaves isSharing false.
            if (action != null && type != null && Intent.ACTION_SEND == action) {
                isSharing = true
                //Handle Share Image Here
                sharedUri = intent.getParcelableExtra<Parcelable>(Intent.EXTRA_STREAM) as Uri
                shareContent = ShareContentData(intent.action, intent.type, sharedUri.toString())
            } else {
                isSharing = false
            }
        } catch (e: Exception) {
            Log.e("SplashScreenActivity1", "Could not read the shared media from the intent", e)
        }

        try {
            val progressBar = findViewById<RoundedHorizontalProgressBar>(R.id.progress_bar_1)
            // This animation is only visual. It runs for 5000 ms whatever the countdown length,
            // which is 8 or 12 seconds.
            progressBar.animateProgress(
                5000,
                0,
                100
            ) // duration 5000ms, from 0% to 100%
        } catch (e: Exception) {
            e.printStackTrace()
        }
        editor = sharedPreferences.edit()
        // commit writes synchronously, so the "isSplase" flag in the "data" preferences is stored
        // before the remote and billing work starts.
        editor!!.putBoolean("isSplase", true)
        editor!!.commit()

        // Runs asynchronously; its listener may fire before or after the countdown ends.
        fetchRemoteConfig()

        // Registers this activity for the callbacks below, and onBillingSetupFinished later
        // overwrites mIS_SUBSCRIBED.
        ProductPurchaseHelper.initBillingClient(this, this)


        AdsManage.ActivityBuilder()
            .Splash_Init(this,
                "ImageCropAds",
                "com.ixvimex.photo.image.resize.cut.tools.activitys.MainActivity2",
                5000,
                IsSplashShowAds.IsAppOpenAdsORIENTATION_PORTRAIT
            )

        // The !! throws if the stored flag is null. Users who are not subscribed wait 12 seconds
        // and subscribers wait 8.
        val mIS_SUBSCRIBED =
            BaseSharedPreferences(this).mIS_SUBSCRIBED!!

        if (!mIS_SUBSCRIBED) {
            startCountdown(12L)
        } else {
            startCountdown(8L)
        }
    }


     fun startCountdown(durationInSeconds: Long) {
         countDownTimer = object : CountDownTimer(durationInSeconds * 1000, 1000) {
             override fun onTick(millisUntilFinished: Long) {
                 // Rounds the whole seconds left upward: with 4300 ms left, 4300 / 1000 + 1 gives
                 // 5.
                 secondsRemaining = millisUntilFinished / 1000 + 1
             }
             override fun onFinish() {
                 secondsRemaining = 0

                 // start App open ad on finish
                 if (application != null) {
                     val mIS_SUBSCRIBED =
                         BaseSharedPreferences(this@SplashScreenActivity1).mIS_SUBSCRIBED!!

                     // The flag is read again here because billing callbacks may have changed it
                     // during the countdown; offline users skip the subscription flow.
                     if (!mIS_SUBSCRIBED && NetworkHelper.isOnline(this@SplashScreenActivity1)) {
                         mSubscriptionFlow(
                             this@SplashScreenActivity1,
                             "com.ixvimex.photo.image.resize.cut.tools.activitys.MainActivity2"
                         )
                     } else {
                         openMainActivity()
                     }

                 } else {
                     openMainActivity()
                 }
             }
         }.start()

     }

    /**
     * Fetches and activates the remote values, then reads the two rating counts into Constants
     * whatever the outcome. After a failed fetch, getString returns the last activated values or
     * the defaults. toInt throws if a value is not a whole number.
     */
    private fun fetchRemoteConfig() {
        val remoteConfig = Remote.remoteConfig
        // The listener is tied to this activity, so it is removed if the activity stops before the
        // task completes.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this) { task ->
            if (task.isSuccessful) {
                Log.d(
                    logTag,
                    "initRemoteConfig: ViewPhotoActivity --------------> home ${
                        remoteConfig.getString("photocrop_rating_share")
                    }" + "----" + remoteConfig.getString("photocrop_rating_home")
                )
                Constants.mCount_home = remoteConfig.getString("photocrop_rating_home")
                    .toInt()
                Constants.mCount_Share = remoteConfig.getString("photocrop_rating_share")
                    .toInt()

            } else {
                Constants.mCount_home = remoteConfig.getString("photocrop_rating_home")
                    .toInt()
                Constants.mCount_Share = remoteConfig.getString("photocrop_rating_share")
                    .toInt()

            }

            // Only matters while no rating has been shown. A home count of 0 marks the home rating
            // as handled; otherwise a share count of 0 marks the share rating. When both counts
            // are 0, only the home key is set.
            if (!MySharedPref(this).rateShown) {
                Log.d(logTag, "initRemoteConfig: ishomeclick===========> 2")
                if (Constants.mCount_home == 0) {
                    MySharedPref(this).setRateShown(
                        "rateClickOrNotHome",
                        true
                    )
                } else if (Constants.mCount_Share == 0) {
                    MySharedPref(this).setRateShown(
                        "rateClickOrNot",
                        true
                    )
                }

            } else {
                Log.d(logTag, "initRemoteConfig: ishomeclick===========> 3")
            }


        }
    }


    /**
     * Picks one of three cases from stored state: the first run ever, a later calendar day, or
     * another open on the same day. Every branch waits for showAdIfAvailable to report completion,
     * then opens either the subscription screen or MainActivity2.
     */
    fun mSubscriptionFlow(context: Context, mclass: String) {
        // The as? cast gives null for any other Application type, and each application!! call
        // below would then throw.
        val application = application as? ImageCropApplication
        //Subscription
        val mBaseSharedPreferences = BaseSharedPreferences(context)
        val mFirst = mBaseSharedPreferences.mFirstTimePremium!!
        // First run: stores today as mFirstDate, marks day one and resets mFirstTimeApp, then
        // shows the subscription screen after the ad.
        if (!mFirst) {
            logD(AdsManage.TAG, "->First Day Subscription Screen Open")
            //First Day Subscription Screen Open
            mBaseSharedPreferences.mFirstTimePremium = true
            @SuppressLint("SimpleDateFormat") val sdf = SimpleDateFormat("dd/MM/yyyy")
            val currentDate = sdf.format(Date())
            mBaseSharedPreferences.mFirstDate = currentDate
            mBaseSharedPreferences.mOneDay = true
            mBaseSharedPreferences.mFirstTimeApp = 0
            application!!.showAdIfAvailable(
                this,
                object : ImageCropApplication.OnShowAdCompleteListener {
                    override fun onShowAdComplete() {
                        // The subscription screen receives mclass as the next activity name, plus
                        // the launch intent to pass on.
                        context.startActivity(
                            Intent(
                                context,
                                SubscriptionBackgroundActivity::class.java
                            ).putExtra("AppOpen", "SplashScreen").putExtra(
                                "mNextActivityIntent",
                                mclass
                            ).putExtra("myIntent", launchIntent)
                        )

                    }
                })

        } else {
            val sdf = SimpleDateFormat("dd/MM/yyyy")
            // Formatting and parsing back cuts the current time to midnight, so 14:30 today
            // becomes 00:00 today and before() compares whole calendar days.
            val strDate = sdf.parse(sdf.format(Date()))
            val formattedString = mBaseSharedPreferences.mFirstDate!!
            val date: Date = sdf.parse(formattedString)

            // True for any stored first date on an earlier day than today.
            if (date.before(strDate)) {
                val mSecond = mBaseSharedPreferences.mSecondTimePremium!!
                // First open on a later day: the subscription screen is shown once.
                // mSecondTimePremium is then set, so every later day takes the ad-only branch.
                if (!mSecond) {
                    logD(AdsManage.TAG, "->Second Day Subscription Screen Open")
                    mBaseSharedPreferences.mOneDay = false
                    mBaseSharedPreferences.mTwoDay = true
                    mBaseSharedPreferences.mSecondTime = true
                    mBaseSharedPreferences.mFirstTimeApp = 0
                    mBaseSharedPreferences.mSecondTimePremium = true
                    mBaseSharedPreferences.mOpenAdsload = true

                    application!!.showAdIfAvailable(
                        this,
                        object : ImageCropApplication.OnShowAdCompleteListener {
                            override fun onShowAdComplete() {
                                context.startActivity(
                                    Intent(
                                        context,
                                        SubscriptionBackgroundActivity::class.java
                                    ).putExtra("AppOpen", "SplashScreen").putExtra(
                                        "mNextActivityIntent",
                                        mclass
                                    ).putExtra("myIntent", launchIntent)
                                )

                            }
                        })
                } else {
                    // Later day with the subscription screen already shown: clears both day flags
                    // and shows the ad, then MainActivity2.
                    mBaseSharedPreferences.mTwoDay = false
                    mBaseSharedPreferences.mOneDay = false
                    logD(AdsManage.TAG, "->Second Day Ads Showing")
                    mBaseSharedPreferences.mOpenAdsShow = true

                    application!!.showAdIfAvailable(
                        this,
                        object : ImageCropApplication.OnShowAdCompleteListener {
                            override fun onShowAdComplete() {
                                openMainActivity()
                            }
                        })
                }
            } else {
                // Reached when the stored first date is today or later.
                val strOne = mBaseSharedPreferences.mOneDay!!
                if (strOne) {
                    val formattedString1 = mBaseSharedPreferences.mFirstDate!!
                    val firstDate: Date = sdf.parse(formattedString1)
                    // Both dates were parsed at midnight, so exact equality means the same
                    // calendar day.
                    if (firstDate == strDate) {
                        val mFirst1 = mBaseSharedPreferences.mFirstTimePremium!!
                        // Second open on day one: mSecondTime is still false, so the subscription
                        // screen shows again and mSecondTime is set. A third open that day
                        // therefore takes the else branch.
                        if (mFirst1 && !mBaseSharedPreferences.mSecondTime!!) {
                            logD(
                                AdsManage.TAG,
                                "->First Day Second Time Subscription Screen Open"
                            )
                            mBaseSharedPreferences.mOneDay = true
                            mBaseSharedPreferences.mSecondTime = true
                            mBaseSharedPreferences.mOpenAdsload = true
                            application!!.showAdIfAvailable(this, object : ImageCropApplication.OnShowAdCompleteListener {
                                    override fun onShowAdComplete() {
                                        context.startActivity(
                                            Intent(
                                                context,
                                                SubscriptionBackgroundActivity::class.java
                                            ).putExtra("AppOpen", "SplashScreen").putExtra(
                                                "mNextActivityIntent",
                                                mclass
                                            ).putExtra("myIntent", launchIntent)
                                        )

                                    }
                                })
                        } else {
                            logD(AdsManage.TAG, "->First Day Three Time Ads Showing")
                            // Sets a shared flag in the ads library's Constants. Among these
                            // branches, only this one sets it.
                            com.demo.adsmanage.Commen.Constants.activitychange =
                                true
                            mBaseSharedPreferences.mOpenAdsShow = true
                            application!!.showAdIfAvailable(
                                this,
                                object : ImageCropApplication.OnShowAdCompleteListener {
                                    override fun onShowAdComplete() {
                                        openMainActivity()
                                    }
                                })
                        }
                    } else {
                        // mOneDay is set but the first date is not today, for example a future
                        // stored date: ad only, and both day flags are cleared.
                        logD(AdsManage.TAG, "->Three Day Ads Showing")
                        mBaseSharedPreferences.mOpenAdsShow = true
                        mBaseSharedPreferences.mTwoDay = false
                        mBaseSharedPreferences.mOneDay = false
                        application!!.showAdIfAvailable(
                            this,
                            object : ImageCropApplication.OnShowAdCompleteListener {
                                override fun onShowAdComplete() {
                                    openMainActivity()
                                }
                            })
                    }
                } else {
                    // mOneDay is false, so day one is over: ad only.
                    logD(AdsManage.TAG, "->Three Day Ads Showing")
                    mBaseSharedPreferences.mOpenAdsShow = true
                    mBaseSharedPreferences.mTwoDay = false
                    mBaseSharedPreferences.mOneDay = false
                    application!!.showAdIfAvailable(
                        this,
                        object : ImageCropApplication.OnShowAdCompleteListener {
                            override fun onShowAdComplete() {
                                openMainActivity()
                            }
                        })
                }
            }
        }

    }

    /**
     * Starts MainActivity2 with the launch intent. This activity is not finished here, so it
     * remains beneath MainActivity2 unless onActivityResult closes it.
     */
    @SuppressLint("SuspiciousIndentation")
    fun openMainActivity() {
        startActivity(Intent(this, MainActivity2::class.java).putExtra("myIntent", launchIntent))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a result with request code 1052 closes this activity; other results are ignored.
        if (requestCode == 1052) {
            finish()
        }
    }

    override fun onDestroy() {
        // Cancelling prevents onFinish from navigating once the activity is destroyed.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    /**
     * Stores whatever state billing reports, so false clears an earlier subscribed flag.
     */
    override fun registerPurchases(
        isSubscribe: Boolean,
        paymentState: Int,
        sku: String,
        orderId: String
    ) {
        logD(logTag, "kfkdsmdsds->$isSubscribe")
        BaseSharedPreferences(this@SplashScreenActivity1).mIS_SUBSCRIBED =
            isSubscribe
    }

    override fun onBillingKeyNotFound(productId: String) {

    }

    override fun onPurchasedSuccess(purchase: Purchase) {

    }

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        // Once the product keys load, the user counts as subscribed when the repository says no
        // ads are needed. The result overwrites mIS_SUBSCRIBED, which onFinish reads.
        ProductPurchaseHelper.initProductsKeys(this) {
            val isSubscribed = !AdsManagerRepo(this).isNeedToShowAds()
            logD(logTag, "kfkdsmdsds1->$isSubscribed")
            BaseSharedPreferences(this@SplashScreenActivity1).mIS_SUBSCRIBED = isSubscribed
        }
    }

    /**
     * Only logs; the subscription flag is set by the other callbacks.
     */
    override fun onProductAlreadyOwn() {
        logD(logTag, "kfkdsmdsds2->true")
    }
}
