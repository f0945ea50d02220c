/*
 * Posted when the WAV fallback finds no free file name, it logs and then shows no_unique_filename
 * as a failure dialog through showErrorRes on the UI thread.
 */
package com.example.audiotrimmer;

import android.util.Log;

public class WriteNewLogRunnable implements Runnable{
    public final SaveSoundFileThread saveSoundFileThread;

    public WriteNewLogRunnable(SaveSoundFileThread saveSoundFileThread) {
        this.saveSoundFileThread = saveSoundFileThread;
    }

    @Override
    public void run() {
        Log.d("WriteFile", "mSaveSoundFileThread: WriteNew run");
        saveSoundFileThread.activity.showErrorRes(new Exception(), R.string.no_unique_filename);

    }
}
