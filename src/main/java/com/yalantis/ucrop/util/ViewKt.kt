/*
 * Extension helpers for views and screens: click handlers that drop repeated taps within a time
 * window, a MediaStore video query that returns display names, toast and visibility shortcuts, and
 * EditText text checks. Each debounce helper keeps one top-level timestamp shared by every view
 * that uses it, so a tap on one button can suppress a tap on another button inside the window.
 */
@file:JvmName("ViewKt")

package com.yalantis.ucrop.util

import android.app.Activity
import android.content.ContentUris
import android.content.Context
import android.net.Uri
import android.os.Build
import android.os.SystemClock
import android.provider.MediaStore
import android.view.View
import android.widget.EditText
import android.widget.Toast
import androidx.fragment.app.Fragment
import java.util.ArrayList

/**
 * Runs the action only if no safeClick view fired in the last 1000 ms. For example, taps at 0 ms
 * and 700 ms run the action once, and a third tap at 1200 ms runs it again.
 */
fun View.safeClick(action: () -> Unit) {
   this.setOnClickListener {
      if (SystemClock.elapsedRealtime() - lastClickTime < 1000) {
         return@setOnClickListener
      }
      lastClickTime = SystemClock.elapsedRealtime()

      action()
   }
}

/**
 * Uses the same scheme with a 300 ms window and its own timestamp, so it never blocks safeClick
 * taps.
 */
fun View.FiltersafeClick(action: () -> Unit) {
   this.setOnClickListener {
      if (SystemClock.elapsedRealtime() - lastClickTime1 < 300) {
         return@setOnClickListener
      }
      lastClickTime1 = SystemClock.elapsedRealtime()

      action()
   }
}

/**
 * Both timestamps start at zero, so the first click normally passes because elapsed time since
 * boot exceeds the window.
 */
var lastClickTime1: Long = 0
var lastClickTime: Long = 0


/**
 * Queries videos on external storage and returns one MediaFiles for each row, holding only the
 * display name. It returns an empty list when the query yields no cursor.
 */
fun Activity.fetchMedia(): ArrayList<MediaFiles> {
   val videoList = ArrayList<MediaFiles>()

   val contentUri: Uri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
      MediaStore.Video.Media.getContentUri(MediaStore.VOLUME_EXTERNAL)
   } else {
      MediaStore.Video.Media.EXTERNAL_CONTENT_URI
   }

   val projection = arrayOf(
      MediaStore.Video.Media.DATA,
      MediaStore.Video.Media._ID,
      MediaStore.Video.Media.TITLE,
      MediaStore.Video.Media.DISPLAY_NAME,
      MediaStore.Video.Media.SIZE,
      MediaStore.Video.Media.DURATION,
      MediaStore.Video.Media.DATA,
      MediaStore.Video.Media.DATE_MODIFIED
   )

   val selection = null
   val selectionArgs = null

   // use closes the cursor even if reading a column throws.
   contentResolver.query(contentUri, projection, selection, selectionArgs, null)?.use { cursor ->
      while (cursor.moveToNext()) {
         val id = cursor.getLong(
            cursor.getColumnIndex(
               MediaStore.Video.Media._ID
            )
         )

         val title = cursor.getString(
            cursor.getColumnIndex(
               MediaStore.Video.Media.TITLE
            )
         )

         val displayName = cursor.getString(
            cursor.getColumnIndex(
               MediaStore.Video.Media.DISPLAY_NAME
            )
         )

         val size = cursor.getString(
            cursor.getColumnIndex(
               MediaStore.Video.Media.SIZE
            )
         )

         val duration = cursor.getInt(
            cursor.getColumnIndex(
               MediaStore.Video.Media.DURATION
            )
         )

         val data = cursor.getString(
            cursor.getColumnIndex(
               MediaStore.Video.Media.DATA
            )
         )

         val dateModified = cursor.getString(
            cursor.getColumnIndex(
               MediaStore.Video.Media.DATE_MODIFIED
            )
         )

         val contentUri = ContentUris.withAppendedId(
            MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
            id
         )

         videoList += MediaFiles(displayName)
      }
   }



   return videoList
}

/**
 * Dispatches on the receiver's type; a receiver of any other type shows nothing.
 */
fun Any.showToast(msg: Any) {
   when (this) {
      is Activity -> Toast.makeText(this, msg.toString(), Toast.LENGTH_SHORT).show()
      is Fragment -> Toast.makeText(this.requireContext(), msg.toString(), Toast.LENGTH_SHORT)
         .show()

      is Context -> Toast.makeText(this, msg.toString(), Toast.LENGTH_SHORT).show()
      is View -> Toast.makeText(this.context, msg.toString(), Toast.LENGTH_SHORT).show()
   }
}

fun EditText.getString(): String {
   return this.text.toString()
}

fun View.setVisible() {
   this.visibility = View.VISIBLE
}

fun View.setInvisible() {
   this.visibility = View.INVISIBLE
}

fun View.setGone() {
   this.visibility = View.GONE
}

/**
 * True only when the text contains at least one non-whitespace character, so input of three spaces
 * returns false.
 */
fun EditText.isNotEmpty(): Boolean {
   return this.text.isNotEmpty() && this.text.isNotBlank() && !this.text.isNullOrEmpty() && this.text.trim().isNotEmpty() && this.text.trim().isNotBlank()
}
