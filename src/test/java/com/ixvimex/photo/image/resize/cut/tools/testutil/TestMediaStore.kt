package com.ixvimex.photo.image.resize.cut.tools.testutil

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.MediaStore
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowContentResolver
import java.io.File

/**
 * A media store that, like a device's with legacy storage, takes rows with a file path (_data),
 * which Robolectric's own fake refuses. One audio table; display name, size and dates are filled
 * from the file as the platform's scanner does. install() puts it behind the "media" authority.
 */
class TestMediaStore : ContentProvider() {
    private val db: SQLiteDatabase = SQLiteDatabase.create(null).apply {
        execSQL(
            "CREATE TABLE audio (_id INTEGER PRIMARY KEY, _data TEXT, title TEXT, title_key TEXT, _display_name TEXT, " +
                "duration INTEGER, _size INTEGER, album_id INTEGER DEFAULT 1, artist TEXT, album TEXT, mime_type TEXT, " +
                "is_ringtone INTEGER, is_alarm INTEGER, is_notification INTEGER, is_music INTEGER, date_modified INTEGER)"
        )
    }

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor =
        db.query("audio", projection, where(uri, selection), args, null, null, sortOrder)

    override fun insert(uri: Uri, values: ContentValues?): Uri {
        val v = ContentValues(values)
        v.getAsString("_data")?.let { path ->
            val f = File(path)
            if (!v.containsKey("_display_name")) v.put("_display_name", f.name)
            if (!v.containsKey("title")) v.put("title", f.nameWithoutExtension)
            if (!v.containsKey("_size")) v.put("_size", f.length())
            v.put("date_modified", f.lastModified() / 1000)
        }
        return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, db.insert("audio", null, v))
    }

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) =
        db.update("audio", values, where(uri, selection), args)

    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = db.delete("audio", where(uri, selection), args)

    override fun getType(uri: Uri) = "audio/mpeg"

    private fun where(uri: Uri, selection: String?): String? {
        val id = uri.lastPathSegment?.toLongOrNull() ?: return selection
        return if (selection == null) "_id = $id" else "_id = $id AND ($selection)"
    }

    /** Adds a song as the scanner would: path, duration in ms and size. */
    fun addSong(file: File, durationMs: Long, size: Long = file.length()): Uri =
        insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ContentValues().apply {
            put("_data", file.path); put("duration", durationMs); put("_size", size); put("title_key", file.name)
        })

    /** The row for a file, added if missing: what the media scanner hands back. */
    fun scan(path: String): Uri {
        db.query("audio", arrayOf("_id"), "_data = ?", arrayOf(path), null, null, null).use {
            if (it.moveToFirst()) return ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, it.getLong(0))
        }
        return insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, ContentValues().apply { put("_data", path) })
    }

    /** Use with @Config(shadows = [TestMediaStore.Scanner::class]): scans call back with the row's uri. */
    @Implements(MediaScannerConnection::class)
    class Scanner {
        companion object {
            @JvmStatic
            @Implementation
            fun scanFile(context: Context, paths: Array<String>?, mimeTypes: Array<String>?, callback: MediaScannerConnection.OnScanCompletedListener?) {
                for (p in paths.orEmpty()) callback?.onScanCompleted(p, current!!.scan(p))
            }
        }
    }

    companion object {
        var current: TestMediaStore? = null

        fun install(): TestMediaStore = TestMediaStore().also {
            it.attachInfo(TestMedia.app, null)
            ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, it)
            current = it
        }
    }
}
