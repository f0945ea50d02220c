package com.example.imagecropvideoeditlib.extensions

import android.app.Activity
import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.Window
import android.widget.Toast
import com.example.imagecropvideoeditlib.utils.click
import com.example.imagecropvideoeditlib.utils.playbackSpeed1
import com.google.android.exoplayer2.Player

fun Player.applySpeed(speed: Float) = playbackSpeed1(this, speed)

fun View.setOnClickAction(action: (View) -> Unit) = click(action)

fun Context.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun Double.toFloatValue(): Float = toFloat()

object StatusBarUtils {
    fun applyTransparentStatusBar(window: Window, activity: Activity) =
        com.example.imagecropvideoeditlib.utils.StatusBarUtils.setTransparent(window, activity)

    fun getStatusBarHeight(resources: Resources): Int =
        com.example.imagecropvideoeditlib.utils.StatusBarUtils.getStatusBarHeight(resources)
}
