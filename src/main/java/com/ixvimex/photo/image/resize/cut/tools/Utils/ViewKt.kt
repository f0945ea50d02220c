/*
 * Top-level Android extension helpers: click throttling for views, visibility shortcuts, text
 * checks on EditText, a MediaStore video query, and a toast that takes its context from the
 * receiver's type. Each click helper reads and writes one shared top-level timestamp, so all views
 * using the same helper share one throttle window.
 */
package com.ixvimex.photo.image.resize.cut.tools.Utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.os.Build
import android.os.SystemClock
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment

// Ignores clicks that come within 1000 ms of the previous accepted one
fun View.safeClick(action: () -> Unit) {
    setOnClickListener { view ->
        val elapsedRealtime = SystemClock.elapsedRealtime() - lastClickTime
        if (elapsedRealtime < 1000L) {
            return@setOnClickListener
        }
        // The timestamp is stored before action runs, so a second tap during a slow action is
        // still blocked.
        lastClickTime = SystemClock.elapsedRealtime()
        action()
    }
}

// Ignores clicks that come within 300 ms of the previous accepted one
fun View.FiltersafeClick(action: () -> Unit) {
    setOnClickListener {
        // Uses lastClickTime1, not lastClickTime, so this helper and safeClick throttle
        // independently of each other.
        val elapsedRealtime = SystemClock.elapsedRealtime() - lastClickTime1
        if (elapsedRealtime < 300L) {
            return@setOnClickListener
        }
        lastClickTime1 = SystemClock.elapsedRealtime()
        action()

    }
}

/**
 * One value for the whole process: a click accepted on any view using safeClick blocks every other
 * such view for 1000 ms.
 */
var lastClickTime = 0L
var lastClickTime1 = 0L
fun View.setVisible() {
    visibility = View.VISIBLE
}

fun View.setGone() {
    visibility = View.GONE
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}

fun EditText.isNotEmpty(): Boolean {
    // True only when the text holds at least one non-whitespace character; e.g. "  " fails
    // isNotBlank and yields false.
    return this.text.isNotEmpty() && this.text.isNotBlank() && !this.text.isNullOrEmpty() && this.text.trim()
        .isNotEmpty() && this.text.trim().isNotBlank()
}

@SuppressLint("InlinedApi")
fun Activity.fetchMedia(): ArrayList<MediaFiles> {
    val videolist: ArrayList<MediaFiles> = ArrayList()
    // On Android Q and later the external volume URI is built explicitly; older versions use the
    // fixed external URI.
    val uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
        MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
    } else {
        MediaStore.Video.Media.EXTERNAL_CONTENT_URI
    }

    val projection = arrayOf(
        MediaStore.Video.Media.DATA,
        MediaStore.Video.VideoColumns._ID,
        MediaStore.Video.Media.TITLE,
        MediaStore.Video.Media.DISPLAY_NAME,
        MediaStore.Video.Media.SIZE,
        MediaStore.Video.Media.DURATION,
        MediaStore.Video.Media.DATA,
        MediaStore.Video.Media.DATE_MODIFIED,
    )

    // With no selection and no sort order, every video row is returned in the provider's default
    // order.
    val name = contentResolver.query(
        uri,
        projection,
        null,
        null, null
    )

    // use closes the cursor once the loop ends, even if reading a row throws.
    name.use { cursor ->

        if (cursor != null) {
            while (cursor.moveToNext()) {


                val idIndex = cursor.getColumnIndex(MediaStore.Video.VideoColumns._ID)
                val id = cursor.getLong(idIndex)
                val titleIndex = cursor.getColumnIndex(MediaStore.Video.VideoColumns.TITLE)
                val title = cursor.getString(titleIndex)

                val displayNameIndex =
                    cursor.getColumnIndex(MediaStore.Video.VideoColumns.DISPLAY_NAME)
                val displayName = cursor.getString(displayNameIndex)

                val sizeIndex = cursor.getColumnIndex(MediaStore.Video.VideoColumns.SIZE)
                val size = cursor.getString(sizeIndex)

                val durationIndex = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DURATION)
                val duration = cursor.getInt(durationIndex).toLong()
                val pathIndex = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATA)
                val path = cursor.getString(pathIndex)

                val dataIndex = cursor.getColumnIndex(MediaStore.Video.VideoColumns.DATE_MODIFIED)
                val dateTime = cursor.getString(dataIndex)
                val contentUri =
                    ContentUris.withAppendedId(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, id)

                // Each row adds one MediaFiles built from its display name alone.
                videolist.add(MediaFiles(displayName))



            }
        }

    }

    // Empty when the query returns null or finds no rows.
    return videolist

}

fun Any.showToast(msg: Any) {
    // Activity is tested before Context because an Activity is also a Context; any other receiver
    // shows nothing.
    if (this is Activity)
        Toast.makeText(this, msg.toString(), Toast.LENGTH_SHORT).show()
    else if (this is Fragment)
        // requireContext throws if the fragment is not attached.
        Toast.makeText(requireContext(), msg.toString(), Toast.LENGTH_SHORT).show()
    else if (this is Context)
        Toast.makeText(this, msg.toString(), Toast.LENGTH_SHORT).show()
    else if (this is View)
        Toast.makeText(this.context, msg.toString(), Toast.LENGTH_SHORT).show()
}

val EditText.string: String get() = this.text.toString()
