/*
 * Background save of the current selection. run picks a free .mp3 name and writes frames
 * startFrame to endFrame from activity.soundFile; on any write failure it deletes the partial file
 * and retries under a free .wav name. The written file is then decoded again with SoundFile.create
 * as a check, and success posts PostSaveRunnable. Each error and the success reach the dialogs
 * through a runnable posted to activity.handler.
 */
package com.example.audiotrimmer;

import android.util.Log;

import com.example.audiotrimmer.Ringdroid.soundfile.SoundFile;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;

public class SaveSoundFileThread extends Thread {
    public final RingdroidEditActivity activity;
    public final CharSequence sequence;
    /**
     * startFrame and endFrame select the audio; startSec and endSec feed the DURATION written by
     * PostSaveRunnable; duration is the millisecond length passed to afterSavingRingtone.
     */
    public final int startFrame;
    public final int endFrame;
    public final double endSec;
    public final double startSec;
    public final int duration;

    public SaveSoundFileThread(RingdroidEditActivity activity, CharSequence sequence, int startFrame, int endFrame, double endSec, double startSec,int duration) {
        this.activity=activity;
        this.sequence=sequence;
        this.startFrame=startFrame;
        this.endFrame=endFrame;
        this.endSec=endSec;
        this.startSec=startSec;
        this.duration=duration;
    }

    @Override
    public void run() {
        // Returns null when 100 names are taken, which ends the save with no_unique_filename.
        String outPath = activity.findUniqueOutputPath(sequence, ".mp3");
        if (outPath == null) {
            NoUniqueNameRunnable noUniqueNameRunnable = new NoUniqueNameRunnable(this);
            activity.handler.post(noUniqueNameRunnable);
            return;
        }
        File outFile = new File(outPath);
        Boolean fallbackToWAV = false;
        Log.d("WriteFile", "mSaveSoundFileThread: WriteNew");
        try {
            Log.d("Wri  teFile", "mSaveSoundFileThread: WriteNew the new file 1");
            // WriteFile takes a start frame and a frame count, so frames 100 to 400 write 300
            // frames.
            activity.soundFile.WriteFile(outFile, startFrame, endFrame - startFrame);
            Log.d("Wri  teFile", "mSaveSoundFileThread: WriteNew the new file 2");
        } catch (Exception e) {
            outFile.delete();
            StringWriter writer = new StringWriter();
            e.printStackTrace(new PrintWriter(writer));
            Log.d("WriteFile", "mSaveSoundFileThread: WriteNew");

            Log.e("Ringdroid", "Error: Failed to create " + outPath);
            Log.e("Ringdroid", writer.toString());
            fallbackToWAV = true;
        }
        // The retry uses the same WriteFile call; only the name changes to .wav.
        if (fallbackToWAV) {
            Log.d("WriteFile", "mSaveSoundFileThread: WriteNew fallbackToWAV");
            outPath = activity.findUniqueOutputPath(sequence, ".wav");
            if (outPath == null) {
                Log.d("WriteFile", "mSaveSoundFileThread: WriteNew outPath");
                WriteNewLogRunnable writeNewLogRunnable = new WriteNewLogRunnable(this);
                activity.handler.post(writeNewLogRunnable);
                return;
            }
            outFile = new File(outPath);
            Log.d("WriteFile", "mSaveSoundFileThread: WriteNew outFile");
            Log.d("OutputFile", outPath + "");
            try {
                Log.d("WriteFile", "mSaveSoundFileThread: WriteNew create the .wav file");
                Log.d("WriteFile", "WriteNewWav");
                activity.soundFile.WriteFile(outFile, startFrame, endFrame - startFrame);
            } catch (Exception e) {
                activity.savingDialog.dismiss();

                Log.d("WriteFile", "mSaveSoundFileThread: WriteNew mSavingProgressDialog");
                if (outFile.exists()) {
                    outFile.delete();
                }
                activity.errorMessage = e.toString();
                CharSequence errorMessage;
                // A full disk gets its own message, matched on the exact exception text; any other
                // failure uses write_error.
                if (e.getMessage() != null && e.getMessage().equals("No space left on device")) {
                    errorMessage =
                            activity.getResources().getText(R.string.no_space_error);
                    e = null;
                } else {
                    errorMessage =
                            activity.getResources().getText(R.string.write_error);
                }

                Log.d("WriteFile", "mSaveSoundFileThread: WriteNew " + (e != null ? e.getMessage() : null));
                ShowSaveErrorRunnable showSaveErrorRunnable = new ShowSaveErrorRunnable(this, e, errorMessage);
                activity.handler.post(showSaveErrorRunnable);
                return;
            }
        }
        try {
            // Decoding the new file again checks that it can be read; NoCancelProgressListener
            // lets the decode run to the end.
            SoundFile.create(outPath, new NoCancelProgressListener(this));
        } catch (final Exception e) {
            Log.d("WriteFile", "mSaveSoundFileThread: WriteNew try 2 catch" + e.getMessage());
            if (activity.progressDialog != null) {
                activity.progressDialog.dismiss();
            }
            e.printStackTrace();
            activity.errorMessage = e.toString();
            WriteErrorRunnable writeErrorRunnable = new WriteErrorRunnable(this, e);
            activity.handler.post(writeErrorRunnable);
            return;
        }
        PostSaveRunnable postSaveRunnable = new PostSaveRunnable(this, outPath);
        activity.handler.post(postSaveRunnable);
    }
}
