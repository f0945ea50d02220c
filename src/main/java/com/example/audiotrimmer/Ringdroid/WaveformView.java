/*
 * Renders a SoundFile's per-frame gains as a scrollable, zoomable waveform and turns touches into
 * listener callbacks. The hosting editor owns the selection, offset and playback position, and
 * pushes them in with setParameters and setPlayback. Call setSoundFile and then recomputeHeights
 * before anything is drawn, since onDraw skips the waveform while heights is null. All positions
 * share one pixel space that depends on the zoom level, and the conversion methods translate
 * between it and frames, seconds and milliseconds using the file's sample rate and frame size.
 */
package com.example.audiotrimmer.Ringdroid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.example.audiotrimmer.Ringdroid.soundfile.SoundFile;

/**
 * Draws the frame gains of a SoundFile as vertical lines, one column per pixel, scrolled by an
 * offset, with the selection [start, end] highlighted and a playback line. Positions are pixels
 * at the current zoom level: a pixel is 1/zoomFactor of a frame.
 */
public class WaveformView extends View {

    /**
     * These are raw gesture reports; the view moves nothing by itself on touch, so the listener
     * decides how drags, flings and pinches change the selection or offset.
     */
    public interface WaveformListener {
        void waveformTouchStart(float x);

        void waveformTouchMove(float x);

        void waveformTouchEnd();

        void waveformFling(float x);

        void waveformDraw();

        void waveformZoomIn();

        void waveformZoomOut();
    }

    /** Pixels per frame at each zoom level. */
    private static final double[] ZOOM_FACTORS = {0.25, 0.5, 1.0, 2.0, 4.0};
    /**
     * This is an index into ZOOM_FACTORS, so a new file starts at 1.0 pixel per frame.
     */
    private static final int DEFAULT_ZOOM = 2;

    private final Paint selectedPaint = new Paint();
    private final Paint unselectedPaint = new Paint();
    private final Paint playbackPaint = new Paint();
    private final Paint borderPaint = new Paint();

    private SoundFile soundFile;
    /**
     * Holds gains scaled to 0..1, one per frame; it is null until recomputeHeights runs.
     */
    private double[] heights;
    private int zoomLevel = DEFAULT_ZOOM;
    private int sampleRate;
    private int samplesPerFrame;
    /**
     * The waveform pixel drawn at the view's left edge.
     */
    private int offset;
    private int selectionStart;
    private int selectionEnd;
    /**
     * The waveform pixel of the playback line; a negative value hides the line.
     */
    private int playbackPos = -1;
    private int endMarkerWidth;
    /**
     * Set by recomputeHeights and used to keep a 2 dp margin above and below the tallest line.
     */
    private float density = 1f;
    private boolean initialized;
    private WaveformListener listener;
    private final GestureDetector gestureDetector;
    private final ScaleGestureDetector scaleGestureDetector;
    /**
     * The horizontal finger span at the last zoom step; each further 40 pixels of spreading or
     * pinching from it fires one zoom callback and becomes the new reference.
     */
    private float initialScaleSpan;

    public WaveformView(Context context) {
        this(context, null);
    }

    public WaveformView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFocusable(false);
        selectedPaint.setColor(Color.parseColor("#FF8A00"));
        unselectedPaint.setColor(Color.parseColor("#8A8A8A"));
        playbackPaint.setColor(Color.WHITE);
        playbackPaint.setStrokeWidth(2f);
        borderPaint.setColor(Color.parseColor("#FF8A00"));
        borderPaint.setStrokeWidth(2f);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                if (listener != null) listener.waveformFling(vx);
                return true;
            }
        });
        scaleGestureDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector d) {
                initialScaleSpan = Math.abs(d.getCurrentSpanX());
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector d) {
                float span = Math.abs(d.getCurrentSpanX());
                // For example, spans of 100 then 145 give one zoomIn and move the reference to
                // 145, so a 200-pixel spread yields at most five steps.
                if (span - initialScaleSpan > 40) {
                    if (listener != null) listener.waveformZoomIn();
                    initialScaleSpan = span;
                } else if (span - initialScaleSpan < -40) {
                    if (listener != null) listener.waveformZoomOut();
                    initialScaleSpan = span;
                }
                return true;
            }
        });
    }

    public void setListener(WaveformListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector's result is ignored, so move events during a pinch still reach
        // waveformTouchMove.
        scaleGestureDetector.onTouchEvent(event);
        // When the detector recognises a fling it consumes the up event, so the listener gets
        // waveformFling instead of waveformTouchEnd for that gesture.
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        if (listener == null) {
            return true;
        }
        // The action is not masked, so a second finger's pointer down and up events match no case.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                listener.waveformTouchStart(event.getX());
                break;
            case MotionEvent.ACTION_MOVE:
                listener.waveformTouchMove(event.getX());
                break;
            case MotionEvent.ACTION_UP:
                listener.waveformTouchEnd();
                break;
        }
        return true;
    }

    public boolean hasSoundFile() {
        return soundFile != null;
    }

    public void setSoundFile(SoundFile soundFile) {
        // Heights are cleared and zoom is reset here, so nothing is drawn for the new file until
        // recomputeHeights runs again.
        this.soundFile = soundFile;
        sampleRate = soundFile.getSampleRate();
        samplesPerFrame = soundFile.getSamplesPerFrame();
        heights = null;
        initialized = false;
        zoomLevel = DEFAULT_ZOOM;
    }

    public boolean isInitialized() {
        return initialized;
    }

    /** Scales the frame gains to 0..1 of the half height; the loudest frame reaches 1. */
    public void recomputeHeights(float density) {
        this.density = density;
        if (soundFile == null) {
            return;
        }
        int[] gains = soundFile.getFrameGains();
        // Starting the maximum at 1 avoids dividing by zero when every gain is 0, which leaves all
        // heights at 0. For example, gains 0, 50 and 200 give heights 0, 0.25 and 1.
        int max = 1;
        for (int g : gains) max = Math.max(max, g);
        heights = new double[gains.length];
        for (int i = 0; i < gains.length; i++) {
            heights[i] = (double) gains[i] / max;
        }
        initialized = true;
        invalidate();
    }

    public double[] getHeights() {
        return heights;
    }

    public int getZoomLevel() {
        return zoomLevel;
    }

    public void setZoomLevel(int level) {
        // Out-of-range levels are clamped, so 7 becomes 4 and -1 becomes 0. Unlike zoomIn, this
        // leaves the selection and offset in the old pixel scale.
        zoomLevel = Math.max(0, Math.min(ZOOM_FACTORS.length - 1, level));
    }

    public boolean canZoomIn() {
        return zoomLevel < ZOOM_FACTORS.length - 1;
    }

    public boolean canZoomOut() {
        return zoomLevel > 0;
    }

    public void zoomIn() {
        if (canZoomIn()) rescale(zoomLevel + 1);
    }

    public void zoomOut() {
        if (canZoomOut()) rescale(zoomLevel - 1);
    }

    /** Keeps the selection and the centre of the view on the same audio when the zoom changes. */
    private void rescale(int newLevel) {
        // Every pixel position scales by the ratio of the two factors. Going from level 2 to 3
        // doubles positions: with offset 100 and width 400, the centre 300 becomes 600 and the new
        // offset is 400, so the same audio stays in the middle.
        double ratio = ZOOM_FACTORS[newLevel] / ZOOM_FACTORS[zoomLevel];
        int centre = offset + getMeasuredWidth() / 2;
        selectionStart = (int) (selectionStart * ratio);
        selectionEnd = (int) (selectionEnd * ratio);
        zoomLevel = newLevel;
        // The offset is kept non-negative, so near the start of the file the centre cannot be held
        // in place when zooming out.
        offset = Math.max(0, (int) (centre * ratio) - getMeasuredWidth() / 2);
        invalidate();
    }

    private double zoomFactor() {
        return ZOOM_FACTORS[zoomLevel];
    }

    /** Width in pixels of the whole file at the current zoom. */
    public int maxPos() {
        // For example, 1000 frames at factor 0.25 give 250 pixels.
        return soundFile == null ? 0 : (int) (soundFile.getNumFrames() * zoomFactor());
    }

    public double pixelsToSeconds(int pixels) {
        // Before a file is set the rate is 0, so this returns 0 instead of dividing by it.
        if (sampleRate == 0) return 0;
        // Pixels divided by the factor give frames, and frames times samples per frame over the
        // rate give seconds. At factor 1.0, 1024 samples per frame and 44100 Hz, 100 pixels are
        // about 2.32 seconds.
        return pixels / zoomFactor() * samplesPerFrame / sampleRate;
    }

    public int secondsToPixels(double seconds) {
        if (samplesPerFrame == 0) return 0;
        // This inverts pixelsToSeconds and rounds to the nearest pixel by adding 0.5 before
        // truncating, so 2.32 seconds at the same settings gives 99.91, which becomes 100.
        return (int) (seconds * sampleRate / samplesPerFrame * zoomFactor() + 0.5);
    }

    public int secondsToFrames(double seconds) {
        if (samplesPerFrame == 0) return 0;
        // The zoom factor is left out here, so the result counts frames of samplesPerFrame
        // samples, the unit that SoundFile.WriteFile takes.
        return (int) (seconds * sampleRate / samplesPerFrame + 0.5);
    }

    public int millisecsToPixels(int msecs) {
        return secondsToPixels(msecs / 1000.0);
    }

    public int pixelsToMillisecs(int pixels) {
        // The result is rounded to the nearest millisecond.
        return (int) (pixelsToSeconds(pixels) * 1000.0 + 0.5);
    }

    public void setParameters(int start, int end, int offset) {
        // Values are stored without clamping; callers must pass pixels at the current zoom level.
        selectionStart = start;
        selectionEnd = end;
        this.offset = offset;
    }

    public int getStart() {
        return selectionStart;
    }

    public int getEnd() {
        return selectionEnd;
    }

    public int getOffset() {
        return offset;
    }

    public void setPlayback(int pos) {
        playbackPos = pos;
    }

    public void setEndMarkerWidth(int width) {
        endMarkerWidth = width;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int centre = height / 2;
        if (heights != null) {
            double factor = zoomFactor();
            for (int x = 0; x < width; x++) {
                int pixel = offset + x;
                // Each screen column x maps to waveform pixel offset + x, then to a frame. At
                // factor 0.25 each column jumps four frames; at factor 4, four columns share one
                // frame.
                int frame = (int) (pixel / factor);
                // Drawing stops after the last frame, so a short file leaves the right side empty.
                if (frame >= heights.length) break;
                // Lines reach the half height minus 2 dp, so a height of 1 nearly touches the top
                // and bottom edges.
                float h = (float) (heights[frame] * (centre - 2 * density));
                // The selection is half-open: the column at selectionEnd already uses the
                // unselected colour.
                Paint paint = pixel >= selectionStart && pixel < selectionEnd ? selectedPaint : unselectedPaint;
                canvas.drawLine(x, centre - h, x, centre + h + 1, paint);
            }
            // Border and playback lines are placed in view coordinates; when they are scrolled
            // away they fall outside the canvas and are not visible.
            float startX = selectionStart - offset;
            float endX = selectionEnd - offset;
            canvas.drawLine(startX, 0, startX, height, borderPaint);
            canvas.drawLine(endX, 0, endX, height, borderPaint);
            if (playbackPos >= 0) {
                float px = playbackPos - offset;
                canvas.drawLine(px, 0, px, height, playbackPaint);
            }
        }
        // The listener is notified after every draw, even when no waveform is loaded.
        if (listener != null) {
            listener.waveformDraw();
        }
    }
}
