package com.example.audiotrimmer.utils

import android.app.Activity
import com.ixvimex.photo.image.resize.cut.tools.Utils.StatusBarUtil as SharedStatusBar

/** This module's name for the shared StatusBarUtil (a named object so Java can call it). */
object StatusBarUtils {
    @JvmStatic fun setStatusBarGradiant(activity: Activity) = SharedStatusBar.setStatusBarGradiant(activity)
}
