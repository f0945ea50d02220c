/*
 * Streams a SoundFile's mono samples to an AudioTrack from a background thread, which copies
 * chunks until it runs out or keepPlaying is cleared. playbackStart holds the sample where the
 * current run began, and the track's head position adds how far it has played; pause and
 * getCurrentPosition use the sum. A notification marker at the last sample of each run stops the
 * player and calls the completion listener. start, pause, stop and seekTo are synchronized on the
 * instance.
 */
package com.example.audiotrimmer;

import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;

import com.example.audiotrimmer.Ringdroid.soundfile.SoundFile;

import java.nio.ShortBuffer;

/**
 * Plays the decoded samples of a SoundFile through an AudioTrack fed from a thread. Positions are
 * milliseconds from the start of the file.
 */
public class SamplePlayer {

    public interface OnCompletionListener {
        void onCompletion();
    }

    /**
     * This shared sample memory is never read directly; start takes a duplicate so each run has
     * its own position.
     */
    private final ShortBuffer samples;
    private final int sampleRate;
    private final int numSamples;
    private final AudioTrack audioTrack;
    private final short[] buffer;
    /**
     * The sample index where the current run began, kept within 0..numSamples.
     */
    private int playbackStart;
    private Thread playThread;
    /**
     * This flag is volatile so the feeding thread sees pause and stop without locking.
     */
    private volatile boolean keepPlaying;
    private OnCompletionListener listener;

    public SamplePlayer(SoundFile soundFile) {
        samples = soundFile.getSamples();
        sampleRate = soundFile.getSampleRate();
        numSamples = soundFile.getNumSamples();
        int minSize = AudioTrack.getMinBufferSize(sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT);
        // sampleRate * 2 / 2 is the byte count for half a second of 16-bit mono. At 44100 Hz that
        // is 44100 bytes, so each write chunk holds 22050 samples.
        int bufferSize = Math.max(minSize, sampleRate * 2 / 2);
        buffer = new short[bufferSize / 2];
        audioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, sampleRate, AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT, bufferSize, AudioTrack.MODE_STREAM);
        audioTrack.setNotificationMarkerPosition(numSamples - 1);
        audioTrack.setPlaybackPositionUpdateListener(new AudioTrack.OnPlaybackPositionUpdateListener() {
            @Override
            public void onMarkerReached(AudioTrack track) {
                // The player is stopped before the listener is notified, so the listener sees a
                // stopped player.
                stop();
                if (listener != null) listener.onCompletion();
            }

            @Override
            public void onPeriodicNotification(AudioTrack track) {
            }
        });
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        this.listener = listener;
    }

    public boolean isPlaying() {
        return audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PLAYING;
    }

    public boolean isPaused() {
        return audioTrack.getPlayState() == AudioTrack.PLAYSTATE_PAUSED;
    }

    public synchronized void start() {
        if (isPlaying()) {
            return;
        }
        keepPlaying = true;
        // Flushing discards data queued from an earlier run. The marker is then set from this
        // run's remaining samples: 10000 samples starting at 4000 put it at 5999.
        audioTrack.flush();
        audioTrack.setNotificationMarkerPosition(numSamples - 1 - Math.min(playbackStart, numSamples));
        audioTrack.play();
        final ShortBuffer source = samples.duplicate();
        // A start past the end is clamped to numSamples, so the thread writes nothing.
        source.position(Math.min(playbackStart, numSamples));
        playThread = new Thread() {
            @Override
            public void run() {
                while (keepPlaying && source.remaining() > 0) {
                    int n = Math.min(buffer.length, source.remaining());
                    source.get(buffer, 0, n);
                    // A blocking write in streaming mode paces this loop to the playback speed.
                    audioTrack.write(buffer, 0, n);
                }
            }
        };
        playThread.start();
    }

    public synchronized void pause() {
        if (isPlaying()) {
            // For example, a run started at 4000 with the head at 22050 gives playbackStart 26050,
            // where a later start resumes.
            playbackStart = Math.min(numSamples, playbackStart + audioTrack.getPlaybackHeadPosition());
            keepPlaying = false;
            audioTrack.pause();
            // Waits up to 500 ms for the feeding thread, which exits after its current write.
            joinThread();
        }
    }

    public synchronized void stop() {
        // stop leaves playbackStart unchanged, so a later start without seekTo plays from the same
        // point again.
        if (isPlaying() || isPaused()) {
            keepPlaying = false;
            audioTrack.pause();
            audioTrack.stop();
            joinThread();
            audioTrack.flush();
        }
    }

    private void joinThread() {
        // The feeding thread is never joined from itself, since it would only wait on itself for
        // the whole timeout.
        if (playThread != null && playThread != Thread.currentThread()) {
            try {
                playThread.join(500);
            } catch (InterruptedException ignored) {
            }
        }
        playThread = null;
    }

    public void release() {
        stop();
        audioTrack.release();
    }

    public synchronized void seekTo(int msec) {
        boolean wasPlaying = isPlaying();
        stop();
        // Long arithmetic keeps msec times rate from overflowing int, as an hour at 48000 Hz
        // would. For example, 1500 ms at 44100 Hz gives sample 66150.
        playbackStart = (int) Math.max(0, Math.min(numSamples, (long) msec * sampleRate / 1000));
        // Only a playing player is restarted; a paused one ends up stopped at the new point.
        if (wasPlaying) {
            start();
        }
    }

    public int getCurrentPosition() {
        int pos = playbackStart;
        if (isPlaying() || isPaused()) {
            pos += audioTrack.getPlaybackHeadPosition();
        }
        // Samples are converted to milliseconds, so 66150 at 44100 Hz gives 1500.
        return (int) ((long) pos * 1000 / sampleRate);
    }
}
