/*
 * Carries the exception and message from a failed WAV write to showResultDialog on the UI thread;
 * the exception is passed as given, including null in the disk-full case.
 */
package com.example.audiotrimmer;

public class ShowSaveErrorRunnable implements Runnable{
    public final SaveSoundFileThread saveSoundFileThread;
    public final Exception e;
    public final CharSequence errorMessage;

    public ShowSaveErrorRunnable(SaveSoundFileThread saveSoundFileThread, Exception e, CharSequence errorMessage) {
        this.saveSoundFileThread = saveSoundFileThread;

        this.e = e;
        this.errorMessage = errorMessage;
    }

    @Override
    public void run() {
        saveSoundFileThread.activity.showResultDialog(e, errorMessage);
    }
}
