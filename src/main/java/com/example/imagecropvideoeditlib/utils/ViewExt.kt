package com.example.imagecropvideoeditlib.utils

import android.content.Context
import android.os.SystemClock
import android.view.View
import android.widget.Toast

private const val CLICK_INTERVAL_MS = 600L

/** Click listener that ignores a second click within 600 ms, so double taps run the action once. */
fun View.click(action: (View) -> Unit) {
    var lastClick = 0L
    setOnClickListener { v ->
        val now = SystemClock.elapsedRealtime()
        if (now - lastClick >= CLICK_INTERVAL_MS) {
            lastClick = now
            action(v)
        }
    }
}

@JvmName("clickView")
fun click(view: View, action: (View) -> Unit) = view.click(action)

fun View.hide() {
    visibility = View.GONE
}

fun View.show() {
    visibility = View.VISIBLE
}

fun Context.showToast(message: String, duration: Int = Toast.LENGTH_SHORT) {
    Toast.makeText(this, message, duration).show()
}

fun showToast(context: Context, message: String) = context.showToast(message)
