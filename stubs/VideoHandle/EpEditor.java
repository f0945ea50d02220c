// Replacement for EpMedia's VideoHandle.EpEditor (EpMedia is not served by any registry): runs the
// callers' ffmpeg commands and merges clips with the ffmpeg program through Jni.FFmpegCmd.
package VideoHandle;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.List;

import Jni.FFmpegCmd;
import Jni.VideoUitls;

public class EpEditor {

    /** Output settings of a merge. Width, height or frameRate 0 keep the first clip's. */
    public static class OutputOption {
        String outPath;
        public int frameRate;
        int width;
        int height;
        int sar;

        public OutputOption(String outPath) {
            this.outPath = outPath;
        }

        public void setWidth(int width) {
            this.width = width;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        /** Kept as given; merged output always has square pixels (setsar=1). */
        public void setSar(int sar) {
            this.sar = sar;
        }
    }

    /** Runs cmd; duration is the input length in microseconds, used to scale progress. */
    public static void execCmd(CmdList cmd, long duration, OnEditorListener listener) {
        FFmpegCmd.exec(cmd.toArray(new String[0]), duration, listener);
    }

    /**
     * Joins the clips one after the other, re-encoding each to the output size (letterboxed) and
     * frame rate. Audio is kept when any clip has an audio track; a clip without one gives silence
     * of its own length.
     */
    public static void merge(List<EpVideo> videos, OutputOption option, OnEditorListener listener) {
        new Thread(() -> {
            int width = option.width;
            int height = option.height;
            if (width <= 0 || height <= 0) {
                String[] size = VideoUitls.probe(videos.get(0).getVideoPath(), "stream=width,height", "v:0").trim().split("\\s+");
                try {
                    width = Integer.parseInt(size[0]);
                    height = Integer.parseInt(size[1]);
                } catch (RuntimeException e) {
                    width = 640;
                    height = 480;
                }
            }
            width -= width % 2;
            height -= height % 2;
            boolean audio = false;
            long duration = 0;
            CmdList cmd = new CmdList().append("-y");
            StringBuilder filter = new StringBuilder();
            String[] sound = new String[videos.size()];
            for (int i = 0; i < videos.size(); i++) {
                String path = videos.get(i).getVideoPath();
                long length = VideoUitls.getDuration(path);
                cmd.append("-i").append(path);
                if (VideoUitls.probe(path, "stream=index", "a").trim().isEmpty()) {
                    filter.append("anullsrc=d=").append(length).append("us[s").append(i).append("];");
                    sound[i] = "[s" + i + "]";
                } else {
                    audio = true;
                    sound[i] = "[" + i + ":a:0]";
                }
                duration += length;
            }
            if (!audio) filter.setLength(0);
            StringBuilder concat = new StringBuilder();
            for (int i = 0; i < videos.size(); i++) {
                filter.append('[').append(i).append(":v:0]scale=").append(width).append(':').append(height)
                        .append(":force_original_aspect_ratio=decrease,pad=").append(width).append(':').append(height)
                        .append(":(ow-iw)/2:(oh-ih)/2,setsar=1");
                if (option.frameRate > 0) filter.append(",fps=").append(option.frameRate);
                filter.append("[v").append(i).append("];");
                concat.append("[v").append(i).append(']');
                if (audio) concat.append(sound[i]);
            }
            filter.append(concat).append("concat=n=").append(videos.size()).append(":v=1:a=").append(audio ? 1 : 0).append("[v]");
            if (audio) filter.append("[a]");
            cmd.append("-filter_complex").append(filter.toString()).append("-map").append("[v]");
            if (audio) cmd.append("-map").append("[a]").append("-c:a").append("aac");
            cmd.append("-c:v").append("libx264").append("-preset").append("ultrafast").append("-pix_fmt").append("yuv420p")
                    .append(option.outPath);
            finish(FFmpegCmd.run(cmd.toArray(new String[0]), duration, listener), listener);
        }, "ffmpeg-merge").start();
    }

    /**
     * Joins clips that share one format (such as the parts of one video) without re-encoding,
     * through ffmpeg's concat demuxer.
     */
    public static void mergeByLc(Context context, List<EpVideo> videos, OutputOption option, OnEditorListener listener) {
        new Thread(() -> {
            long duration = 0;
            File list = new File(context.getCacheDir(), "merge_" + System.nanoTime() + ".txt");
            try (Writer writer = new FileWriter(list)) {
                for (EpVideo video : videos) {
                    writer.write("file '" + new File(video.getVideoPath()).getAbsolutePath().replace("'", "'\\''") + "'\n");
                    duration += VideoUitls.getDuration(video.getVideoPath());
                }
            } catch (IOException e) {
                finish(false, listener);
                return;
            }
            String[] cmd = {"-y", "-f", "concat", "-safe", "0", "-i", list.getAbsolutePath(), "-c", "copy", option.outPath};
            boolean ok = FFmpegCmd.run(cmd, duration, listener);
            list.delete();
            finish(ok, listener);
        }, "ffmpeg-merge").start();
    }

    private static void finish(boolean ok, OnEditorListener listener) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(ok ? listener::onSuccess : listener::onFailure);
    }
}
