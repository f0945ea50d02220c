/*
 * Keeps a selected time range and an optional playback marker on a 0..maxValue scale. valueToX and
 * xToValue map between values and pixels, leaving half a thumb width at each end. Setters clamp
 * into range and invalidate. onTouchEvent picks a thumb on ACTION_DOWN, then on ACTION_MOVE moves
 * it while keeping progressMinDiff between the thumbs and passes both values to the listener.
 * onDraw paints the track, range, thumbs and marker from these same fields. Call setMaxValue
 * before the progress setters, because they clamp against the current maximum.
 */
package com.example.videcropdemo.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal range bar over a video's length in ms: a left thumb for the start, a right thumb
 * for the end and, while the video plays, a marker at the playing position. Dragging a thumb
 * reports both values to the SeekBarChangeListener.
 */
public class VideoSliceSeekBarH extends View {

    public interface SeekBarChangeListener {
        void seekBarValueChanged(long leftThumb, long rightThumb);
    }

    /** getSelectedThumb() values: no thumb, the start thumb, the end thumb. */
    private static final int SELECT_THUMB_NONE = 0;
    private static final int SELECT_THUMB_LEFT = 1;
    private static final int SELECT_THUMB_RIGHT = 2;

    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint statusPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Half the drawn thumb width (8 dp). It is also the inset at each end, so a thumb at 0 or at
     * max is drawn fully inside the view.
     */
    private final float thumbHalfWidth;
    /**
     * How far from a thumb's centre a touch may land and still grab that thumb: 24 dp.
     */
    private final float touchRadius;

    private long maxValue = 100;
    private long leftProgress;
    private long rightProgress = 100;
    private long progressMinDiff;
    private long videoProgress;
    private boolean videoStatusDisplay;
    private boolean sliceBlocked;
    private int selectedThumb = SELECT_THUMB_NONE;
    private SeekBarChangeListener listener;

    public VideoSliceSeekBarH(Context context) {
        this(context, null);
    }

    public VideoSliceSeekBarH(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        thumbHalfWidth = 8 * density;
        touchRadius = 24 * density;
        trackPaint.setColor(Color.parseColor("#55FFFFFF"));
        rangePaint.setColor(Color.parseColor("#88FF8A00"));
        thumbPaint.setColor(Color.parseColor("#FF8A00"));
        statusPaint.setColor(Color.WHITE);
        statusPaint.setStrokeWidth(2 * density);
    }

    public void setSeekBarChangeListener(SeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setMaxValue(long maxValue) {
        // The maximum is at least 1, so valueToX and xToValue never divide by zero. Existing
        // progress values are not re-clamped when the maximum shrinks.
        this.maxValue = Math.max(1, maxValue);
        invalidate();
    }

    public void setLeftProgress(long progress) {
        leftProgress = clamp(progress, 0, maxValue);
        invalidate();
    }

    public void setRightProgress(long progress) {
        rightProgress = clamp(progress, 0, maxValue);
        invalidate();
    }

    public long getRightProgress() {
        return rightProgress;
    }

    /** The least gap, in ms, a drag keeps between the two thumbs. */
    public void setProgressMinDiff(long minDiff) {
        // Negative gaps become 0. The progress setters ignore this gap; only drags enforce it.
        progressMinDiff = Math.max(0, minDiff);
    }

    public int getSelectedThumb() {
        return selectedThumb;
    }

    /** Shows the marker at the playing position. */
    public void videoPlayingProgress(long position) {
        videoStatusDisplay = true;
        videoProgress = clamp(position, 0, maxValue);
        invalidate();
    }

    public void removeVideoStatusThumb() {
        videoStatusDisplay = false;
        invalidate();
    }

    /** While blocked the thumbs do not follow touches. */
    public void setSliceBlocked(boolean blocked) {
        sliceBlocked = blocked;
    }

    /** The x of a value: values 0..max span the width less half a thumb at each end. */
    private float valueToX(long value) {
        float usable = getWidth() - 2 * thumbHalfWidth;
        // Example: width 216 px and half-thumb 8 px leave 200 usable px, so with max 1000 the
        // value 250 lands at x 58.
        return thumbHalfWidth + usable * value / (float) maxValue;
    }

    /** The value under x, clamped to 0..max. */
    private long xToValue(float x) {
        float usable = getWidth() - 2 * thumbHalfWidth;
        // Before layout the width is 0, so usable is negative; every x then maps to 0 instead of
        // being divided by a non-positive span.
        if (usable <= 0) {
            return 0;
        }
        // This is the inverse of valueToX, rounded. With the numbers above, x 58 gives 250, and
        // touches beyond either end clamp to 0 or max.
        return clamp(Math.round((x - thumbHalfWidth) / usable * maxValue), 0, maxValue);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Returning false refuses the gesture. A blocked or disabled bar therefore lets the touch
        // reach other views, and selectedThumb keeps its previous value.
        if (sliceBlocked || !isEnabled()) {
            return false;
        }
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN: {
                float leftDistance = Math.abs(x - valueToX(leftProgress));
                float rightDistance = Math.abs(x - valueToX(rightProgress));
                // The nearer thumb is taken; on a tie the one the touch lies beyond moves.
                if (leftDistance > touchRadius && rightDistance > touchRadius) {
                    selectedThumb = SELECT_THUMB_NONE;
                    return false;
                }
                // With both thumbs at x 100, a touch at 90 takes the left thumb and a touch at 110
                // the right one, so overlapping thumbs can still be pulled apart in either
                // direction.
                if (leftDistance < rightDistance || (leftDistance == rightDistance && x < valueToX(leftProgress))) {
                    selectedThumb = SELECT_THUMB_LEFT;
                } else {
                    selectedThumb = SELECT_THUMB_RIGHT;
                }
                if (getParent() != null) {
                    // Stops a scrolling parent from taking over the horizontal drag once a thumb
                    // is held.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                long value = xToValue(x);
                if (selectedThumb == SELECT_THUMB_LEFT) {
                    // The left thumb stops progressMinDiff short of the right one but never goes
                    // below 0: right 5000 with a gap of 1000 caps it at 4000.
                    leftProgress = clamp(value, 0, Math.max(0, rightProgress - progressMinDiff));
                } else if (selectedThumb == SELECT_THUMB_RIGHT) {
                    // The right thumb stays at least progressMinDiff past the left one. The lower
                    // bound is capped at max, so it never exceeds the upper bound.
                    rightProgress = clamp(value, Math.min(maxValue, leftProgress + progressMinDiff), maxValue);
                } else {
                    return false;
                }
                invalidate();
                if (listener != null) {
                    // Called on every move, even when clamping left both values unchanged, with
                    // both thumbs in the scale's units.
                    listener.seekBarValueChanged(leftProgress, rightProgress);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The thumb stays selected so the listener's owner can still ask which one moved.
                return selectedThumb != SELECT_THUMB_NONE;
            default:
                return false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float height = getHeight();
        // The track and the selected range fill the middle half of the height; the thumbs and the
        // playback line span the full height.
        float trackTop = height * 0.25f;
        float trackBottom = height * 0.75f;
        float leftX = valueToX(leftProgress);
        float rightX = valueToX(rightProgress);
        canvas.drawRect(thumbHalfWidth, trackTop, getWidth() - thumbHalfWidth, trackBottom, trackPaint);
        canvas.drawRect(leftX, trackTop, rightX, trackBottom, rangePaint);
        canvas.drawRoundRect(leftX - thumbHalfWidth, 0, leftX + thumbHalfWidth, height,
                thumbHalfWidth / 2, thumbHalfWidth / 2, thumbPaint);
        canvas.drawRoundRect(rightX - thumbHalfWidth, 0, rightX + thumbHalfWidth, height,
                thumbHalfWidth / 2, thumbHalfWidth / 2, thumbPaint);
        if (videoStatusDisplay) {
            float statusX = valueToX(videoProgress);
            canvas.drawLine(statusX, 0, statusX, height, statusPaint);
        }
    }

    private static long clamp(long value, long min, long max) {
        return Math.max(min, Math.min(max, value));
    }
}
