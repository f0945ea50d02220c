package com.ixvimex.photo.image.resize.cut.tools.onlinefont.database

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * The font list of the text editor. Two tables with the same columns: the free/locked list and the
 * list subscribers see. Columns: 0 idx (the list position), 1 font path or name, 2 ad-lock flag,
 * 3 PRO flag, 4 downloaded/asset flag, 5 zip url (asset url for bundled fonts), 6 thumbnail url.
 */
class DBHelper(context: Context) : SQLiteOpenHelper(context, "fonts.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        for (table in arrayOf(FONTS, PRO_FONTS)) {
            db.execSQL(
                "CREATE TABLE $table (idx INTEGER PRIMARY KEY, path TEXT, ad_lock TEXT, pro TEXT, " +
                        "downloaded INTEGER, zip TEXT, thumb TEXT)"
            )
        }
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    fun insertData(idx: Int, path: String, adLock: String, pro: String, downloaded: Int, zip: String, thumb: String = "") =
        insert(FONTS, idx, path, adLock, pro, downloaded, zip, thumb)

    fun insertProFontData(idx: Int, path: String, adLock: String, pro: String, downloaded: Int, zip: String, thumb: String = "") =
        insert(PRO_FONTS, idx, path, adLock, pro, downloaded, zip, thumb)

    private fun insert(table: String, idx: Int, path: String, adLock: String, pro: String, downloaded: Int, zip: String, thumb: String): Boolean {
        val values = ContentValues()
        values.put("idx", idx)
        values.put("path", path)
        values.put("ad_lock", adLock)
        values.put("pro", pro)
        values.put("downloaded", downloaded)
        values.put("zip", zip)
        values.put("thumb", thumb)
        return writableDatabase.insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1L
    }

    fun getAllData(): Cursor = readableDatabase.rawQuery("SELECT * FROM $FONTS ORDER BY idx", null)

    fun getAllProData(): Cursor = readableDatabase.rawQuery("SELECT * FROM $PRO_FONTS ORDER BY idx", null)

    fun getAllProFontData(): Cursor = getAllProData()

    /** Unlocks a font (after a rewarded ad): sets its ad-lock and PRO flags. */
    fun updateData(idx: Int, adLock: String, pro: String): Boolean {
        val values = ContentValues()
        values.put("ad_lock", adLock)
        values.put("pro", pro)
        return writableDatabase.update(FONTS, values, "idx = ?", arrayOf(idx.toString())) > 0
    }

    /** Marks a font downloaded in both lists and keeps where its file now is. */
    fun updateDownloadedFontData(idx: Int, downloaded: Int, path: String): Boolean {
        val values = ContentValues()
        values.put("downloaded", downloaded)
        values.put("zip", path)
        var rows = 0
        for (table in arrayOf(FONTS, PRO_FONTS)) {
            rows += writableDatabase.update(table, values, "idx = ?", arrayOf(idx.toString()))
        }
        return rows > 0
    }

    companion object {
        private const val FONTS = "fonts"
        private const val PRO_FONTS = "pro_fonts"
    }
}
