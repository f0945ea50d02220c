// Replacement for the UniversalVideoView library fork (com.universalvideoview, not served by any
// registry): an android.widget.VideoView that drives a UniversalMediaController, reports start,
// pause and buffering to a VideoViewCallback and the video size to an OnVideoSizeListener, and can
// fill its whole box (fitXY) instead of keeping the video's aspect ratio.
package com.universalvideoview;

import android.content.Context;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.widget.VideoView;

public class UniversalVideoView extends VideoView {

    public interface VideoViewCallback {
        void onScaleChange(boolean isFullscreen);

        void onPause(MediaPlayer mediaPlayer);

        void onStart(MediaPlayer mediaPlayer);

        void onBufferingStart(MediaPlayer mediaPlayer);

        void onBufferingEnd(MediaPlayer mediaPlayer);
    }

    public interface OnVideoSizeListener {
        void setOnVideoSize(int width, int height);
    }

    private MediaPlayer mediaPlayer;
    private MediaPlayer.OnPreparedListener preparedListener;
    private VideoViewCallback callback;
    private OnVideoSizeListener sizeListener;
    private UniversalMediaController controller;
    private boolean fullscreen;
    private boolean fitXY;

    public UniversalVideoView(Context context) {
        this(context, null);
    }

    public UniversalVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnPreparedListener(mp -> {
            mediaPlayer = mp;
            if (sizeListener != null) sizeListener.setOnVideoSize(mp.getVideoWidth(), mp.getVideoHeight());
            mp.setOnVideoSizeChangedListener((player, width, height) -> {
                if (sizeListener != null) sizeListener.setOnVideoSize(width, height);
            });
            if (controller != null) controller.update();
            if (preparedListener != null) preparedListener.onPrepared(mp);
        });
        super.setOnInfoListener((mp, what, extra) -> {
            if (callback != null && what == MediaPlayer.MEDIA_INFO_BUFFERING_START) callback.onBufferingStart(mp);
            if (callback != null && what == MediaPlayer.MEDIA_INFO_BUFFERING_END) callback.onBufferingEnd(mp);
            return false;
        });
    }

    @Override
    public void setOnPreparedListener(MediaPlayer.OnPreparedListener listener) {
        preparedListener = listener;
    }

    public void setMediaController(UniversalMediaController controller) {
        this.controller = controller;
        controller.setVideoView(this);
    }

    public void setVideoViewCallback(VideoViewCallback callback) {
        this.callback = callback;
    }

    public void setOnVideoSize(OnVideoSizeListener listener) {
        sizeListener = listener;
    }

    public void setFullscreen(boolean fullscreen) {
        this.fullscreen = fullscreen;
        if (callback != null) callback.onScaleChange(fullscreen);
    }

    public boolean getFullscreen() {
        return fullscreen;
    }

    public void setFitXY(boolean fitXY) {
        this.fitXY = fitXY;
        requestLayout();
    }

    @Override
    public void start() {
        super.start();
        if (callback != null) callback.onStart(mediaPlayer);
        if (controller != null) controller.update();
    }

    @Override
    public void pause() {
        super.pause();
        if (callback != null) callback.onPause(mediaPlayer);
        if (controller != null) controller.update();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (fitXY) {
            setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
