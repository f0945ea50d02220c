/*
 * Progress callback used when a saved file is decoded again: it ignores the fraction and always
 * returns true, so SoundFile.create is never asked to stop partway.
 */
package com.example.audiotrimmer;

import com.example.audiotrimmer.Ringdroid.soundfile.SoundFile;

public class NoCancelProgressListener implements SoundFile.ProgressListener {
    public final SaveSoundFileThread saveSoundFileThread;

    public NoCancelProgressListener(SaveSoundFileThread saveSoundFileThread) {
        this.saveSoundFileThread = saveSoundFileThread;
    }

    @Override
    public boolean reportProgress(double fractionComplete) {
        return true;
    }
}
