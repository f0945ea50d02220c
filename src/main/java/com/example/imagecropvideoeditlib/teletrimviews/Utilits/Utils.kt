package com.example.imagecropvideoeditlib.teletrimviews.Utilits

import com.example.imagecropvideoeditlib.utils.getTimeString

object Utils {
    /** "mm:ss", or "hh:mm:ss" from one hour up: 65000 ms gives "01:05". */
    @JvmStatic
    fun getMinuteSeconds(millis: Long): String = getTimeString(millis)
}
