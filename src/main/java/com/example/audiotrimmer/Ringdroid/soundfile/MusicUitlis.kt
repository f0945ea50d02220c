package com.example.audiotrimmer.Ringdroid.soundfile

object MusicUitlis {

    private var sampleRate = 0
    var samplesPerFrame = 0
    /*
       * Data for current file
       */
    fun setSoundFile(soundFile: SoundFile){
        sampleRate = soundFile.sampleRate
        samplesPerFrame = soundFile.samplesPerFrame
    }

    /**
     * Convert the given number of seconds to the closest frame number.
     */
     fun secondsToFrames(seconds: Double): Int {
        // Adding 0.5 before truncating rounds to the nearest frame. At 44100 Hz and 1152 samples
        // per frame, 1.0 s gives 38.28 + 0.5, which becomes 38.
        return (1.0 * seconds * sampleRate / samplesPerFrame + 0.5).toInt()
    }



}
