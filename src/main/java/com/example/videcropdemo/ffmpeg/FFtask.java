package com.example.videcropdemo.ffmpeg;

/** One running ffmpeg process started by FFmpeg.execute. */
public class FFtask {
    volatile Process process;
    volatile boolean completed;

    public boolean isProcessCompleted() {
        return completed;
    }

    /** Stops the run; it then ends through onFailure and onFinish. */
    public void sendQuitSignal() {
        Process p = process;
        if (p != null) p.destroy();
    }
}
