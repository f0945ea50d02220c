/*
 * Thumbnails are read on a background thread and handed back to the UI thread, where onDraw tiles
 * them as squares as tall as the view and draws the dimmed areas, handles and marker from the
 * three fractions. ACTION_DOWN picks the left handle, the right handle or the marker. Only then do
 * moves change the fractions and call the delegate, between didStartDragging and didStopDragging.
 * The setters clamp to 0..1 and redraw but do not call the delegate.
 */
package com.example.imagecropvideoeditlib.teletrimviews;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A video timeline: a strip of frame thumbnails between a left and a right handle, with a play
 * marker. leftProgress and rightProgress are fractions (0..1) of the whole clip; progress is the
 * play position as a fraction of the selection between the handles. Dragging a handle keeps the
 * selection between minProgressDiff and maxProgressDiff wide; dragging the marker reports the
 * position as a fraction of the whole clip.
 */
public class VideoTimelinePlayView extends View {

    /**
     * Every callback has an empty default, so an implementer overrides only what it needs.
     */
    public interface TimelineDelegate {
        default void onLeftProgressChanged(float progress) {
        }

        default void onRightProgressChanged(float progress) {
        }

        default void onPlayProgressChanged(float progress) {
        }

        default void didStartDragging() {
        }

        default void didStopDragging() {
        }
    }

    /**
     * Which part a gesture moves, chosen on ACTION_DOWN and kept until up or cancel.
     */
    private static final int NONE = 0, LEFT = 1, RIGHT = 2, PLAY = 3;

    private float leftProgress = 0f;
    private float rightProgress = 1f;
    private float progress = 0f;
    private float minProgressDiff = 0f;
    private float maxProgressDiff = 1f;
    private TimelineDelegate delegate;
    private int dragging = NONE;
    /**
     * The distance between finger and handle or marker at touch-down, kept so the part does not
     * jump under the finger.
     */
    private float dragOffset;

    private final float handleWidth;
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dimPaint = new Paint();
    private final Paint markerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Bitmap> frames = new ArrayList<>();
    /**
     * The newest thumbnail loader, interrupted when another path is set.
     */
    private Thread framesThread;
    /**
     * The newest uri; loaders whose uri no longer matches have their frames dropped.
     */
    private Uri videoUri;

    public VideoTimelinePlayView(Context context) {
        this(context, null);
    }

    public VideoTimelinePlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        // Also the margin on each side of the strip, so the handles have room outside the
        // selection.
        handleWidth = 12 * density;
        handlePaint.setColor(Color.parseColor("#FF8A00"));
        dimPaint.setColor(0x99000000);
        markerPaint.setColor(Color.WHITE);
        markerPaint.setStrokeWidth(3 * density);
    }

    public float getLeftProgress() {
        return leftProgress;
    }

    public float getRightProgress() {
        return rightProgress;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float value) {
        // Out-of-range values are clamped: 1.3 becomes 1.
        progress = Math.max(0f, Math.min(1f, value));
        invalidate();
    }

    public float getMinProgressDiff() {
        return minProgressDiff;
    }

    /** Also widens the current selection if it is narrower than the new minimum. */
    public void setMinProgressDiff(float value) {
        minProgressDiff = Math.max(0f, Math.min(1f, value));
        if (rightProgress - leftProgress < minProgressDiff) {
            // Grows to the right first, then to the left at the end of the clip: left 0.9, right
            // 0.95 and minimum 0.2 give right 1.0 and left 0.8.
            rightProgress = Math.min(1f, leftProgress + minProgressDiff);
            leftProgress = Math.max(0f, rightProgress - minProgressDiff);
        }
        invalidate();
    }

    public float getMaxProgressDiff() {
        return maxProgressDiff;
    }

    /** Also narrows the current selection if it is wider than the new maximum. */
    public void setMaxProgressDiff(float value) {
        maxProgressDiff = Math.max(0f, Math.min(1f, value));
        if (rightProgress - leftProgress > maxProgressDiff) {
            // Only the right handle moves: left 0.2, right 0.9 and maximum 0.5 give right 0.7.
            rightProgress = leftProgress + maxProgressDiff;
        }
        invalidate();
    }

    public TimelineDelegate getDelegate() {
        return delegate;
    }

    public void setDelegate(TimelineDelegate delegate) {
        this.delegate = delegate;
    }

    /** Loads thumbnails of the clip in the background; they are drawn when ready. */
    public void setVideoPath(Uri uri) {
        videoUri = uri;
        // Old thumbnails vanish at once, not when the new ones arrive.
        frames.clear();
        if (framesThread != null) {
            // The loop checks the interrupt between frames; a loader that still finishes is
            // dropped by the uri check.
            framesThread.interrupt();
        }
        if (uri == null) {
            invalidate();
            return;
        }
        // Before layout the width is zero, so loading is posted to run later instead of sizing the
        // strip as zero.
        if (getMeasuredWidth() == 0) {
            post(() -> loadFrames(uri));
        } else {
            loadFrames(uri);
        }
    }

    private void loadFrames(final Uri uri) {
        // Sizes are read on the UI thread before the worker starts.
        final int stripHeight = Math.max(1, getMeasuredHeight());
        final int stripWidth = Math.max(1, (int) (getMeasuredWidth() - 2 * handleWidth));
        final Context context = getContext();
        framesThread = new Thread(() -> {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            List<Bitmap> loaded = new ArrayList<>();
            try {
                retriever.setDataSource(context, uri);
                String d = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                long durationMs = d == null ? 0 : Long.parseLong(d);
                // Enough square thumbnails to cover the strip: 944 px by 120 px needs ceil(7.87) =
                // 8.
                int count = Math.max(1, (int) Math.ceil(stripWidth / (double) stripHeight));
                for (int i = 0; i < count && !Thread.currentThread().isInterrupted(); i++) {
                    // Evenly spaced times in microseconds, as getFrameAtTime expects: a 10000 ms
                    // clip with 8 frames puts frame 1 at 1,250,000 µs.
                    long timeUs = durationMs * 1000L * i / count;
                    // The nearest sync frame, which is quicker to decode than an exact frame.
                    Bitmap frame = retriever.getFrameAtTime(timeUs, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);
                    if (frame != null) {
                        // Scaled to a square the height of the strip, whatever the clip's aspect
                        // ratio.
                        loaded.add(Bitmap.createScaledBitmap(frame, stripHeight, stripHeight, true));
                    }
                }
            } catch (RuntimeException ignored) {
                // unreadable clip: the strip stays empty
            } finally {
                try {
                    retriever.release();
                } catch (Exception ignored) {
                }
            }
            // Frames are handed over on the UI thread, where frames is read and changed.
            post(() -> {
                if (uri.equals(videoUri)) {
                    frames.clear();
                    frames.addAll(loaded);
                    invalidate();
                }
            });
        });
        framesThread.start();
    }

    private float stripWidth() {
        return Math.max(1f, getMeasuredWidth() - 2 * handleWidth);
    }

    /**
     * xOf and fractionOf convert between fractions and x across the strip; fractionOf clamps to
     * 0..1.
     */
    private float xOf(float fraction) {
        return handleWidth + fraction * stripWidth();
    }

    private float fractionOf(float x) {
        return Math.max(0f, Math.min(1f, (x - handleWidth) / stripWidth()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float leftX = xOf(leftProgress);
                float rightX = xOf(rightProgress);
                float playX = leftX + progress * (rightX - leftX);
                // The left zone reaches two handle widths outward and one inward, and the right
                // zone mirrors it. Left is tested first, so it wins when the zones overlap. The
                // marker is hit only strictly between the handles.
                if (x >= leftX - 2 * handleWidth && x <= leftX + handleWidth) {
                    dragging = LEFT;
                    dragOffset = x - leftX;
                } else if (x >= rightX - handleWidth && x <= rightX + 2 * handleWidth) {
                    dragging = RIGHT;
                    dragOffset = x - rightX;
                } else if (x > leftX && x < rightX && Math.abs(x - playX) <= 2 * handleWidth) {
                    dragging = PLAY;
                    dragOffset = x - playX;
                } else {
                    // The gesture is refused, so no moves or up for it reach this view.
                    return false;
                }
                // Keeps a scrolling parent from taking over the drag.
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                if (delegate != null) delegate.didStartDragging();
                return true;
            }
            case MotionEvent.ACTION_MOVE:
                if (dragging == LEFT) {
                    // Left stays minProgressDiff before right and not below 0: with right 0.8 and
                    // minimum 0.1, a finger at 0.75 gives 0.7.
                    float f = fractionOf(x - dragOffset);
                    f = Math.min(f, rightProgress - minProgressDiff);
                    f = Math.max(0f, f);
                    leftProgress = f;
                    // A selection wider than the maximum pulls right along; only
                    // onLeftProgressChanged is called.
                    if (rightProgress - leftProgress > maxProgressDiff) {
                        rightProgress = leftProgress + maxProgressDiff;
                    }
                    if (delegate != null) delegate.onLeftProgressChanged(leftProgress);
                    invalidate();
                    return true;
                } else if (dragging == RIGHT) {
                    float f = fractionOf(x - dragOffset);
                    f = Math.max(f, leftProgress + minProgressDiff);
                    f = Math.min(1f, f);
                    rightProgress = f;
                    // Mirrors the left handle: too wide a selection pulls left along, and only
                    // onRightProgressChanged is called.
                    if (rightProgress - leftProgress > maxProgressDiff) {
                        leftProgress = rightProgress - maxProgressDiff;
                    }
                    if (delegate != null) delegate.onRightProgressChanged(rightProgress);
                    invalidate();
                    return true;
                } else if (dragging == PLAY) {
                    float leftX = xOf(leftProgress);
                    float rightX = xOf(rightProgress);
                    // The marker is held between the handles; progress is its place in the
                    // selection.
                    float px = Math.max(leftX, Math.min(rightX, x - dragOffset));
                    // A zero-width selection puts progress at 0.
                    progress = rightX > leftX ? (px - leftX) / (rightX - leftX) : 0f;
                    if (delegate != null) {
                        // Reported as a fraction of the whole clip: left 0.2, right 0.6 and
                        // progress 0.5 give 0.4.
                        delegate.onPlayProgressChanged(leftProgress + progress * (rightProgress - leftProgress));
                    }
                    invalidate();
                    return true;
                }
                return false;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // An up with no drag in progress is not consumed.
                if (dragging != NONE) {
                    dragging = NONE;
                    if (delegate != null) delegate.didStopDragging();
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getMeasuredHeight();
        float left = handleWidth;
        float x = left;
        Rect src = new Rect();
        RectF dst = new RectF();
        for (Bitmap frame : frames) {
            if (x >= getMeasuredWidth() - handleWidth) break;
            // The last thumbnail is cut to the room left: with height 120 and 50 px left, the left
            // 50/120 of the bitmap fills 50 px.
            float w = Math.min(height, getMeasuredWidth() - handleWidth - x);
            src.set(0, 0, (int) (frame.getWidth() * w / height), frame.getHeight());
            dst.set(x, 0, x + w, height);
            canvas.drawBitmap(frame, src, dst, null);
            x += height;
        }
        float leftX = xOf(leftProgress);
        float rightX = xOf(rightProgress);
        canvas.drawRect(handleWidth, 0, leftX, height, dimPaint);
        canvas.drawRect(rightX, 0, getMeasuredWidth() - handleWidth, height, dimPaint);
        // Handles are drawn outside the selection, joined by thin bars a quarter handle wide along
        // the top and bottom.
        canvas.drawRect(leftX - handleWidth, 0, leftX, height, handlePaint);
        canvas.drawRect(rightX, 0, rightX + handleWidth, height, handlePaint);
        canvas.drawRect(leftX, 0, rightX, handleWidth / 4, handlePaint);
        canvas.drawRect(leftX, height - handleWidth / 4, rightX, height, handlePaint);
        // The marker's place within the selection, matching the hit test on touch-down.
        float playX = leftX + progress * (rightX - leftX);
        canvas.drawLine(playX, 0, playX, height, markerPaint);
    }
}
