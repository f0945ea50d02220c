/*
 * Scans the device's music through MediaStore as soon as an instance is built, since the init
 * block calls getMusicData. Each row must have a supported file extension and last at least 30
 * seconds before DBHelper.checkandinsert receives its fields. The cursor is read by column
 * position, so those positions depend on the order of the projection array.
 */
package com.evnelia.maker.Utils

import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore

import com.ixvimex.photo.image.resize.cut.tools.audiocutter.Database.DBHelper

class MediaStoreFetcher(internal var mContext: Context) {
    /**
     * Matching ignores case, so "AMR" also accepts ".amr" files.
     */
    internal var supportedformats = arrayOf("aac", "m4a", "AMR", "mp3", "wav")


    fun checkifFileissuppported(filename: String): Boolean {
        for (i in supportedformats.indices) {
            if (filename.endsWith(supportedformats[i], ignoreCase = true)) return true
        }
        return false
    }

    /**
     * This block must stay below supportedformats; otherwise the list would still be unset when
     * getMusicData checks files against it.
     */
    init {
        getMusicData()
    }

    fun getMusicData() {
        val mDb = DBHelper.getInstance(mContext)
        var audioCursor: Cursor? = null
        try {
            val AUDIO_COLLECTION = arrayOf(
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.ALBUM_ID,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.DURATION,
                MediaStore.Audio.Media.DATE_ADDED,
                MediaStore.Audio.Media.DATE_MODIFIED,
                MediaStore.Audio.Media.SIZE,
                MediaStore.Audio.AudioColumns.ALBUM,
                MediaStore.Audio.AudioColumns.DURATION,
                MediaStore.Audio.Media.COMPOSER,
                MediaStore.Audio.Media.YEAR
            )
            // Only rows with a nonzero IS_MUSIC flag are returned, and they come newest first by
            // date added.
            audioCursor = mContext.getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                AUDIO_COLLECTION,
                MediaStore.Audio.Media.IS_MUSIC + " != 0",
                null,
                MediaStore.Audio.Media.DATE_ADDED + " DESC"
            )
            if (audioCursor != null) {
                if (audioCursor.getCount() > 0) {
                    while (audioCursor.moveToNext()) {
                        // The album art link is built from ALBUM_ID, which is column 4.
                        val imgsrc = ContentUris.withAppendedId(
                            Uri.parse("content://media/external/audio/albumart"),
                            audioCursor.getLong(4)
                        )
                        // Column 3 is the file path (DATA), and it is the text checked for a
                        // supported extension.
                        val name = audioCursor.getString(3)
                        // Suffix match on the file path ignores case and needs no dot, so
                        // "song.MP3" is accepted.
                        if (checkifFileissuppported(name)) {
                            // Column 6 holds the duration in milliseconds, and integer division
                            // drops the remainder: 29999 gives 29 and is skipped, while 30000
                            // gives 30 and is stored.
                            if (audioCursor.getString(6) != null && audioCursor.getString(6)
                                    .toInt() / 1000 >= 30 //30 sec Min Duration
                            ) mDb.checkandinsert(
                                audioCursor.getString(2),
                                audioCursor.getString(3),
                                imgsrc.toString(),
                                audioCursor.getLong(7),
                                audioCursor.getInt(6),
                                audioCursor.getLong(8),
                                audioCursor.getInt(13),
                                audioCursor.getString(12),
                                audioCursor.getString(10),
                                audioCursor.getString(1)
                            )
                        }
                    }
                }
            }
        } finally {
            // The finally block runs even if the query or an insert throws.
            DBHelper.CloseCursor(audioCursor)
        }
    }
}
