package com.example.imagecropvideoeditlib.utils

import java.util.Locale

object SizeUtility {
    /** Bytes as "512 B", "1.5 KB", "3.2 MB" or "1.1 GB". */
    fun convertToSize(size: Number): String {
        val bytes = size.toDouble()
        return when {
            bytes < 1024 -> "${size.toLong()} B"
            bytes < 1024 * 1024 -> String.format(Locale.US, "%.1f KB", bytes / 1024)
            bytes < 1024 * 1024 * 1024 -> String.format(Locale.US, "%.1f MB", bytes / (1024 * 1024))
            else -> String.format(Locale.US, "%.1f GB", bytes / (1024 * 1024 * 1024))
        }
    }
}
