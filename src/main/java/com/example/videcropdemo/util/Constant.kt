/*
 * Process-wide mutable state kept in a singleton object, plus a helper that opens a share chooser
 * with a store link for a given package name.
 */
package com.example.videcropdemo.util

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import com.demo.adsmanage.Commen.Constants

/**
 * The static-field-leak lint warning is suppressed because currentActivity keeps an Activity
 * reference in this object.
 */
@SuppressLint("StaticFieldLeak")
object Constant {

    var isbackground = false
    var currentActivity : Activity? = null
    var lastString = ""

    @JvmField
    var lastPosition : Int = 0

    /**
     * Constants.isAdsClicking is set before the launch is attempted. It stays true even if the
     * launch throws, because every exception is swallowed.
     */
    fun shareApp(mContext: Context, packageName: String) {
        Constants.isAdsClicking = true
        try {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Image Crop")
            // trimIndent removes the common indentation but keeps the blank lines around the
            // message and the link.
            val summary = """
                
                Customize Your Image Using Beautiful Background with Image Crop..!!
                
                https://play.google.com/store/apps/details?id=$packageName
                
                
                """.trimIndent()
            shareIntent.putExtra(Intent.EXTRA_TEXT, summary)
            mContext.startActivity(Intent.createChooser(shareIntent, "Choose One"))
        } catch (ignored: java.lang.Exception) {
        }
    }
}
