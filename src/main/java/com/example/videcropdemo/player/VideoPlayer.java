package com.example.videcropdemo.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.ProgressiveMediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory;

import java.io.File;

/**
 * Plays one local video with ExoPlayer and reports its position: once with the duration when the
 * video is first ready, then every 100 ms while it plays.
 */
public class VideoPlayer implements Player.Listener {

    public interface OnProgressUpdateListener {
        void onFirstTimeUpdate(long duration, long currentPosition);

        void onProgressUpdate(long currentPosition, long duration, long bufferedPosition);
    }

    private static final long UPDATE_INTERVAL_MS = 100;

    private final SimpleExoPlayer player;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnProgressUpdateListener updateListener;
    private boolean firstReadyReported;

    private final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (updateListener != null) {
                updateListener.onProgressUpdate(player.getCurrentPosition(), player.getDuration(),
                        player.getBufferedPosition());
            }
            if (player.getPlayWhenReady() && player.getPlaybackState() == Player.STATE_READY) {
                handler.postDelayed(this, UPDATE_INTERVAL_MS);
            }
        }
    };

    public VideoPlayer(Context context) {
        player = new SimpleExoPlayer.Builder(context).build();
        player.addListener(this);
    }

    /** Loads the file at path (a plain path or a URI string) and prepares it, paused. */
    public void initMediaSource(Context context, String path) {
        Uri uri = path.contains("://") ? Uri.parse(path) : Uri.fromFile(new File(path));
        DefaultDataSourceFactory factory = new DefaultDataSourceFactory(context, "VideoCrop");
        player.setMediaSource(new ProgressiveMediaSource.Factory(factory)
                .createMediaSource(MediaItem.fromUri(uri)));
        firstReadyReported = false;
        player.prepare();
        player.setPlayWhenReady(false);
    }

    public void play(boolean play) {
        player.setPlayWhenReady(play);
        handler.removeCallbacks(progressRunnable);
        if (play) {
            handler.post(progressRunnable);
        }
    }

    public boolean isPlaying() {
        return player.getPlayWhenReady();
    }

    public void seekTo(long positionMs) {
        player.seekTo(positionMs);
    }

    public SimpleExoPlayer getPlayer() {
        return player;
    }

    public void setUpdateListener(OnProgressUpdateListener listener) {
        this.updateListener = listener;
    }

    public void release() {
        handler.removeCallbacks(progressRunnable);
        updateListener = null;
        player.release();
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_READY && !firstReadyReported) {
            firstReadyReported = true;
            if (updateListener != null) {
                updateListener.onFirstTimeUpdate(player.getDuration(), player.getCurrentPosition());
            }
        }
        handler.removeCallbacks(progressRunnable);
        if (state == Player.STATE_READY && player.getPlayWhenReady()) {
            handler.post(progressRunnable);
        } else if (state == Player.STATE_ENDED) {
            // The end is reported once more so the caller's bar reaches the last position.
            progressRunnable.run();
        }
    }
}
