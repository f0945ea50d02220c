// Replacement for EpMedia's Jni.VideoUitls (EpMedia is not served by any registry): media facts
// read with the ffprobe program (Debian's /usr/bin/ffprobe, found on PATH).
package Jni;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class VideoUitls {
    /** The ffprobe program. */
    public static String ffprobe = "ffprobe";

    /** Duration of the media file in microseconds, 0 when it cannot be read. */
    public static long getDuration(String path) {
        try {
            return (long) (Double.parseDouble(probe(path, "format=duration").trim()) * 1_000_000);
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * Runs ffprobe on path for one -show_entries value (and optional -select_streams stream) and
     * returns what it prints, one value a line; "" when ffprobe fails.
     */
    public static String probe(String path, String entries, String... selectStreams) {
        List<String> args = new ArrayList<>(Arrays.asList(ffprobe, "-v", "error"));
        if (selectStreams.length > 0) {
            args.add("-select_streams");
            args.add(selectStreams[0]);
        }
        args.addAll(Arrays.asList("-show_entries", entries, "-of", "default=nw=1:nk=1", String.valueOf(path)));
        try {
            Process process = new ProcessBuilder(args).redirectErrorStream(false).start();
            process.getOutputStream().close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            InputStream in = process.getInputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) out.write(buffer, 0, n);
            process.getErrorStream().close();
            return process.waitFor() == 0 ? out.toString("UTF-8") : "";
        } catch (IOException e) {
            Log.e("VideoUitls", "cannot run " + ffprobe, e);
            return "";
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return "";
        }
    }
}
