package com.ixvimex.photo.image.resize.cut.tools.audiocutter.Database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The audio cutter's song list: one row per music file found on the device, keyed by its path, so
 * a rescan adds only files not yet listed.
 */
class DBHelper private constructor(context: Context) : SQLiteOpenHelper(context, "audio.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        db.execSQL(
            "CREATE TABLE $AUDIO (path TEXT PRIMARY KEY, title TEXT, album_art TEXT, date_added INTEGER, " +
                    "duration INTEGER, date_modified INTEGER, year INTEGER, composer TEXT, album TEXT, artist TEXT)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /** Inserts the song unless a row with the same path is already there. */
    fun checkandinsert(
        title: String?, path: String?, albumArt: String?, dateAdded: Long, duration: Int,
        dateModified: Long, year: Int, composer: String?, album: String?, artist: String?
    ) {
        val values = ContentValues()
        values.put("path", path)
        values.put("title", title)
        values.put("album_art", albumArt)
        values.put("date_added", dateAdded)
        values.put("duration", duration)
        values.put("date_modified", dateModified)
        values.put("year", year)
        values.put("composer", composer)
        values.put("album", album)
        values.put("artist", artist)
        writableDatabase.insertWithOnConflict(AUDIO, null, values, SQLiteDatabase.CONFLICT_IGNORE)
    }

    companion object {
        const val AUDIO = "audio"
        private var instance: DBHelper? = null

        @Synchronized
        fun getInstance(context: Context): DBHelper {
            if (instance == null) instance = DBHelper(context.applicationContext)
            return instance!!
        }

        fun CloseCursor(cursor: Cursor?) {
            if (cursor != null && !cursor.isClosed) cursor.close()
        }
    }
}
