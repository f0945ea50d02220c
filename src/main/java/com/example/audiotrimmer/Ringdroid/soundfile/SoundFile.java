/*
 * Loads an audio file by asking ffprobe for its rate, duration and bit rate, then piping ffmpeg's
 * mono 16-bit output into memory and computing one RMS gain per frame. create is the only way to
 * build an instance and returns it fully decoded. readFile fills the samples, frame count and
 * gains once, and the getters serve them afterwards to the waveform and the player. WriteFile cuts
 * a frame range with ffmpeg from the source file rather than from the decoded samples.
 */
package com.example.audiotrimmer.Ringdroid.soundfile;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * A decoded audio file: mono 16-bit samples at the file's own rate, grouped in frames of
 * SAMPLES_PER_FRAME samples, with one gain (RMS) per frame for the waveform. Decoding and writing
 * run through the ffmpeg and ffprobe programs (MediaCodec is not usable here).
 */
public class SoundFile {

    public interface ProgressListener {
        /** Returns false to stop decoding; what was decoded so far is kept. */
        boolean reportProgress(double fractionComplete);
    }

    /**
     * This frame size is shared by gains, waveform positions and WriteFile offsets; at 44100 Hz
     * one frame lasts about 23 ms.
     */
    public static final int SAMPLES_PER_FRAME = 1024;

    /**
     * Extensions are matched against the lower-cased file name, so MP3 and mp3 both pass.
     */
    private static final List<String> EXTENSIONS = Arrays.asList(
            "mp3", "wav", "m4a", "aac", "3gp", "3gpp", "amr", "ogg", "oga", "opus", "flac", "wma", "mp4");

    private final File inputFile;
    private String fileType;
    private int sampleRate;
    private int avgBitrateKbps;
    private int numSamples;
    private ShortBuffer samples;
    private int numFrames;
    private int[] frameGains;

    private SoundFile(File inputFile) {
        this.inputFile = inputFile;
    }

    public static SoundFile create(String path) throws IOException {
        return create(path, null);
    }

    /**
     * Returns null when the extension is not one of the audio types handled; throws when the file
     * is missing or cannot be decoded.
     */
    public static SoundFile create(String path, ProgressListener listener) throws IOException {
        File f = new File(path);
        if (!f.exists()) {
            throw new FileNotFoundException(path);
        }
        String name = f.getName().toLowerCase(Locale.ROOT);
        int dot = name.lastIndexOf('.');
        // A name ending in a dot gives an empty extension and returns null, while a name like .mp3
        // has dot 0 and is accepted as mp3.
        if (dot < 0 || !EXTENSIONS.contains(name.substring(dot + 1))) {
            return null;
        }
        SoundFile soundFile = new SoundFile(f);
        soundFile.fileType = name.substring(dot + 1);
        soundFile.readFile(listener);
        return soundFile;
    }

    private void readFile(ProgressListener listener) throws IOException {
        // This asks for the first audio stream's sample rate and the container's duration and bit
        // rate as key=value lines. The exit code is not checked, so a failed probe shows up only
        // as a missing sample_rate below.
        String info = runForText("ffprobe", "-v", "error", "-select_streams", "a:0",
                "-show_entries", "stream=sample_rate:format=duration,bit_rate",
                "-of", "default=noprint_wrappers=1", inputFile.getAbsolutePath());
        double duration = 0;
        long bitRate = 0;
        for (String line : info.split("\n")) {
            String[] kv = line.trim().split("=", 2);
            if (kv.length < 2) continue;
            // Values that do not parse as numbers are skipped and leave the field at 0.
            try {
                if (kv[0].equals("sample_rate")) sampleRate = Integer.parseInt(kv[1].trim());
                else if (kv[0].equals("duration")) duration = Double.parseDouble(kv[1].trim());
                else if (kv[0].equals("bit_rate")) bitRate = Long.parseLong(kv[1].trim());
            } catch (NumberFormatException ignored) {
            }
        }
        // Decoding and every time conversion need the sample rate, so its absence ends loading
        // here.
        if (sampleRate <= 0) {
            throw new IOException("No audio stream in " + inputFile);
        }
        if (bitRate <= 0 && duration > 0) {
            // This estimates the bit rate when the container gives none: 1,000,000 bytes over 60 s
            // gives 133,333 bit/s, stored as 133 kbps.
            bitRate = (long) (inputFile.length() * 8 / duration);
        }
        avgBitrateKbps = (int) (bitRate / 1000);

        // Decodes to raw little-endian 16-bit mono at the probed rate on stdout; stderr is
        // discarded so only sample bytes arrive.
        Process p = new ProcessBuilder("ffmpeg", "-v", "error", "-i", inputFile.getAbsolutePath(),
                "-vn", "-f", "s16le", "-acodec", "pcm_s16le", "-ac", "1", "-ar",
                String.valueOf(sampleRate), "-").redirectError(ProcessBuilder.Redirect.DISCARD).start();
        // The expected size is two bytes per sample. The floor of 1 avoids dividing by zero when
        // the duration is unknown, in which case progress reads 1.0 from the first chunk.
        double expected = Math.max(1, duration * sampleRate * 2);
        ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        byte[] buf = new byte[64 * 1024];
        boolean stopped = false;
        try (InputStream in = p.getInputStream()) {
            int n;
            while ((n = in.read(buf)) > 0) {
                pcm.write(buf, 0, n);
                if (listener != null && !listener.reportProgress(Math.min(1.0, pcm.size() / expected))) {
                    stopped = true;
                    break;
                }
            }
        }
        // Stopping early kills ffmpeg, but the bytes already read are still turned into samples
        // below.
        if (stopped) {
            p.destroy();
        }
        try {
            int code = p.waitFor();
            // Only a failure that produced no output at all is an error; a nonzero exit after some
            // PCM keeps the partial audio.
            if (!stopped && code != 0 && pcm.size() == 0) {
                throw new IOException("ffmpeg could not decode " + inputFile);
            }
        } catch (InterruptedException e) {
            // An interrupted wait keeps the thread's interrupt flag set and goes on with whatever
            // was read.
            Thread.currentThread().interrupt();
        }

        byte[] bytes = pcm.toByteArray();
        // An odd trailing byte is dropped, so the short view covers whole samples only.
        numSamples = bytes.length / 2;
        samples = ByteBuffer.wrap(bytes, 0, numSamples * 2).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer();
        // Ceiling division means 2500 samples make 3 frames, the last holding 452 samples.
        numFrames = (numSamples + SAMPLES_PER_FRAME - 1) / SAMPLES_PER_FRAME;
        frameGains = new int[numFrames];
        for (int f = 0; f < numFrames; f++) {
            int from = f * SAMPLES_PER_FRAME;
            int to = Math.min(numSamples, from + SAMPLES_PER_FRAME);
            double sum = 0;
            for (int i = from; i < to; i++) {
                double s = samples.get(i);
                sum += s * s;
            }
            // This is the RMS of the frame, divided by its actual length so the short last frame
            // is not diluted. A frame whose samples are all ±1000 has gain 1000.
            frameGains[f] = (int) Math.sqrt(sum / Math.max(1, to - from));
        }
    }

    public String getFiletype() {
        return fileType;
    }

    public int getSampleRate() {
        return sampleRate;
    }

    public int getChannels() {
        return 1;
    }

    public int getAvgBitrateKbps() {
        return avgBitrateKbps;
    }

    public int getSamplesPerFrame() {
        return SAMPLES_PER_FRAME;
    }

    public int getNumSamples() {
        return numSamples;
    }

    public int getNumFrames() {
        return numFrames;
    }

    public int[] getFrameGains() {
        return frameGains;
    }

    /** The decoded mono samples, read-only. */
    public ShortBuffer getSamples() {
        // Each call returns its own read-only view positioned at 0, so callers can move their
        // position without affecting each other while sharing the sample memory.
        ShortBuffer copy = samples.asReadOnlyBuffer();
        copy.rewind();
        return copy;
    }

    /**
     * Writes frames [startFrame, startFrame + numFrames) of the original file to outFile; the
     * container and codec follow outFile's extension (.wav is 16-bit PCM, .mp3 LAME, .m4a/.aac AAC).
     */
    public void WriteFile(File outFile, int startFrame, int numFrames) throws IOException {
        // Frame indices become seconds: at 44100 Hz, start frame 431 is 441344 samples, which
        // formats to 10.008.
        double start = (double) startFrame * SAMPLES_PER_FRAME / sampleRate;
        double length = (double) numFrames * SAMPLES_PER_FRAME / sampleRate;
        String name = outFile.getName().toLowerCase(Locale.ROOT);
        List<String> cmd = new ArrayList<>(Arrays.asList("ffmpeg", "-v", "error", "-y",
                "-ss", String.format(Locale.ROOT, "%.3f", start), "-t",
                String.format(Locale.ROOT, "%.3f", length), "-i", inputFile.getAbsolutePath(), "-vn"));
        // Other extensions add no codec options, which leaves ffmpeg to choose from the output
        // name.
        if (name.endsWith(".wav")) {
            cmd.addAll(Arrays.asList("-acodec", "pcm_s16le"));
        } else if (name.endsWith(".mp3")) {
            cmd.addAll(Arrays.asList("-acodec", "libmp3lame", "-b:a", "128k"));
        } else if (name.endsWith(".m4a") || name.endsWith(".aac")) {
            cmd.addAll(Arrays.asList("-acodec", "aac", "-b:a", "128k"));
        }
        cmd.add(outFile.getAbsolutePath());
        // stderr is merged into the text read here so it can go into the exception message.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = readAll(p.getInputStream());
        try {
            // On failure the partial output is deleted. The message is reduced to the disk-full
            // text when ffmpeg reports it; otherwise ffmpeg's own output is appended.
            if (p.waitFor() != 0 || !outFile.exists()) {
                outFile.delete();
                throw new IOException(out.contains("No space left on device")
                        ? "No space left on device" : "ffmpeg failed to write " + outFile + ": " + out.trim());
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IOException("interrupted", e);
        }
    }

    public void WriteWAVFile(File outFile, int startFrame, int numFrames) throws IOException {
        // This only delegates, so the output format still follows outFile's extension.
        WriteFile(outFile, startFrame, numFrames);
    }

    private static String runForText(String... cmd) throws IOException {
        // Merged output is read to the end before waiting, and returned whatever the exit code.
        Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
        String out = readAll(p.getInputStream());
        try {
            p.waitFor();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return out;
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) bos.write(buf, 0, n);
        in.close();
        // The stream is closed once fully read and its bytes are decoded as UTF-8.
        return bos.toString("UTF-8");
    }
}
