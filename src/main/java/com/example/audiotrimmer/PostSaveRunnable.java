/*
 * Runs on the UI thread after SaveSoundFileThread has written the output and decoded it again. It
 * shows a toast for the music kind, makes sure the file has a MediaStore row through
 * getAudioContentUri and stores the selection length there as DURATION. It then hands title, path
 * and duration to afterSavingRingtone. The MediaPlayer step only logs the decoded duration, and
 * the player is released in every case.
 */
package com.example.audiotrimmer;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.media.MediaPlayer;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Log;
import android.widget.Toast;

import java.io.File;
import java.io.IOException;

public class PostSaveRunnable implements Runnable {
    public final SaveSoundFileThread saveSoundFileThread;
    public final String outPath;

    public PostSaveRunnable(SaveSoundFileThread saveSoundFileThread, String outPath) {
        this.saveSoundFileThread = saveSoundFileThread;

        this.outPath = outPath;
    }

    @Override
    public void run() {
        if (saveSoundFileThread.activity.outputType == FileSaveDialog.FILE_KIND_MUSIC) {
            Toast.makeText(saveSoundFileThread.activity.appContext, "Your music is saved successfully", Toast.LENGTH_SHORT).show();
        }
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
        File file = new File(outPath);
        // A missing file skips the MediaStore work, but afterSavingRingtone still runs; its size
        // check sees length 0 and reports the failure.
        if (file.exists()) {
            ContentResolver resolver = saveSoundFileThread.activity.getContentResolver();
            Uri uri = RingdroidEditActivity.getAudioContentUri(saveSoundFileThread.activity.appContext, file);
            ContentValues values = new ContentValues();
            Log.d("uri1", uri + "");
            // Opens the written file only to log the duration the platform decodes; an IOException
            // is printed and the finally block still frees the player.
            MediaPlayer mediaPlayer = new MediaPlayer();
            try {
                mediaPlayer.setDataSource(outPath);
                mediaPlayer.prepare();
                Log.d("MPDuration", mediaPlayer.getDuration() + "");
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                mediaPlayer.release();
            }

            Log.e("TAG", "run: DURATION-> " + (saveSoundFileThread.endSec - saveSoundFileThread.startSec));
            // Stores the selection length in milliseconds: 12.0 − 2.5 stores 9500.
            values.put(MediaStore.Audio.Media.DURATION, (long) Math.round((saveSoundFileThread.endSec - saveSoundFileThread.startSec) * 1000));

            resolver.update(uri, values, null, null);
        }
        // sequence is the title handed to the save thread and duration its millisecond length, so
        // the row afterSavingRingtone inserts matches the selection.
        saveSoundFileThread.activity.afterSavingRingtone(saveSoundFileThread.sequence, outPath, saveSoundFileThread.duration);
    }
}
