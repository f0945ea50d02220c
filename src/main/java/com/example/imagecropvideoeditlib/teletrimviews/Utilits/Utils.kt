package com.example.imagecropvideoeditlib.teletrimviews.Utilits

import java.util.Locale

object Utils {
    /** "mm:ss", or "hh:mm:ss" from one hour up: 65000 ms gives "01:05". */
    @JvmStatic
    fun getMinuteSeconds(millis: Long): String {
        val totalSeconds = millis / 1000
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds / 60) % 60
        val seconds = totalSeconds % 60
        return if (hours > 0) String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
        else String.format(Locale.US, "%02d:%02d", minutes, seconds)
    }
}
