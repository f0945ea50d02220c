/*
 * A TextureView that plays a video URI through a MediaPlayer rendering into a Surface built from
 * the view's SurfaceTexture. Playback opens only once both a URI and a surface exist: setVideoURI
 * stores the URI, and onSurfaceTextureAvailable (or a later start) calls openVideo, which prepares
 * asynchronously. When preparation finishes, the prepared listener starts or pauses playback and
 * begins 50 ms progress polling on the handler. The video size callback rescales the view to
 * letterbox the picture. Destroying the surface releases the player, and each rendered frame can
 * be passed on as a Bitmap.
 */
package com.example.videcropdemo.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Surface;
import android.view.TextureView;

public class VideoView extends TextureView implements TextureView.SurfaceTextureListener {

    public static final String TAG = VideoView.class.getSimpleName();

    public Context context;

    public Uri videoUri;

    public Surface surface;
    /**
     * Assigned false when start finds no surface; nothing here reads it.
     */
    public boolean pendingStart = false;

    public MediaPlayer mediaPlayer;

    /**
     * False from openVideo until onPrepared fires; getDuration and seekTo check it and do nothing
     * useful before then.
     */
    public boolean prepared;

    public MediaPlayer.OnCompletionListener completionListener;

    public MediaPlayer.OnPreparedListener preparedListener;

    public OnVideoProgressUpdate progressListener;

    public boolean resizeEnabled = true;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the view, so progress
     * callbacks run on that thread.
     */
    public Handler handler = new Handler();

    /**
     * Polls position and duration every 50 ms and reschedules itself whether or not a listener is
     * set; the chain stops only when pause, stop, release or a failed openVideo removes it.
     */
    public Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            if (progressListener != null) {
                progressListener.onVideoProgressUpdate(
                        mediaPlayer.getCurrentPosition(),
                        mediaPlayer.getDuration());
            }
            handler.postDelayed(this, 50);
        }
    };

    public boolean isPlayVideo = false;
    public OnVideoFrameUpdateListener frameUpdateListener;

    public VideoView(Context context) {
        super(context);
        this.context = context;
        initListener();
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initListener();
    }

    public VideoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initListener();
    }

    /**
     * Read only by the prepared callback: true makes a freshly prepared video stay paused, false
     * makes it start playing.
     */
    public void setIsPlayVideo(boolean playVideo) {
        this.isPlayVideo = playVideo;
    }

    public MediaPlayer.OnCompletionListener internalCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mp) {
            // The rewind to 0 happens only when an outside completion listener is set; otherwise
            // the player stays at the end.
            if (completionListener != null) {
                completionListener.onCompletion(mp);
                mediaPlayer.seekTo(0);
            }
        }
    };

    public MediaPlayer.OnPreparedListener internalPreparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mp) {
            prepared = true;
            if (isPlayVideo) {
                mediaPlayer.pause();
            } else {
                mediaPlayer.start();
            }
            // Polling starts in both branches, so progress is reported even for a video left
            // paused.
            startProgressUpdates();

            if (preparedListener != null) {
                preparedListener.onPrepared(mp);
            }
        }
    };

    private void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        adjustAspectRatio(width, height);
    }

    public void adjustAspectRatio(int videoWidth, int videoHeight) {
        int viewWidth = getWidth();
        int viewHeight = getHeight();
        // Height over width, so 1920x1080 video gives 0.5625.
        double aspectRatio = (double) videoHeight / videoWidth;

        int newWidth, newHeight;
        // For a 1080x1920 view, 1080 * 0.5625 = 607; 1920 > 607, so width is kept: new size
        // 1080x607, offsets 0 and (1920-607)/2 = 656.
        if (viewHeight > (int) (viewWidth * aspectRatio)) {
            // limited by narrow width; restrict height
            newWidth = viewWidth;
            newHeight = (int) (viewWidth * aspectRatio);
        } else {
            // limited by short height; restrict width
            newHeight = viewHeight;
            newWidth = (int) (viewHeight / aspectRatio);
        }
        int xoff = (viewWidth - newWidth) / 2;
        int yoff = (viewHeight - newHeight) / 2;
        Log.v(TAG, "video=" + videoWidth + "x" + videoHeight +
                " view=" + viewWidth + "x" + viewHeight +
                " newView=" + newWidth + "x" + newHeight +
                " off=" + xoff + "," + yoff);

        Matrix txform = new Matrix();
        getTransform(txform);
        // setScale replaces whatever getTransform copied in, so the matrix is rebuilt from scratch
        // on each call rather than stacking; for the example it scales y by 607/1920 and then
        // shifts down 656 px.
        txform.setScale((float) newWidth / viewWidth, (float) newHeight / viewHeight);
        txform.postTranslate(xoff, yoff);
        setTransform(txform);

        // When enabled, the view itself also shrinks to the fitted size, on top of the transform
        // already applied.
        if (resizeEnabled) {
            getLayoutParams().width = newWidth;
            getLayoutParams().height = newHeight;
            requestLayout();
        }
    }

    /**
     * Returns the playback position in ms, not a duration, and does not check prepared.
     */
    public long getCurrentDuration() {
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    public long getDuration() {
        if (mediaPlayer != null && prepared) {
            return mediaPlayer.getDuration();
        }
        return 0;
    }

    public final void initListener() {
        setSurfaceTextureListener(this);
    }

    public boolean isPlaying() {
        if (mediaPlayer == null) {
            return false;
        }
        return mediaPlayer.isPlaying();
    }

    /**
     * Any existing player is stopped and released first, so each call starts a new player from the
     * current surface and URI.
     */
    public final void openVideo() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }

        prepared = false;
        try {
            mediaPlayer = new MediaPlayer();
            // Uses whatever surface is held now; start only reaches here when surface is non-null.
            mediaPlayer.setSurface(surface);
            mediaPlayer.setDataSource(getContext(), videoUri);
            mediaPlayer.setOnCompletionListener(internalCompletionListener);
            mediaPlayer.setOnPreparedListener(internalPreparedListener);
            mediaPlayer.setOnVideoSizeChangedListener(((mp, width, height) -> onVideoSizeChanged(mp, width, height)));
            // Returns at once; onPrepared later sets prepared and starts playback.
            mediaPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
            handler.removeCallbacks(progressRunnable);
            mediaPlayer = null;
        }
    }

    public final void startProgressUpdates() {
        handler.postDelayed(progressRunnable, 50);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        Log.d(TAG, "playPause onSurfaceTextureAvailable: ");
        surface = new Surface(surfaceTexture);
        // Opens the video if a URI was set before the surface appeared; otherwise start must be
        // called later.
        start();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        Log.d(TAG, "playPause onSurfaceTextureDestroyed: ");
        // The player is released before the Surface it draws into, so it no longer renders into a
        // released surface.
        release();
        if (surface != null) {
            surface.release();
            surface = null;
        }
        // Returning true lets the view release the SurfaceTexture.
        return true;
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        Log.d(TAG, "playPause onSurfaceTextureSizeChanged: ");

    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        if (frameUpdateListener != null) {
            // getBitmap copies the current frame into a new Bitmap on every update, so the
            // listener receives one per rendered frame.
            frameUpdateListener.onVideoFrameUpdate(getBitmap());
        }
    }

    public void pause() {
        if (mediaPlayer == null) {
            return;
        }
        // Polling is stopped before pausing so no progress updates arrive while paused.
        handler.removeCallbacks(progressRunnable);
        mediaPlayer.pause();
    }

    public void release() {
        if (mediaPlayer == null) {
            return;
        }
        Log.d(TAG, "release: Log ");
        handler.removeCallbacks(progressRunnable);
        mediaPlayer.stop();
        mediaPlayer.release();
        mediaPlayer = null;
    }

    public void seekTo(int msec) {
        if (mediaPlayer == null) {
            return;
        }
        // Seeks made before preparation completes are dropped, not queued.
        if (prepared){
            mediaPlayer.seekTo(msec);
        }
    }

    public void setOnCompletionListener(MediaPlayer.OnCompletionListener listener) {
        completionListener = listener;
    }

    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setOnVideoProgressUpdate(OnVideoProgressUpdate listener) {
        progressListener = listener;
    }

    public void setResize(boolean resize) {
        resizeEnabled = resize;
    }

    public void setVideoFrameUpdateListener(OnVideoFrameUpdateListener videoFrameUpdateListener) {
        frameUpdateListener = videoFrameUpdateListener;
    }

    public void setVideoURI(Uri uri) {
        videoUri = uri;
    }

    /**
     * Needs both a URI and a surface; without a surface it returns and onSurfaceTextureAvailable
     * opens the video later.
     */
    public void start() {
        if (videoUri == null) {
            return;
        }
        if (surface == null) {
            pendingStart = false;
            return;
        }
        openVideo();
    }

    public void stop() {
        if (mediaPlayer == null) {
            return;
        }
        // Only a playing player is stopped; a paused one keeps its state and its player object.
        if (mediaPlayer.isPlaying()) {
            handler.removeCallbacks(progressRunnable);
            mediaPlayer.stop();
        }
    }

    public interface OnVideoFrameUpdateListener {
        void onVideoFrameUpdate(Bitmap bitmap);
    }

    public interface OnVideoProgressUpdate {
        void onVideoProgressUpdate(int msec, int duration);
    }


}
