/*
 * Forwards each status-bar call unchanged to the shared StatusBarUtil, imported under the alias
 * SharedStatusBar, so this module's callers reach one implementation; @JvmStatic lets Java call
 * them as plain static methods, and no state is held here.
 */
package com.example.videcropdemo.util

import android.app.Activity
import android.content.res.Resources
import android.view.View
import android.view.Window
import com.ixvimex.photo.image.resize.cut.tools.Utils.StatusBarUtil as SharedStatusBar

/** This module's name for the shared StatusBarUtil (a named object so Java can call it). */
object StatusBarUtils {
    /**
     * Returns whatever height the shared helper reports for these resources; nothing is computed
     * or cached in this object.
     */
    @JvmStatic fun getStatusBarHeight(resources: Resources): Int = SharedStatusBar.getStatusBarHeight(resources)
    @JvmStatic fun setStatusBarGradiant(activity: Activity) = SharedStatusBar.setStatusBarGradiant(activity)
    @JvmStatic fun setTransparent(window: Window, activity: Activity) = SharedStatusBar.setTransparent(window, activity)
    @JvmStatic fun setDarkIconStatusBar(view: View, activity: Activity) = SharedStatusBar.setDarkIconStatusBar(view, activity)
    @JvmStatic fun setLightStatusBar(view: View, activity: Activity) = SharedStatusBar.setLightStatusBar(view, activity)
}
