/*
 * Kotlin extension shorthands that forward to the utils helpers for playback speed and clicks,
 * plus a short toast and a Double-to-Float conversion.
 */
package com.example.imagecropvideoeditlib.extensions

import android.content.Context
import android.view.View
import android.widget.Toast
import com.example.imagecropvideoeditlib.utils.click
import com.example.imagecropvideoeditlib.utils.setPlaybackSpeed
import com.google.android.exoplayer2.Player

fun Player.applySpeed(speed: Float) = setPlaybackSpeed(this, speed)

fun View.setOnClickAction(action: (View) -> Unit) = click(action)

fun Context.showToast(message: String) {
    Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
}

fun Double.toFloatValue(): Float = toFloat()
