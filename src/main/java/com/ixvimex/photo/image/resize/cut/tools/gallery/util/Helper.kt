package com.ixvimex.photo.image.resize.cut.tools.gallery.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit

/** Readable texts for the gallery's video details. */
object Helper {

    /** A date in milliseconds as e.g. "05 Mar 2024". */
    fun humanReadableDate(millis: Long): String =
        SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(Date(millis))

    /** A duration in milliseconds (as MediaStore gives it) as "m:ss" or "h:mm:ss". */
    fun parseTimeFromMilliseconds(millis: String?): String {
        val ms = millis?.trim()?.toLongOrNull() ?: 0L
        val h = TimeUnit.MILLISECONDS.toHours(ms)
        val m = TimeUnit.MILLISECONDS.toMinutes(ms) % 60
        val s = TimeUnit.MILLISECONDS.toSeconds(ms) % 60
        return if (h > 0) String.format(Locale.US, "%d:%02d:%02d", h, m, s)
        else String.format(Locale.US, "%d:%02d", m, s)
    }

    /** A byte count as e.g. "1.5 MB" (si: steps of 1000 and kB/MB, else 1024 and KiB/MiB). */
    fun humanReadableByteCount(bytes: Long, si: Boolean): String {
        val unit = if (si) 1000 else 1024
        if (bytes < unit) return "$bytes B"
        val exp = (Math.log(bytes.toDouble()) / Math.log(unit.toDouble())).toInt()
        val pre = (if (si) "kMGTPE" else "KMGTPE")[exp - 1] + if (si) "" else "i"
        return String.format(Locale.US, "%.1f %sB", bytes / Math.pow(unit.toDouble(), exp.toDouble()), pre)
    }
}
