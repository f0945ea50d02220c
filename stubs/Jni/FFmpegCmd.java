// Replacement for EpMedia's Jni.FFmpegCmd (EpMedia is not served by any registry). Instead of the
// bundled native FFmpeg it runs the ffmpeg program (Debian's /usr/bin/ffmpeg, found on PATH; a
// device build sets FFmpegCmd.ffmpeg to a bundled binary) through ProcessBuilder on a worker
// thread. Progress is read from ffmpeg's "time=" output against the given duration; progress,
// success and failure reach the listener on the main looper.
package Jni;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import VideoHandle.OnEditorListener;

public class FFmpegCmd {
    /** The ffmpeg program. */
    public static String ffmpeg = "ffmpeg";

    private static final String TAG = "FFmpegCmd";
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");

    /**
     * Runs cmd (a leading "ffmpeg" is dropped) on a worker thread. duration is the input length in
     * microseconds; 0 or less reports no progress.
     */
    public static void exec(String[] cmd, long duration, OnEditorListener listener) {
        new Thread(() -> {
            boolean ok = run(cmd, duration, listener);
            Handler main = new Handler(Looper.getMainLooper());
            main.post(ok ? listener::onSuccess : listener::onFailure);
        }, "ffmpeg").start();
    }

    /**
     * Runs cmd on the calling thread and posts progress to listener on the main looper. Returns true
     * when ffmpeg exits with status 0.
     */
    public static boolean run(String[] cmd, long durationUs, OnEditorListener listener) {
        List<String> args = new ArrayList<>();
        args.add(ffmpeg);
        args.add("-nostdin");
        for (int i = 0; i < cmd.length; i++) {
            if (i == 0 && "ffmpeg".equals(cmd[0])) continue;
            args.add(cmd[i]);
        }
        Handler main = new Handler(Looper.getMainLooper());
        StringBuilder tail = new StringBuilder();
        try {
            Process process = new ProcessBuilder(args).redirectErrorStream(true).start();
            process.getOutputStream().close();
            InputStream in = process.getInputStream();
            StringBuilder line = new StringBuilder();
            int lastPercent = -1;
            int c;
            while ((c = in.read()) != -1) {
                if (c != '\r' && c != '\n') {
                    line.append((char) c);
                    continue;
                }
                Matcher m = TIME.matcher(line);
                if (m.find() && durationUs > 0 && listener != null) {
                    double seconds = Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60
                            + Double.parseDouble(m.group(3));
                    int percent = (int) Math.min(100, seconds * 1e6 * 100 / durationUs);
                    if (percent != lastPercent) {
                        lastPercent = percent;
                        float p = percent;
                        main.post(() -> listener.onProgress(p));
                    }
                }
                if (line.length() > 0) {
                    tail.setLength(0);
                    tail.append(line);
                }
                line.setLength(0);
            }
            int status = process.waitFor();
            if (status != 0) Log.e(TAG, "ffmpeg " + args + " exited " + status + ": " + tail);
            return status == 0;
        } catch (IOException e) {
            Log.e(TAG, "cannot run " + ffmpeg, e);
            return false;
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
    }
}
