package com.example.videcropdemo.cropview.window;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.TextureView;
import android.widget.FrameLayout;

import com.example.videcropdemo.cropview.util.ImageViewUtil;
import com.example.videcropdemo.cropview.window.edge.Edge;
import com.google.android.exoplayer2.SimpleExoPlayer;

/**
 * An ExoPlayer picture with the crop window over it. The picture is fitted inside this view
 * keeping the video's shape (turned for 90 and 270 degree videos); getCropRect gives the window
 * in video pixels.
 */
public class CropVideoView extends FrameLayout {
    private final TextureView textureView;
    private final CropView cropView;
    private int videoWidth;
    private int videoHeight;
    private int rotation;

    public CropVideoView(Context context) {
        this(context, null);
    }

    public CropVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textureView = new TextureView(context);
        cropView = new CropView(context);
        addView(textureView);
        addView(cropView);
    }

    public void setPlayer(SimpleExoPlayer player) {
        player.setVideoTextureView(textureView);
    }

    /** The video's size as stored and its rotation in degrees; must come before the crop. */
    public void initBounds(int videoWidth, int videoHeight, int rotation) {
        this.videoWidth = videoWidth;
        this.videoHeight = videoHeight;
        this.rotation = rotation;
        requestLayout();
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        cropView.setFixedAspectRatio(fixedAspectRatio);
    }

    public void setAspectRatio(int aspectRatioX, int aspectRatioY) {
        cropView.setAspectRatioX(aspectRatioX);
        cropView.setAspectRatioY(aspectRatioY);
    }

    private boolean isTurned() {
        return rotation == 90 || rotation == 270;
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        int height = bottom - top;
        Rect picture = new Rect(0, 0, width, height);
        if (videoWidth > 0 && videoHeight > 0) {
            int shownWidth = isTurned() ? videoHeight : videoWidth;
            int shownHeight = isTurned() ? videoWidth : videoHeight;
            // Scaled to fill the view on one side, up or down.
            float scale = Math.min(width / (float) shownWidth, height / (float) shownHeight);
            picture = ImageViewUtil.computeCenterInsideRect(Math.round(shownWidth * scale),
                    Math.round(shownHeight * scale), width, height);
        }
        boolean resized = picture.width() != cropView.getWidth() || picture.height() != cropView.getHeight();
        textureView.layout(picture.left, picture.top, picture.right, picture.bottom);
        cropView.layout(picture.left, picture.top, picture.right, picture.bottom);
        if (resized) {
            cropView.setBitmapRect(new Rect(0, 0, picture.width(), picture.height()));
            cropView.resetCropOverlayView();
        }
    }

    /**
     * The crop window in pixels of the video as shown (turned for 90 and 270 degree videos, as
     * ffmpeg turns them before filtering): x in left, y in top, the width in right and the height
     * in bottom, the form ffmpeg's crop=w:h:x:y is filled from.
     */
    public Rect getCropRect() {
        float viewWidth = cropView.getWidth();
        float viewHeight = cropView.getHeight();
        Rect rect = new Rect();
        if (viewWidth <= 0 || viewHeight <= 0) {
            return rect;
        }
        int shownWidth = isTurned() ? videoHeight : videoWidth;
        int shownHeight = isTurned() ? videoWidth : videoHeight;
        rect.left = (int) (Edge.LEFT.getCoordinate() * shownWidth / viewWidth);
        rect.top = (int) (Edge.TOP.getCoordinate() * shownHeight / viewHeight);
        rect.right = (int) (Edge.RIGHT.getCoordinate() * shownWidth / viewWidth) - rect.left;
        rect.bottom = (int) (Edge.BOTTOM.getCoordinate() * shownHeight / viewHeight) - rect.top;
        return rect;
    }
}
