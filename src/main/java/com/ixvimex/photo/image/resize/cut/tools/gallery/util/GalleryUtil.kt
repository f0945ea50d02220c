/*
 * Queries the device MediaStore for images or videos, turns each row into a Media, groups the rows
 * into albums by bucket name and delivers the albums through an RxJava Single. getMedia wraps
 * loadMedia in Single.create. loadMedia sets the shared column-name fields, runs the query and
 * passes each row to cursorToMedia, which calls getMediaUri and getSize. Those fields are mutable
 * companion state, so loadMedia must assign them before any row is read. getSizeLabel and
 * imagesize are separate byte-count formatters that the loading path does not use.
 */
package com.ixvimex.photo.image.resize.cut.tools.gallery.util

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import android.util.Log
import com.ixvimex.photo.image.resize.cut.tools.gallery.builder.type.MediaType
import com.ixvimex.photo.image.resize.cut.tools.gallery.model.Album
import com.ixvimex.photo.image.resize.cut.tools.gallery.model.Media
import io.reactivex.Single
import io.reactivex.SingleEmitter
import java.io.File

class GalleryUtil {
    companion object {
        /**
         * Column names read by cursorToMedia. Reading any of them before loadMedia has run throws
         * UninitializedPropertyAccessException.
         */
        lateinit var albumName: String
        lateinit var albumSize: String
        lateinit var albumHight: String
        lateinit var albumwidth: String
        lateinit var mMIME_TYPE: String

        @SuppressLint("Range")
        private fun loadMedia(
            mediaType: MediaType,
            context: Context,
            emitter: SingleEmitter<List<Album>>
        ) {
            try {
                // Both branches assign the same column names, so only the content URI depends on
                // the media type.
                val uri = when (mediaType) {
                    MediaType.IMAGE -> {
                        albumName = "bucket_display_name"
                        albumHight = "height"
                        albumwidth = "width"
                        albumSize = "_size"
                        mMIME_TYPE = "mime_type"
                        MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    }

                    MediaType.VIDEO -> {
                        albumName = "bucket_display_name"
                        albumHight = "height"
                        albumwidth = "width"
                        albumSize = "_size"
                        mMIME_TYPE = "mime_type"
                        MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    }
                }
                // sorting by date added in descending order
                val sortOrder = "${MediaStore.MediaColumns.DATE_ADDED} DESC"
                // DATA is projected so that getMediaUri can build a file URI from the path on
                // devices below Android Q.
                val projection = arrayOf(
                    MediaStore.MediaColumns._ID,
                    MediaStore.MediaColumns.DATA,
                    albumName,
                    albumSize,
                    albumwidth,
                    mMIME_TYPE,
                    albumHight,
                    MediaStore.MediaColumns.DATE_ADDED
                )

                // The selection excludes rows whose MIME type is exactly image/gif. No selection
                // arguments are bound.
                val cursor = context.contentResolver.query(
                    uri, projection, "NOT ${MediaStore.MediaColumns.MIME_TYPE} = 'image/gif'", null, sortOrder
                )

                val album: List<Album> = if (cursor != null) {
                    val media = mutableListOf<Media>().apply {
                        // A row for which cursorToMedia returns null is skipped, so a bad row
                        // never aborts the whole load.
                        while (cursor.moveToNext()) cursorToMedia(
                            cursor, mediaType
                        )?.let(::add)
                    }

                    // "Camera" is ranked first. All other names are compared ignoring case, and
                    // names that differ only in case are kept as separate albums.
                    val albums = media
                        .groupBy { it.albumName }
                        .toSortedMap { album1, album2 ->
                            if (album1 == album2) 0 else if (album1 == "Camera") -1 else if (album2 == "Camera") 1 else album1.compareTo(album2, ignoreCase = true).takeIf { it != 0 } ?: album1.compareTo(album2)
                        }
                        .map { entry ->
                            with(entry) {
                                // groupBy keeps the query order, which is newest first. value[0]
                                // is therefore the newest item in the bucket and becomes the album
                                // cover.
                                Album(
                                    key, value[0].uri, value
                                )
                            }
                        }
                        .toList()

                    // The label of the combined album comes from a string resource.
                    val allString =
                        context.getString(com.ixvimex.photo.image.resize.cut.tools.R.string.ted_image_picker_album_all)
                    // The combined album holds every loaded item. Its cover is the newest item, or
                    // a placeholder Media with Uri.EMPTY when nothing was loaded.
                    val allAlbum = Album(
                        allString,
                        media.getOrElse(0) {
                            Media(
                                allString, 0L, "0", "0", "0", "0", Uri.EMPTY, 0L, false
                            )
                        }.uri,
                        media,
                    )
                    // The combined album always comes first, followed by the sorted bucket albums.
                    mutableListOf(allAlbum).apply {
                        addAll(albums)
                    }
                } else {
                    // A null cursor produces an empty list with no combined album.
                    emptyList()
                }
                // The cursor is closed before the result is emitted.
                cursor?.close()
                emitter.onSuccess(album)
            } catch (e: Exception) {
                // Any failure from the query or the grouping reaches the subscriber as onError
                // instead of being thrown.
                emitter.onError(e)
                Log.d("TAG", "`getMedia`: " + e.message)
            }
        }

        /**
         * Reads the current cursor row using the column names stored by loadMedia. An exception,
         * for example a column index of -1 when a column is missing, is logged and gives null, and
         * loadMedia then drops that row.
         */
        @SuppressLint("Range")
        private fun cursorToMedia(
            cursor: Cursor, mediaType: MediaType
        ): Media? {
            var image: Media? = null
            try {
                val nameString = cursor.getString(cursor.getColumnIndex(albumName))
                val size= cursor.getLong(cursor.getColumnIndex(albumSize))
                val height = cursor.getString(cursor.getColumnIndex(albumHight))
                val width = cursor.getString(cursor.getColumnIndex(albumwidth))
                val mimeType = cursor.getString(cursor.getColumnIndex(mMIME_TYPE))
                val sizeString = GalleryUtil.getSize((size))
                val uri  = getMediaUri(cursor, mediaType)
                val dateAdded = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns.DATE_ADDED))
                Log.d("TAG", "getImage:--"+nameString+"--"+size+"--"+height+"--"+width+"--"+sizeString+"--"+mimeType)
                // A null or blank bucket name is stored as "0", so all such items are grouped into
                // one album named "0". getSize never returns null, so the non-null assertion on
                // sizeString holds.
                image = Media(
                    if(nameString.isNullOrBlank() || nameString.length==0){"0"}else nameString,
                    size,
                    sizeString!!,
                    mimeType,
                    height,
                    width,
                    uri,
                    dateAdded,
                    false
                )
            } catch (e: Exception) {
                e.printStackTrace()
                Log.d("TAG", "getImage: " + e.message);
            }
            return image

        }

        /**
         * From Android Q onward, the _ID is appended to the content URI for the media type; an
         * image with id 42 becomes the images EXTERNAL_CONTENT_URI followed by /42. Older versions
         * wrap the DATA path in a file URI.
         */
        @SuppressLint("Range")
        private fun getMediaUri(cursor: Cursor, mediaType: MediaType) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val id = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID))
            val baseUri = when (mediaType) {
                MediaType.IMAGE -> MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                MediaType.VIDEO -> MediaStore.Video.Media.EXTERNAL_CONTENT_URI
            }
            ContentUris.withAppendedId(baseUri, id)
        } else {
            val value = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA))
            Uri.fromFile(File(value))
        }

        /**
         * The query runs only when the Single is subscribed, on the subscribing scheduler, and it
         * runs again on every subscription.
         */
        internal fun getMedia(
            context: Context, mediaType: MediaType
        ): Single<List<Album>> = Single.create<List<Album>> { emitter ->
            loadMedia(
                mediaType, context, emitter
            )
        }

         /**
          * Uses binary units with two decimals. For example, 1023 gives "1023 Bytes" and 1536
          * gives kb 1.5, which is "1.50 KB". String.format uses the default locale, so the decimal
          * separator may be a comma.
          */
         fun getSize(size: Long): String? {
            var s = ""
            val kb = size.toDouble() / 1024.0
            val mb = kb / 1024
            val gb = mb / 1024
            val tb = gb / 1024
            if (size < 1024) {
                s = "$size Bytes"
            } else if (size >= 1024 && size < 1024 * 1024) {
                s = String.format("%.2f", kb) + " KB"

            } else if (size >= 1024 * 1024 && size < 1024 * 1024 * 1024) {
                s = String.format("%.2f", mb) + " MB"

            } else if (size >= 1024 * 1024 * 1024 && size < 1024L * 1024 * 1024 * 1024) {
                s = String.format("%.2f", gb) + " GB"

            } else if (size >= 1024L * 1024 * 1024 * 1024) {
                s = String.format("%.2f", tb) + " TB"
            }
            return s
        }


        /**
         * size / 1024 is integer division, so bytes below a whole KB are dropped before any unit
         * is chosen. The decimals are cut to two digits by splitting the text of the Double, not
         * rounded.
         */
        fun getSizeLabel(size: Long): String? {
            val KB = (size / 1024).toDouble()
            val MB = KB / 1024
            val GB = MB / 1024
            var sizeLabel: String? = null
            if (Math.floor(GB) > 0) {
                sizeLabel = try {
                    GB.toString().split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()[0] + "." + GB.toString().split("\\.".toRegex())
                        .dropLastWhile { it.isEmpty() }.toTypedArray()[1].substring(0, 2) + " GB"
                } catch (e1: Exception) {
                    Math.round(GB).toString() + " GB"
                }
            } else if (Math.floor(MB) > 0) {
                // Example: 1600000 bytes gives KB 1562.0 and MB 1.525390625, which becomes "1" +
                // "." + "52" = "1.52 MB". When the fraction has fewer than two digits, substring
                // throws and the catch falls back to a rounded whole number instead.
                sizeLabel = try {
                    MB.toString().split("\\.".toRegex()).dropLastWhile { it.isEmpty() }
                        .toTypedArray()[0] + "." + MB.toString().split("\\.".toRegex())
                        .dropLastWhile { it.isEmpty() }.toTypedArray()[1].substring(0, 2) + " MB"
                } catch (e1: Exception) {
                    Math.round(MB).toString() + " MB"
                }
            } else {
                // Sizes under 1 MB are rounded to whole KB: 1500 bytes gives KB 1.0, which is "1
                // KB", and 500 bytes gives "0 KB".
                sizeLabel = Math.round(KB).toString() + " KB"
            }
            return sizeLabel
        }
        /**
         * Prints the raw Double with no rounding. For example, 1536.0 gives "1.5 KB", and inputs
         * under 1024 still show KB, so 512.0 gives "0.5 KB".
         */
        fun imagesize(size_bytes: Double): String? {
            val KB = size_bytes / 1024
            val MB  =KB / 1024;
            val GB  =MB / 1024;
            return if(GB >= 1){"$GB GB"}else if(MB >= 1){"$MB MB"}else{ "$KB KB"};
        }
    }
}
