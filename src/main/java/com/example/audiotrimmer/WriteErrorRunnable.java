/*
 * Posted when the saved file cannot be decoded again, it shows write_error for that exception on
 * the UI thread, and the dialog finishes the activity on OK.
 */
package com.example.audiotrimmer;

public class WriteErrorRunnable implements Runnable {

    public final SaveSoundFileThread saveSoundFileThread;
    public final Exception e;

    public WriteErrorRunnable(SaveSoundFileThread saveSoundFileThread, Exception e) {
        this.saveSoundFileThread = saveSoundFileThread;
        this.e = e;
    }

    @Override
    public void run() {
        saveSoundFileThread.activity.showResultDialog(e, saveSoundFileThread.activity.getResources().getText(R.string.write_error));
    }
}
