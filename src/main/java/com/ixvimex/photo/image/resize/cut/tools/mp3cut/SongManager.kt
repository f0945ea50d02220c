/*
 * SongManager queries external MediaStore audio. When mType is "Saved", it returns only files
 * under the public Music directory's "Image Crop" folder, newest first; otherwise it returns all
 * tracks ordered by title key. For each row it builds an album art content URI and takes the
 * duration from the DURATION column, or from the file through MediaMetadataRetriever. It keeps a
 * track only if the path does not end in .aac, the duration is above 3000 ms and the display name
 * is present. Matches go into the datalist field, which is never cleared, so a second call on the
 * same instance appends the same tracks again.
 */
package com.ixvimex.photo.image.resize.cut.tools.mp3cut

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import android.content.ContentUris
import android.util.Log
import java.io.File

/**
 * Only the exact string "Saved" narrows the query; any other value lists all audio.
 */
class SongManager(var mType:String) {

    /**
     * Scratch value for the current row, overwritten on each iteration before the model is built.
     */
    var mArtImage: String? = null

    /**
     * Created anew for each row that needs the fallback and released in the finally block.
     */
    var mdr: MediaMetadataRetriever? = null


    var datalist = ArrayList<SongDetailsModel>()

    fun getAllSongs(context: Context): ArrayList<SongDetailsModel> {
        val filePth: String?
        val orderBy: String?
        if(mType == "Saved") {
            // SQL LIKE selection whose trailing % matches every file below the Image Crop folder,
            // including subfolders.
            filePth = MediaStore.Audio.AudioColumns.DATA + " LIKE '" + Environment.getExternalStoragePublicDirectory(
                Environment.DIRECTORY_MUSIC
            ) + "/Image Crop/%'"
            orderBy = MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC";
        }
        else
        {
            // A null selection makes the query return every external audio row.
            filePth = null
            orderBy = MediaStore.Audio.Media.TITLE_KEY;
        }


        val resolver = context.contentResolver;
        val uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
        // A null projection requests all columns.
        val cursor = resolver.query(uri, null, filePth, null, orderBy);


        if (cursor != null) {
            //if record is not equal to null
            if (cursor.moveToFirst()) {
                val songTitle = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.TITLE)
                val songArtist = cursor.getColumnIndex(MediaStore.Audio.ArtistColumns.ARTIST)
                val songAlbum = cursor.getColumnIndex(MediaStore.Audio.AudioColumns.ALBUM)
                do {
                    // Throws if the ALBUM_ID column is absent, unlike the getColumnIndex lookups.
                    val getAlbumId =
                        cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM_ID));
                    val SongUri = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DATA));

                    Log.e("SongUri", SongUri)
                    try {
                        val ART_CONTENT_PATH = Uri.parse("content://media/external/audio/albumart")
                        mArtImage = ContentUris.withAppendedId(ART_CONTENT_PATH, getAlbumId).toString()
                    } catch (e: Exception) {
                        mArtImage = ""
                    }

                    var duration_time: String? =
                        null
                    // The column value is used only if it is non-null, not "0" and has no dot; for
                    // example "215000" is taken directly, while "0" or "215000.5" falls back to
                    // reading the file.
                    if (cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION)) != null && cursor.getString(
                            cursor.getColumnIndex(MediaStore.Audio.Media.DURATION)
                        ) != "0"
                    ) {
                        if (!cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DURATION))
                                .contains(".")
                        ) {
                            duration_time =
                                cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.DURATION))
                        }
                    }
                    // fall back to reading the duration from the file itself
                    if (duration_time == null) {
                        try {
                            mdr = MediaMetadataRetriever()

                            // The DATA column is passed as a parsed Uri.
                            mdr!!.setDataSource(
                                context,
                                Uri.parse(
                                    cursor.getString(
                                        cursor.getColumnIndex(
                                            MediaStore.Audio.Media.DATA
                                        )
                                    )
                                )
                            )

                            // Returns the duration in milliseconds as a string, or null, which
                            // leaves the row to be skipped below.
                            duration_time =
                                mdr!!.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
                        } catch (e: java.lang.Exception) {
                            // On failure the duration stays null, so the row is logged and
                            // skipped.
                            Log.d("Exception123", e.toString())
                        } finally {
                            // Released also when setDataSource or extraction throws.
                            mdr!!.release()
                        }
                    }

                    // Rows with no resolvable duration are dropped.
                    if (duration_time == null) {
                        Log.d(
                            "Duration null", cursor.getString(
                                cursor.getColumnIndex(
                                    MediaStore.Audio.AudioColumns.DISPLAY_NAME
                                )
                            )
                        )
                    } else {
                        val size =
                            if (cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.SIZE)) == null) File(
                                SongUri
                            ).length().toString()
                            else cursor.getString(cursor.getColumnIndex(MediaStore.Audio.AudioColumns.SIZE))

                        // Worked case: "3000" parses to 3000, which is not above the limit, so the
                        // track is dropped; a non-numeric duration becomes 0 and is dropped too.
                        Log.d("song_path",SongUri)
                        // AAC files and anything of 3000 ms or less by the resolved duration are
                        // excluded.
                        if (!SongUri.trim().endsWith(".aac", ignoreCase = true) && (duration_time.toLongOrNull() ?: 0L) > 3000) {
                          // Rows with a null or empty display name are skipped.
                          if(!cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media.DISPLAY_NAME)).isNullOrEmpty()) {
                              // songName takes DISPLAY_NAME, not TITLE, and songPath repeats the
                              // DATA value.
                              val dataList = SongDetailsModel(
                                  mCoverimagePath = mArtImage,
                                  songName = cursor.getString(
                                      cursor.getColumnIndex(
                                          MediaStore.Audio.Media.DISPLAY_NAME
                                      )
                                  ),
                                  songDuration = duration_time,
                                  songId = cursor.getString(cursor.getColumnIndex(MediaStore.Audio.Media._ID)),
                                  songPath = cursor.getString(
                                      cursor.getColumnIndex(
                                          MediaStore.Audio.Media.DATA
                                      )
                                  ),
                                  songSize = size.toDouble()
                              )

                              // Appends to the instance field, so results accumulate across calls.
                              datalist.add(dataList)
                          }

                        }
                    }

                } while (cursor!!.moveToNext())

                Log.e("SongData", "" + datalist.toString())

            }
            // Reached after the loop or after an empty result; a null cursor skips it.
            cursor.close()
        }
        // Returns the field itself, so callers share the same mutable list.
        return datalist
    }

}
