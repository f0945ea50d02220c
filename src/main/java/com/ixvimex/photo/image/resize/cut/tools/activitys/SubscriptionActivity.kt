/*
 * Shows a subscription screen offering a monthly and a yearly plan, with prices and trial texts
 * taken from ImageCropApplication.packagerenlist, where index 0 is treated as the monthly plan and
 * index 1 as the yearly plan. onCreate inflates the binding, lays content behind the system bars
 * and marks the yearly plan as selected. On Android P and later it also moves the close icon away
 * from a display cutout, then calls initAction to fill the texts and attach click listeners.
 * Tapping a plan swaps the selection drawables and records selectedSku, which onUnlockClick later
 * reads to start onMonthPlan or onYearPlan. onPurchases stores the subscribed state in several
 * places and closes the screen.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.app.Activity
import android.graphics.Insets
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ChecksSdkIntAtLeast
import androidx.annotation.RequiresApi
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import com.ixvimex.photo.image.resize.cut.tools.ImageCropApplication
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.databinding.ActivityPremimumBinding
import com.ixvimex.photo.image.resize.cut.tools.shared_prefs.AdsPrefs
import com.example.imagecropvideoeditlib.utils.hide
import com.example.videcropdemo.data.MySharedPref
import com.example.basemodule.base.utils.commen
import com.vasundhara.vision.subscription.constants.Constants
import com.vasundhara.vision.subscription.ui.BaseSubscriptionActivity
import kotlin.math.roundToInt

/**
 * Extends BaseSubscriptionActivity, which supplies onMonthPlan and onYearPlan and declares the
 * onPurchases override used below.
 */
class SubscriptionActivity : BaseSubscriptionActivity() {

    /**
     * Assigned in onCreate before initAction runs; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityPremimumBinding

    /**
     * Chooses the side that setCloseIconPosition anchors the close icon to; onCreate passes RIGHT.
     */
    enum class IconPosition {
        LEFT,
        RIGHT
    }

    /**
     * Starts as PREMIUM_SKU to match onCreate showing the yearly plan as selected; onUnlockClick
     * acts only on BASIC_SKU or PREMIUM_SKU.
     */
    private var selectedSku: String = Constants.PREMIUM_SKU

    fun onCloseClick(view: View?) {
        onBackPressed()
    }

    @SuppressLint("SetTextI18n")
    fun onMonthLayoutClick(view: View?) {
        // ic_pro_selected marks the chosen plan and ic_pro_selection the other; the safe calls
        // allow for marker views that are nullable in the generated binding.
        binding.mIVYearSelection?.background = ResourcesCompat.getDrawable(resources, R.drawable.ic_pro_selection, null)
        binding.mIVMonthSelection?.background = ResourcesCompat.getDrawable(resources, R.drawable.ic_pro_selected, null)
        selectedSku = Constants.BASIC_SKU

        // The whole text update is skipped when the list, its first entry or that entry's trial
        // period is null.
        ImageCropApplication.packagerenlist?.get(0)?.freeTrialPeriod?.let { s ->
            val length = s.length

            // Splits the code into its number and unit, e.g. "P3D" gives "3" and "D"; these parts
            // are only logged, and formatTrialPeriod parses the code again.
            val substring = s.substring(1, length - 1)
            val substring2 = s.substring(length - 1, length)
            Log.d("TAG", "getSubTrial: $length $substring - $substring2")

            // A day-based trial puts the trial first, e.g. "P3D" gives "3 days at FREE trial, Then
            // Enjoy <price>/Days"; other units give "<price>/month after FREE 1 Months trial" for
            // "P1M".
            if (substring2 == "D") {
                val formattedString = formatTrialPeriod(s)
                findViewById<TextView>(R.id.txtFeature).text =
                    "$formattedString at FREE trial," + " Then Enjoy " + ImageCropApplication.packagerenlist?.get(0)?.price + "/Days"

            } else {
                findViewById<TextView>(R.id.txtFeature).text =
                    ImageCropApplication.packagerenlist?.get(0)?.price + "/month after FREE " + formatTrialPeriod(
                        s
                    ) + " trial"
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun onYearLayoutClick(view: View?) {
        // Reverses the month handler: the year marker gets the chosen drawable.
        binding.mIVMonthSelection?.background = ResourcesCompat.getDrawable(resources, R.drawable.ic_pro_selection, null)
        binding.mIVYearSelection?.background = ResourcesCompat.getDrawable(resources, R.drawable.ic_pro_selected, null)
        selectedSku = Constants.PREMIUM_SKU

        // The presence of package 0's trial period decides whether the text changes, but the price
        // and trial shown come from package 1.
        ImageCropApplication.packagerenlist?.get(0)?.freeTrialPeriod?.let { s ->
            val length = s.length

            val substring = s.substring(1, length - 1)
            val substring2 = s.substring(length - 1, length)
            Log.d("TAG", "getSubTrial: $length $substring - $substring2")


            findViewById<TextView>(R.id.txtFeature).text =
                ImageCropApplication.packagerenlist?.get(1)?.price + "/year after FREE " + ImageCropApplication.packagerenlist?.get(
                    1
                )?.freeTrialPeriod?.let {
                    formatTrialPeriod(
                        it
                    )
                } + " trial"
        }
    }

    /**
     * Starts the purchase flow for the plan recorded by the last plan tap, or for the yearly plan
     * if no plan was tapped.
     */
    fun onUnlockClick(view: View?) {
        when (selectedSku) {
            Constants.BASIC_SKU -> {
                onMonthPlan()
            }
            Constants.PREMIUM_SKU -> {
                onYearPlan()
            }
        }
    }

    /**
     * On API 30 and later this is the window height minus the system bar insets, measured whether
     * or not the bars are showing. Older versions refresh resources.displayMetrics through
     * getMetrics and return heightPixels.
     */
    fun Activity.displayHeight(): Int {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val windowMetrics = this.windowManager.currentWindowMetrics
            val insets: Insets =
                windowMetrics.windowInsets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars())
            return windowMetrics.bounds.height() - insets.top - insets.bottom
        } else {
            windowManager.defaultDisplay.getMetrics(resources.displayMetrics)
            return resources.displayMetrics.heightPixels
        }
    }

    /**
     * Works out the yearly plan's saving against twelve monthly payments and a per-month price
     * string. Example: month "$4.99" and year "$29.99" give 59.88 and (59.88 − 29.99) / 59.88 ×
     * 10000 = 4991.6. This truncates to 4991, and the callback receives 49.91. 29.99 / 12 = 2.499
     * rounds to 2, so "4.99" in "$4.99" is replaced by "2.00", which gives "$2.00" and keeps the
     * currency text.
     */
    fun getMonthBaseYearlyDiscount(
        monthPrice: String, yearPrice: String, onDiscountCalculated: (Double, String) -> Unit
    ) {
        val monthPriceDouble = getPriceInDouble(monthPrice)
        val yearPriceDouble = getPriceInDouble(yearPrice)

        // Multiplying by an extra 100, truncating with toInt and later dividing by 100 cuts the
        // percentage to two decimals without rounding.
        var calcuatedDiscount =
            (monthPriceDouble * 12 - yearPriceDouble) / (monthPriceDouble * 12) * 100 * 100

        calcuatedDiscount = calcuatedDiscount.toInt().toDouble()
        val monthFormated = String.format("%.2f", monthPriceDouble)
        // The yearly per-month amount is rounded to a whole unit before formatting, so it always
        // ends in ".00", which initAction strips. If the formatted monthly text does not occur
        // literally in monthPrice, replace finds nothing and the original string comes back.
        val yearfformated = String.format("%.2f", (yearPriceDouble / 12.0).roundToInt().toDouble())
        val newPrice = monthPrice.replace(monthFormated, yearfformated)

        onDiscountCalculated(calcuatedDiscount / 100, newPrice)
    }


    /**
     * Must run after setContentView, because it looks up views by id and uses the binding for
     * listeners.
     */
    @SuppressLint("SetTextI18n")
    fun initAction() {

        // An empty sku on the monthly package hides its bottom line. Otherwise the monthly price
        // and "Enjoy <trial> Free Trial" are shown, and txtFeature gets the yearly text, to match
        // the yearly plan being selected at start.
        ImageCropApplication.packagerenlist?.get(0)?.sku?.let { sku ->
            when (sku) {
                "" -> {
                    Log.d("enjoy", "onCreate:enjoy <-------------> 2")

                    findViewById<TextView>(R.id.txt_month_bottom).hide()

                }
                else -> {
                    findViewById<TextView>(R.id.txt_monthly_price).text =
                        ImageCropApplication.packagerenlist?.get(0)?.price
                    findViewById<TextView>(R.id.txt_month_bottom).text =
                        "Enjoy " + ImageCropApplication.packagerenlist?.get(0)?.freeTrialPeriod?.let {
                            formatTrialPeriod(
                                it
                            )
                        } + " Free Trial"

                    ImageCropApplication.packagerenlist?.get(0)?.freeTrialPeriod?.let { s ->
                        val length = s.length

                        val substring = s.substring(1, length - 1)
                        val substring2 = s.substring(length - 1, length)
                        Log.d("TAG", "getSubTrial: $length $substring - $substring2")

                        findViewById<TextView>(R.id.txtFeature).text =
                            ImageCropApplication.packagerenlist?.get(1)?.price + "/year after FREE " + ImageCropApplication.packagerenlist?.get(
                                1
                            )?.freeTrialPeriod?.let {
                                formatTrialPeriod(
                                    it
                                )
                            } + " trial"
                    }
                }
            }
        }

        // The same handling for the yearly package: an empty sku hides the yearly price, otherwise
        // that price is shown.
        ImageCropApplication.packagerenlist?.get(1)?.sku?.let { sku ->
            when (sku) {
                "" -> {
                    Log.d("enjoy", "onCreate:enjoy <-------------> 2")

                    findViewById<TextView>(R.id.txt_yearly_price).hide()

                }
                else -> {
                    findViewById<TextView>(R.id.txt_yearly_price).text =
                        ImageCropApplication.packagerenlist?.get(1)?.price

                }
            }


            // Only the per-month string from the callback is used, e.g. "$2.00" becomes "$2/month
            // as BEST price". The `!!` requires the monthly package's price to be non-null
            // whenever a yearly price exists.
            ImageCropApplication.packagerenlist?.get(1)?.price?.let {
                getMonthBaseYearlyDiscount(
                    ImageCropApplication.packagerenlist?.get(0)?.price!!,
                    it
                ) { discount, yearlyMonthBaseDiscountPrice ->
                    findViewById<TextView>(R.id.txt_year_bottom).text = yearlyMonthBaseDiscountPrice.replace(
                        ".00",
                        ""
                    ).toString() + "/month as BEST price"
                }
            }
        }

        // Listeners are attached only here, so plan taps and unlock do nothing until initAction
        // has run.
        binding.mIVClose.setOnClickListener { view: View ->
            onCloseClick(
                view
            )
        }
        binding.mCLMonthLayout.setOnClickListener {
            onMonthLayoutClick(
                it
            )
        }
        binding.mCLYearLayout.setOnClickListener {
            onYearLayoutClick(
                it
            )
        }
        binding.mCLUnlockLayout.setOnClickListener {
            onUnlockClick(
                it
            )
        }
    }

    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Screen size in dp, computed only for the log line.
        val heightDp=(resources.displayMetrics.heightPixels / resources.displayMetrics.density).toInt()
        val widthDp=(resources.displayMetrics.widthPixels / resources.displayMetrics.density).toInt()
        Log.e("ScreenSize", "height==$heightDp===weight==$widthDp")

        // The layout must be set before any of the findViewById calls below or in initAction.
        binding = ActivityPremimumBinding.inflate(layoutInflater)
        setContentView(binding.root)

        hideSystemUi()



        // Shows the yearly plan as chosen by default, in line with selectedSku's starting value.
        binding.mIVMonthSelection?.background =
            ResourcesCompat.getDrawable(resources, R.drawable.ic_pro_selection, null)
        binding.mIVYearSelection?.background =
            ResourcesCompat.getDrawable(resources, R.drawable.ic_pro_selected, null)

        // Cutout handling is limited to P because WindowInsets.displayCutout needs API 28.
        if (isPiePlus()) {


           val layout = findViewById<ConstraintLayout>(R.id.constraintLayout14)
            val closeIcon=  findViewById<ImageView>(R.id.mIVClose)
            setCloseIconPosition(layout, closeIcon, IconPosition.RIGHT)
        }

        initAction()
    }

    /**
     * The annotation tells lint that a true result guarantees API 28, so callers may use P-only
     * APIs inside the check.
     */
    @ChecksSdkIntAtLeast(api = Build.VERSION_CODES.P)
    fun isPiePlus(): Boolean {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Records the subscription in four separate flags and marks ads as removed, then closes the
     * screen.
     */
    override fun onPurchases(orderId: String, str: String) {

        AdsPrefs.save(this, "subscribed", true)
        com.demo.adsmanage.basemodule.BaseSharedPreferences(this).mIS_SUBSCRIBED = true
        com.example.imagecropvideoeditlib.constants.Constants.mIsSubScribe = true
        commen.SUBSCRIBED = true
        MySharedPref(this@SubscriptionActivity).setRemoveAds()

        finish()
    }

    /**
     * Reacts to each window-insets dispatch. It does nothing without a cutout and reads only the
     * first cutout bounding rect.
     */
    @RequiresApi(Build.VERSION_CODES.P)
    fun setCloseIconPosition(
        fParentLayout: ConstraintLayout, fCloseIcon: ImageView, fIconPosition: IconPosition
    ) {
        fParentLayout.setOnApplyWindowInsetsListener { view, insets ->
            insets.displayCutout?.let { displayCutout ->
                val cutOutRect: Rect = displayCutout.boundingRects[0]

                // Wait for layout so the close icon's on-screen bounds are known
                addGlobalLayoutCallback(fCloseIcon) {
                    // Takes the icon's visible on-screen bounds after layout, so they can be
                    // compared with the cutout rect.
                    val closeIconRect = Rect()
                    fCloseIcon.getGlobalVisibleRect(closeIconRect)

                    // Move the close icon only when it overlaps the display cutout
                    if (closeIconRect.contains(cutOutRect)
                        || closeIconRect.contains(
                            cutOutRect.right,
                            cutOutRect.top
                        )
                        || closeIconRect.contains(
                            cutOutRect.left,
                            cutOutRect.bottom
                        )
                        || closeIconRect.contains(cutOutRect.left, cutOutRect.top)
                        || closeIconRect.contains(
                            cutOutRect.right,
                            cutOutRect.bottom
                        ) || cutOutRect.contains(closeIconRect)
                        || cutOutRect.contains(
                            closeIconRect.right,
                            closeIconRect.top
                        )
                        || cutOutRect.contains(
                            closeIconRect.left,
                            closeIconRect.bottom
                        )
                        || cutOutRect.contains(
                            closeIconRect.left,
                            closeIconRect.top
                        )
                        || cutOutRect.contains(
                            closeIconRect.right,
                            closeIconRect.bottom
                        )
                    ) {
                        // The LEFT and RIGHT branches each clear the opposite horizontal anchor,
                        // so the icon is not held to both sides.
                        val layoutParams = fCloseIcon.layoutParams as ConstraintLayout.LayoutParams
                        when (fIconPosition) {
                            IconPosition.LEFT -> {
                                layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                                layoutParams.endToEnd = ConstraintLayout.LayoutParams.UNSET
                            }
                            IconPosition.RIGHT -> {
                                layoutParams.endToEnd =
                                    ConstraintLayout.LayoutParams.PARENT_ID
                                // RIGHT also ends the icon at guideline2's start and keeps its
                                // bottom above the guideline, which holds it inside that corner
                                // area.
                                layoutParams.endToStart = findViewById<Guideline>(R.id.guideline2).id
                                layoutParams.bottomToTop =
                                    findViewById<Guideline>(R.id.guideline).id
                                layoutParams.startToStart = ConstraintLayout.LayoutParams.UNSET
                            }
                        }
                        // Assigning layoutParams again requests a new layout, so the changed
                        // constraints take effect.
                        fCloseIcon.layoutParams = layoutParams
                    }
                }
            }

            // The insets are returned unchanged rather than consumed.
            insets
        }
    }

    /**
     * Runs the callback once, on the next global layout. The listener removes itself first, so
     * later layouts, including the one caused by the callback's own layoutParams change, do not
     * trigger it again.
     */
    fun addGlobalLayoutCallback(view: View, callback: () -> Unit) {
        view.viewTreeObserver.addOnGlobalLayoutListener(object :
            ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                callback()
            }
        })
    }

    /**
     * Lets the window draw the system bar backgrounds, sets the navigation bar color
     * and uses the header drawable as the window background.
     */
    @TargetApi(21)
    fun setStatusBarGradiant(activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val window = activity.window
            val background = ContextCompat.getDrawable(this@SubscriptionActivity, R.drawable.ic_header)
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.navigationBarColor = activity.resources.getColor(R.color.nav_color)
            window.setBackgroundDrawable(background)
        }
    }

    /**
     * Keeps only digits and dots before parsing, e.g. "$4.99" gives 4.99 and "1,299.00" gives
     * 1299.0. An empty string, the exact text "Not Found" or text that still fails to parse, such
     * as "..", gives 0.0.
     */
    fun getPriceInDouble(price: String): Double {

        if (price.isNotEmpty() && !price.equals("Not Found", false)) {
            val distinctedCurency = price.replace("[^0-9.]".toRegex(), "")
            return try {
                distinctedCurency.toDouble()
            } catch (e: Exception) {
                0.0
            }
        } else return 0.0

    }


   /**
    * Turns a trial period code (one leading character, a number and a unit letter D, W, M or Y)
    * into readable text.
    */
   fun formatTrialPeriod(freeTrialPeriod: String): String {
       try {
           val length = freeTrialPeriod.length

           // Examples: "P3D" gives "3 days", "P1W" gives "7 days", "P2W" gives "2 Week", "P1Y"
           // gives "12 Months", and an unknown unit letter gives "<n> Months". Any exception, such
           // as a code shorter than two characters or a non-numeric year count, falls through to
           // "12 Months".
           val substring = freeTrialPeriod.substring(1, length - 1)
           val substring2 = freeTrialPeriod.substring(length - 1, length)
           Log.d("TAG", "getSubTrial: $length $substring - $substring2")
           return when (substring2) {
               "D" ->
                   "$substring days"

               "W" ->{
                   try {
                       if (substring.toInt() == 1){
                           "7 days"
                       }else
                           "$substring Week"

                   }catch (e:Exception){
                       "$substring Week"
                   }

               }


               "M" ->
                   "$substring Months"
               "Y" ->
                   "${substring.toInt() * 12} Months"
               else ->
                   "$substring Months"
           }
       } catch (e: Exception) {
           return "12 Months"
       }

   }

    @SuppressLint("NewApi")
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    fun hideSystemUi() {

        // The LAYOUT flags lay content out behind the status and navigation bars without hiding
        // them, and LIGHT_NAVIGATION_BAR requests dark navigation icons.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)

        window.decorView.setOnSystemUiVisibilityChangeListener { visibility: Int ->
            onSystemUiVisibilityChange(
                visibility
            )
        }
    }

    private fun onSystemUiVisibilityChange(visibility: Int) {

    }
}
