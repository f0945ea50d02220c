package com.ixvimex.photo.image.resize.cut.tools.Utils

import android.app.Activity
import android.content.res.Resources
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import android.view.WindowManager

/**
 * Status-bar helper shared by every screen (the module copies StatusBarUtils in videcropdemo,
 * audiotrimmer, imagecropvideoeditlib and the ads library's StatusBarUtil call this one).
 */
object StatusBarUtil {
    /** Height of the system status bar in pixels, 0 when the platform does not say. */
    @JvmStatic
    fun getStatusBarHeight(resources: Resources): Int {
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    /**
     * Lets the window's own background show through the status bar, so the screen's background
     * (the gradient) runs under it.
     */
    @JvmStatic
    fun setStatusBarGradiant(activity: Activity) {
        val window = activity.window
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * Draws the layout under a transparent status bar; callers then pad their top bar by
     * getStatusBarHeight().
     */
    @JvmStatic
    fun setTransparent(window: Window, activity: Activity) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }

    @JvmStatic
    fun applyTransparentStatusBar(window: Window, activity: Activity) = setTransparent(window, activity)

    /** Dark status-bar icons, for light screens. */
    @JvmStatic
    fun setDarkIconStatusBar(view: View, activity: Activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            view.systemUiVisibility = view.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        }
    }

    /** A light status bar (Android's name for dark icons on a light bar). */
    @JvmStatic
    fun setLightStatusBar(view: View, activity: Activity) = setDarkIconStatusBar(view, activity)
}
