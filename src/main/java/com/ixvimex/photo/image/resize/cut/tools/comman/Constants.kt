/*
 * A process-wide singleton of mutable state that any screen can read and write: ad objects and
 * their flags, selection positions, counters, font and sticker choices, and a shared bitmap. It
 * also has two helpers that measure the usable screen size in pixels. The fields hold no locks, so
 * the value each one has depends on the order in which callers assign it.
 */
package com.ixvimex.photo.image.resize.cut.tools.comman

import android.content.Context
import android.content.SharedPreferences
import android.graphics.Bitmap
import android.graphics.Insets
import android.graphics.Typeface
import android.os.Build
import android.util.DisplayMetrics
import android.view.WindowInsets
import android.view.WindowMetrics
import com.google.android.gms.ads.appopen.AppOpenAd
import com.google.android.gms.ads.nativead.NativeAd
import org.jetbrains.anko.windowManager

object Constants {

    const val  Novalue: Int = 0
    var isStartDownloadFont: Boolean = false
    var mSelectedTextColor:Int = 0
    var mSelectedColorPosition:Int = -1
    var mColorPickerColor = 0

     /**
      * The loaded app-open ad is held here with isShowingAd beside it, so one screen can load the
      * ad and another can show it.
      */
     var appOpenAd: AppOpenAd? = null
    var isShowingAd = false


    var isSend: Boolean = false
    var is_exit: Boolean = true

    var unNativeAd: NativeAd? = null

    @JvmField
    var isBackEnable: Boolean = false
    @JvmField
    var isLongPress: Boolean = false


    var lastCompressSelected: Int=0
    var lastCompressShareSelected: Int=0

    /**
     * Nullable, unlike mCount_Share, so readers must handle null even though it starts at 0.
     */
    var mCount_home : Int? = 0
    var mCount_Share : Int =0

    var mType_Crop = "Crop"

    /**
     * The preferences and editor are both null until some caller assigns them.
     */
    var mtimePreferences: SharedPreferences? = null
    var mtimeeditor: SharedPreferences.Editor? = null
    var isstartTime: Boolean = false
    /**
     * A single shared Bitmap slot; it is null until set and keeps its reference until reassigned.
     */
    var bitmap: Bitmap? = null

    var mWidth: Int = 0
    var mHeight: Int = 0

        /**
         * On API 30 and up, subtracts the top and bottom system-bar insets from the window bounds,
         * counting the bars even when hidden; for example, 2400 - 80 - 48 gives 2272. Older
         * versions return heightPixels from the default display.
         */
        fun displayHeight(context: Context): Int {
        val displayMetrics: DisplayMetrics =
            DisplayMetrics() ///displays the measures of screen from the metrics
        val displayHeight: Int
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val display: WindowMetrics =
                context.windowManager.currentWindowMetrics ///display variable recorrect the value of current window metrices
            val insets: Insets = display.windowInsets.getInsetsIgnoringVisibility(
                WindowInsets.Type.systemBars()
            ) ///binds the value from the widow insects for system bars visibility
            displayHeight = display.bounds.height() - insets.top - insets.bottom
        } /// here we get the height of screen by subtracting the value of top bottom value from current window height
        else {
            (context.windowManager.defaultDisplay.getMetrics(displayMetrics))
            displayHeight = displayMetrics.heightPixels
        } ///// here we get value from display metrices
        return displayHeight
    }

    /**
     * The left and right insets matter when a navigation bar sits at the side, for example in
     * landscape.
     */
    fun displayWidth(context: Context): Int { ///format same as the height
        val displayMetrics = DisplayMetrics()
        val displayWidth: Int
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val display = context.windowManager.currentWindowMetrics
            val insets = display.windowInsets.getInsetsIgnoringVisibility(
                WindowInsets.Type.systemBars()
            )
            displayWidth = display.bounds.width() - insets.left - insets.right
        } else {
            context.windowManager.defaultDisplay.getMetrics(displayMetrics)
            displayWidth = displayMetrics.widthPixels
        }
        return displayWidth
    }


    /**
     * A compile-time constant, so Java and Kotlin callers get the value 20 inlined.
     */
    const val totalAssetsFont = 20
    @JvmField
    var selectStickerTypeface: String? = null
    @JvmField
    var stickerTypeface: String? = null
    @JvmField
    var typeface: Typeface? = null

    var isSubscribed = false
    var isSubscribedHome = false
    var isAdsShow = false
    @JvmField
    var stickerText = ""
    var fontStylePosition = -1

    /**
     * Starts as a non-null string but is typed nullable, so callers may clear it.
     */
    var downloadedFont: String? = "downloadedFont"
}
