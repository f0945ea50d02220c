package com.ixvimex.photo.image.resize.cut.tools.onlinefont.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The text editor's font list: one table for everyone and one ("pro") for subscribers. A row is
 * (id, path, value, prime, downloaded, zip, thumb, file): path is the bundled asset ("fontsnew/..")
 * or the font's file name once downloaded into the cache; value "1" locks it behind a rewarded ad;
 * prime "1" keeps it for subscribers; zip is where to download it from; file is the downloaded
 * font's path. The id is the font's position in the list.
 */
public class DBHelper_new extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "fonts_new.db";
    private static final String TABLE = "font";
    private static final String PRO_TABLE = "pro_font";

    public DBHelper_new(Context context) {
        super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        for (String table : new String[]{TABLE, PRO_TABLE}) {
            db.execSQL("CREATE TABLE " + table + " (id INTEGER PRIMARY KEY, path TEXT, value TEXT, prime TEXT,"
                    + " downloaded INTEGER, zip TEXT, thumb TEXT, file TEXT)");
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean insertData(int id, String path, String value, String prime, int downloaded, String zip) {
        return insertData(id, path, value, prime, downloaded, zip, "");
    }

    /** A row already stored under id is kept as it is (its unlocks and downloads stay). */
    public boolean insertData(int id, String path, String value, String prime, int downloaded, String zip, String thumb) {
        return insert(TABLE, id, path, value, prime, downloaded, zip, thumb);
    }

    public boolean insertProFontData(int id, String path, String value, String prime, int downloaded, String zip) {
        return insertProFontData(id, path, value, prime, downloaded, zip, "");
    }

    public boolean insertProFontData(int id, String path, String value, String prime, int downloaded, String zip, String thumb) {
        return insert(PRO_TABLE, id, path, value, prime, downloaded, zip, thumb);
    }

    private boolean insert(String table, int id, String path, String value, String prime, int downloaded, String zip, String thumb) {
        ContentValues values = new ContentValues();
        values.put("id", id);
        values.put("path", path);
        values.put("value", value);
        values.put("prime", prime);
        values.put("downloaded", downloaded);
        values.put("zip", zip);
        values.put("thumb", thumb);
        return getWritableDatabase().insertWithOnConflict(table, null, values, SQLiteDatabase.CONFLICT_IGNORE) != -1;
    }

    /** Sets the ad and subscription locks of the font at id (an unlock passes "0", "0"). */
    public void updateData(int id, String value, String prime) {
        ContentValues values = new ContentValues();
        values.put("value", value);
        values.put("prime", prime);
        getWritableDatabase().update(TABLE, values, "id = ?", new String[]{String.valueOf(id)});
    }

    /** Records that the font at id is downloaded, and where its file is. */
    public void updateDownloadedFontData(int id, int downloaded, String file) {
        ContentValues values = new ContentValues();
        values.put("downloaded", downloaded);
        values.put("file", file);
        for (String table : new String[]{TABLE, PRO_TABLE}) {
            getWritableDatabase().update(table, values, "id = ?", new String[]{String.valueOf(id)});
        }
    }

    public Cursor getAllData() {
        return getWritableDatabase().query(TABLE, null, null, null, null, null, "id");
    }

    public Cursor getAllProData() {
        return getWritableDatabase().query(PRO_TABLE, null, null, null, null, null, "id");
    }

    public Cursor getAllProFontData() {
        return getAllProData();
    }
}
