package com.example.videcropdemo.cropview.window;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.MotionEvent;
import android.view.View;

import com.example.videcropdemo.cropview.util.HandleUtil;
import com.example.videcropdemo.cropview.window.edge.Edge;
import com.example.videcropdemo.cropview.window.handle.Handle;

/**
 * The crop window drawn over the video: outside the window the blurred frame (or, before there is
 * one, a dark veil), the window's border, corner marks and, by the guidelines setting, a 3 x 3
 * grid. Dragging a corner, side or the middle moves the window inside the video's rectangle.
 */
public class CropView extends View {
    /** Guidelines setting: 0 never, 1 while touched, 2 always. */
    private static final int GUIDELINES_ON_TOUCH = 1;
    private static final int GUIDELINES_ON = 2;
    /** The grid is drawn only when the window is at least this large on both sides. */
    private static final float SHOW_GUIDELINES_LIMIT = 100;

    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint guidelinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint cornerPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint backgroundPaint = new Paint();
    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private final float cornerThickness;
    private final float cornerLength;
    private final float handleRadius;

    private Rect bitmapRect = new Rect();
    private Handle pressedHandle;
    private Pair<Float, Float> touchOffset;
    private int guidelines = GUIDELINES_ON_TOUCH;
    private boolean fixAspectRatio;
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private Bitmap blurBackground;

    public CropView(Context context) {
        this(context, null);
    }

    public CropView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setColor(Color.parseColor("#AAFFFFFF"));
        guidelinePaint.setStyle(Paint.Style.STROKE);
        guidelinePaint.setStrokeWidth(density);
        guidelinePaint.setColor(Color.parseColor("#AAFFFFFF"));
        cornerThickness = 4 * density;
        cornerLength = 16 * density;
        cornerPaint.setStyle(Paint.Style.STROKE);
        cornerPaint.setStrokeWidth(cornerThickness);
        cornerPaint.setColor(Color.WHITE);
        backgroundPaint.setColor(Color.parseColor("#B0000000"));
        handleRadius = HandleUtil.getTargetRadius(context);
    }

    /** Whether the window is large enough for the grid to be drawn (and so to be touched). */
    public static boolean showGuidelines() {
        return Math.abs(Edge.getWidth()) >= SHOW_GUIDELINES_LIMIT
                && Math.abs(Edge.getHeight()) >= SHOW_GUIDELINES_LIMIT;
    }

    public void setInitialAttributeValues(int guidelines, boolean fixAspectRatio, int aspectRatioX, int aspectRatioY) {
        this.guidelines = guidelines;
        this.fixAspectRatio = fixAspectRatio;
        if (aspectRatioX > 0) {
            this.aspectRatioX = aspectRatioX;
        }
        if (aspectRatioY > 0) {
            this.aspectRatioY = aspectRatioY;
        }
    }

    /** The video's rectangle in this view; the window stays inside it. */
    public void setBitmapRect(Rect bitmapRect) {
        this.bitmapRect = bitmapRect;
    }

    public void setFixedAspectRatio(boolean fixAspectRatio) {
        this.fixAspectRatio = fixAspectRatio;
        resetCropOverlayView();
    }

    public void setAspectRatioX(int aspectRatioX) {
        if (aspectRatioX > 0) {
            this.aspectRatioX = aspectRatioX;
            if (fixAspectRatio) {
                resetCropOverlayView();
            }
        }
    }

    public void setAspectRatioY(int aspectRatioY) {
        if (aspectRatioY > 0) {
            this.aspectRatioY = aspectRatioY;
            if (fixAspectRatio) {
                resetCropOverlayView();
            }
        }
    }

    public void setBlurBackground(Bitmap bitmap) {
        blurBackground = bitmap;
        invalidate();
    }

    /**
     * Puts the window back to its start: the whole video rectangle, or with a fixed ratio the
     * largest window of that ratio, centred.
     */
    public void resetCropOverlayView() {
        float left = bitmapRect.left;
        float top = bitmapRect.top;
        float width = bitmapRect.width();
        float height = bitmapRect.height();
        if (fixAspectRatio && width > 0 && height > 0) {
            float ratio = aspectRatioX / (float) aspectRatioY;
            if (width / height > ratio) {
                float fitted = height * ratio;
                left += (width - fitted) / 2;
                width = fitted;
            } else {
                float fitted = width / ratio;
                top += (height - fitted) / 2;
                height = fitted;
            }
        }
        Edge.LEFT.setCoordinate(left);
        Edge.TOP.setCoordinate(top);
        Edge.RIGHT.setCoordinate(left + width);
        Edge.BOTTOM.setCoordinate(top + height);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        float left = Edge.LEFT.getCoordinate();
        float top = Edge.TOP.getCoordinate();
        float right = Edge.RIGHT.getCoordinate();
        float bottom = Edge.BOTTOM.getCoordinate();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                pressedHandle = HandleUtil.getPressedHandle(event.getX(), event.getY(), left, top, right, bottom, handleRadius);
                if (pressedHandle == null) {
                    return false;
                }
                touchOffset = HandleUtil.getOffset(pressedHandle, event.getX(), event.getY(), left, top, right, bottom);
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (pressedHandle == null) {
                    return false;
                }
                pressedHandle.updateCropWindow(event.getX() + touchOffset.first, event.getY() + touchOffset.second,
                        bitmapRect, fixAspectRatio ? aspectRatioX / (float) aspectRatioY : 0);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pressedHandle == null) {
                    return false;
                }
                pressedHandle = null;
                invalidate();
                return true;
            default:
                return false;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float left = Edge.LEFT.getCoordinate();
        float top = Edge.TOP.getCoordinate();
        float right = Edge.RIGHT.getCoordinate();
        float bottom = Edge.BOTTOM.getCoordinate();

        canvas.save();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            canvas.clipOutRect(left, top, right, bottom);
        } else {
            canvas.clipRect(left, top, right, bottom, Region.Op.DIFFERENCE);
        }
        if (blurBackground != null && !blurBackground.isRecycled()) {
            canvas.drawBitmap(blurBackground, null, bitmapRect, bitmapPaint);
        } else {
            canvas.drawRect(bitmapRect, backgroundPaint);
        }
        canvas.restore();

        boolean gridWanted = guidelines == GUIDELINES_ON
                || (guidelines == GUIDELINES_ON_TOUCH && pressedHandle != null);
        if (gridWanted && showGuidelines()) {
            float thirdWidth = (right - left) / 3;
            float thirdHeight = (bottom - top) / 3;
            canvas.drawLine(left + thirdWidth, top, left + thirdWidth, bottom, guidelinePaint);
            canvas.drawLine(right - thirdWidth, top, right - thirdWidth, bottom, guidelinePaint);
            canvas.drawLine(left, top + thirdHeight, right, top + thirdHeight, guidelinePaint);
            canvas.drawLine(left, bottom - thirdHeight, right, bottom - thirdHeight, guidelinePaint);
        }

        canvas.drawRect(left, top, right, bottom, borderPaint);

        float o = cornerThickness / 2;
        canvas.drawLine(left - o, top - o, left - o, top + cornerLength, cornerPaint);
        canvas.drawLine(left - o, top - o, left + cornerLength, top - o, cornerPaint);
        canvas.drawLine(right + o, top - o, right + o, top + cornerLength, cornerPaint);
        canvas.drawLine(right + o, top - o, right - cornerLength, top - o, cornerPaint);
        canvas.drawLine(left - o, bottom + o, left - o, bottom - cornerLength, cornerPaint);
        canvas.drawLine(left - o, bottom + o, left + cornerLength, bottom + o, cornerPaint);
        canvas.drawLine(right + o, bottom + o, right + o, bottom - cornerLength, cornerPaint);
        canvas.drawLine(right + o, bottom + o, right - cornerLength, bottom + o, cornerPaint);
    }
}
