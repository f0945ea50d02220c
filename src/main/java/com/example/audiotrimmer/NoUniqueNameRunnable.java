/*
 * Posted when no free .mp3 name exists among the 100 tried, it shows no_unique_filename as a
 * failure dialog on the UI thread; pressing OK there finishes the activity.
 */
package com.example.audiotrimmer;

public class NoUniqueNameRunnable implements Runnable {
    public final SaveSoundFileThread saveSoundFileThread;

    public NoUniqueNameRunnable(SaveSoundFileThread saveSoundFileThread) {
        this.saveSoundFileThread = saveSoundFileThread;
    }

    @Override
    public void run() {
        saveSoundFileThread.activity.showErrorRes(new Exception(), R.string.no_unique_filename);

    }
}
