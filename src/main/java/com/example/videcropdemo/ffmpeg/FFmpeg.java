package com.example.videcropdemo.ffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Runs the ffmpeg program the app keeps at getExternalFilesDir(null)/ffmpeg/ffmpeg on a worker
 * thread and reports to an ExecuteBinaryResponseHandler on the main thread.
 */
public class FFmpeg {
    private static final Pattern TIME = Pattern.compile("time=(\\d+):(\\d+):(\\d+(?:\\.\\d+)?)");
    private static FFmpeg instance;
    private final File binary;
    private final Handler main = new Handler(Looper.getMainLooper());

    private FFmpeg(Context context) {
        binary = new File(context.getExternalFilesDir(null) + "/ffmpeg/ffmpeg");
    }

    public static synchronized FFmpeg getInstance(Context context) {
        if (instance == null) instance = new FFmpeg(context.getApplicationContext());
        return instance;
    }

    /** True when the binary is there and may be run. */
    public boolean isSupported() {
        return binary.isFile() && (binary.canExecute() || binary.setExecutable(true));
    }

    public void deleteFFmpegBin() {
        binary.delete();
    }

    /**
     * Runs ffmpeg with cmd (its arguments, without the program name). durationSeconds is the
     * length of the output; 0 or less gives no onProgressPercent.
     */
    public FFtask execute(String[] cmd, ExecuteBinaryResponseHandler handler, float durationSeconds) {
        FFtask task = new FFtask();
        List<String> args = new ArrayList<>();
        args.add(binary.getAbsolutePath());
        for (String arg : cmd) args.add(arg);
        handler.onStart();
        new Thread(() -> {
            StringBuilder output = new StringBuilder();
            boolean ok = false;
            try {
                task.process = new ProcessBuilder(args).redirectErrorStream(true).start();
                task.process.getOutputStream().close();
                InputStream in = task.process.getInputStream();
                StringBuilder line = new StringBuilder();
                int c;
                while ((c = in.read()) != -1) {
                    if (c != '\r' && c != '\n') {
                        line.append((char) c);
                        continue;
                    }
                    if (line.length() == 0) continue;
                    String text = line.toString();
                    line.setLength(0);
                    output.append(text).append('\n');
                    main.post(() -> handler.onProgress(text));
                    Matcher m = TIME.matcher(text);
                    if (m.find() && durationSeconds > 0) {
                        double done = Integer.parseInt(m.group(1)) * 3600 + Integer.parseInt(m.group(2)) * 60
                                + Double.parseDouble(m.group(3));
                        float percent = (float) Math.min(100, done * 100 / durationSeconds);
                        main.post(() -> handler.onProgressPercent(percent));
                    }
                }
                ok = task.process.waitFor() == 0;
            } catch (Exception e) {
                output.append(e);
            }
            boolean success = ok;
            main.post(() -> {
                task.completed = true;
                if (success) handler.onSuccess(output.toString());
                else handler.onFailure(output.toString());
                handler.onFinish();
            });
        }, "ffmpeg").start();
        return task;
    }
}
