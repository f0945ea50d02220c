/*
 * Shows a bitmap in a view and lets the user mark a free-form crop area: in unerase mode finger
 * strokes paint a translucent red overlay, in erase mode they clear it, and in moving mode one
 * finger pans the image. Each touch is moved from view space into bitmap space through drawMatrix,
 * and finished strokes are kept as FingerPath entries that undo and redo shift to and from a redo
 * list before every stroke is replayed onto the overlay. Magic tools compare colours in
 * sourcePixels against a seed pixel and change pixels in clippedBitmap, and saving keeps the
 * pixels of bm wherever clippedBitmap is opaque. Mode, brush size, zoom, clippedBitmap and its
 * canvas are static, so every instance shares them and the last one created or changed wins.
 */
package com.ixvimex.photo.image.resize.cut.tools.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.ixvimex.photo.image.resize.cut.tools.R;
import com.ixvimex.photo.image.resize.cut.tools.comman.Constants;
import com.ixvimex.photo.image.resize.cut.tools.model.FingerPath;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public class HoverViewFreeCrop extends View {
    /**
     * Vertical gap in view pixels between the finger and the point that is drawn in erase and
     * unerase modes; setEraseOffset sets it, onTouchEvent subtracts it from the touch y, and
     * onDraw lifts the ring by the same amount.
     */
    public static int POINTER_DISTANCE;
    /**
     * Left at the int default of 0, so the mode constants run from 0 to 4 and are compared against
     * the static mode field.
     */
    public static int ERASE_MODE;
    public static int UNERASE_MODE = 1;
    public static int MAGIC_MODE = 2;
    public static int MAGIC_MODE_RESTORE = 3;
    public static int MOVING_MODE = 4;

    /**
     * Static, so every instance reads the same active tool; the constructor sets it to
     * UNERASE_MODE and switchMode changes it.
     */
    public static int mode;
    public OnRedoStartListener redoStartListener;
    /**
     * While false, dispatchTouchEvent swallows every event, so onTouchEvent and the listeners
     * never see it.
     */
    public static boolean inProgress=true;
    public OnDrawStartListener drawStartListener;
    public OnDrawClickListener drawClickListener;
    public Paint mMyPaint;
    public Paint mBlackPaint;
    /**
     * Receives only the unerase paths added in touch_up; init replaces the list.
     */
    public ArrayList<Path> mPathList = new ArrayList<>();
    /**
     * Together with mYList, collects the bitmap-space coordinates of every touch event handled
     * outside moving mode.
     */
    public ArrayList<Float> mXList = new ArrayList<>();
    public ArrayList<Float> mYList = new ArrayList<>();
    /**
     * ringBitmap marks the drawing point above the finger, and selectRingBitmap marks the finger
     * itself; both are rescaled when the mode or brush size changes.
     */
    public Bitmap ringBitmap, selectRingBitmap;
    public Paint ringPaint;
    /**
     * mPath holds the stroke in progress in erase mode and mPathErase the one in unerase mode,
     * while myPath and mBlackPath follow both; touch_up swaps all four for fresh Path objects.
     */
    public Path mPath, tempPath, mPathErase, mBlackPath, myPath;
    /**
     * Finished strokes in drawing order; each replay draws index i from this list and from
     * mBlackPathList, so the two lists must stay the same length.
     */
    public ArrayList<FingerPath> mFingerPathList = new ArrayList<>();
    public ArrayList<FingerPath> mBlackPathList = new ArrayList<FingerPath>();
    /**
     * Strokes taken off by undo; redo takes them back from the end, and each new stroke in
     * touch_up empties it.
     */
    public ArrayList<FingerPath> mPathRedoList = new ArrayList<>();
    public Paint eraser, uneraser, maskPaint;
    /**
     * Static width in pixels for every brush paint; init sets it to 40 before it builds the
     * paints, and the constructor then raises it to 50.
     */
    public static int brushSize = 50;
    /**
     * Last absolute scale applied by setZoom, or 1 after resetZoom; drawBitmap divides stroke
     * widths by it when it is above 1.
     */
    public static float zoomScale = 1.0f;
    public Rect viewRect;
    /**
     * Canvas on clippedBitmap, which starts opaque white; magic tools and saveDrawnBitmap use the
     * alpha of clippedBitmap as the keep mask.
     */
    public static Canvas clipCanvas;
    public static Bitmap clippedBitmap;
    /**
     * Last point taken into the current stroke, in bitmap coordinates; touch_move measures the
     * next point from it.
     */
    public float mX, mY;
    public float nX, nY;
    /**
     * Ring centre in view coordinates; x follows the finger, and y is kept for layout, while
     * onDraw places the rings from pointerY.
     */
    public PointF drawingPoint;
    public float pointerY;
    /**
     * Mutable ARGB_8888 copy of the bitmap passed in; it is drawn under the overlay, mirrored in
     * place and used as the source of the saved image.
     */
    public Bitmap bm;
    public Paint bitmapPaint;
    public Paint dstInPaint;
    public String fileName;
    public int viewWidth;
    public int viewHeight;
    public int bitmapWidth;
    public int bitmapHeight;
    /**
     * Row-major ARGB copy of bm, so pixel (x, y) sits at y * width + x; the magic tools read
     * original colours from it.
     */
    public int[] sourcePixels;
    /**
     * Snapshot that the magic tools use to decide which hidden pixels may come back;
     * saveLastMaskData refills it.
     */
    public int[] lastMaskPixels;
    /**
     * Half-width of the square window a magic pass scans around the seed pixel; init sets it to
     * half the shorter side, e.g. 400 for a 1000 x 800 bitmap.
     */
    public int magicTouchRange = 200;
    /**
     * Largest per-channel difference, exclusive, for a pixel to count as the same colour as the
     * seed; with 15, a red difference of 14 matches and one of 15 does not.
     */
    public int magicThreshold = 15;
    /**
     * Seed pixel for the magic tools, in bitmap coordinates; it starts at the bitmap centre.
     */
    public PointF touchPoint;
    public Paint testPaint;
    /**
     * History snapshots of clippedBitmap, paired index by index with maskStack, which holds the
     * overlay pixels.
     */
    public ArrayList<int[]> pixelStack;
    public Bitmap myBitmap;
    public Canvas myCanvas;
    /**
     * Index of the newest history snapshot; -1 before any snapshot, and static like the other
     * shared state.
     */
    public static int currentIndex = -1;
    public static ArrayList<Boolean> isMirror;
    public ArrayList<int[]> maskStack;
    public Bitmap mBlackBitmap;
    public Canvas mBlackCanvas;
    public String logTag = "free.crop";

    public final int defaultPadding = 10;
    public PointF lastMovePoint = new PointF();
    public PointF downPoint = new PointF();
    public PointF zoomPivot = new PointF();
    /**
     * Finger spacing on the latest two-finger move while in ZOOM touch mode.
     */
    public float scaleDistance;
    public float pinchDistance = 1.0F;
    /**
     * drawMatrix maps bitmap pixels to view pixels, and savedMatrix carries the same panning
     * without any zoom, so setZoom can always scale from it; pinchStartMatrix keeps the matrix as
     * it was when a gesture began.
     */
    public Matrix drawMatrix = new Matrix();
    public Matrix savedMatrix = new Matrix();
    public Matrix pinchStartMatrix = new Matrix();
    private static final int NONE = 0;
    private static final int DRAG = 1;        //move
    private static final int ZOOM = 2;
    /**
     * Gesture state for the current touch: DRAG after one finger goes down, ZOOM after a second
     * finger lands more than 5 px away, and NONE once a second finger lifts.
     */
    public  int touchMode = NONE;
    /**
     * True once setZoom has picked its pivot; each pan move sets it back to false, so the next
     * zoom pivots on the last pan point.
     */
    public boolean zoomStarted = false;
    public Context mContext;

    /**
     * init builds every bitmap, path and paint from the sizes passed in, so these fields must be
     * set first. mode is set only after init, so the brush paints built inside init follow
     * whatever mode the static field held before; touch_start and switchMode apply the
     * mode-specific paint again. The software layer makes the view draw with software rendering.
     */
    public HoverViewFreeCrop(Context c,Bitmap bm, int bitmapWidth, int bitmapHeight, int viewWidth, int viewHeight) {
        super(c);
        this.mContext=c;
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.bitmapWidth = bitmapWidth;
        this.bitmapHeight = bitmapHeight;
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        init(bm, bitmapWidth, bitmapHeight);
        brushSize = 50;
        mode = UNERASE_MODE;
        if (mFingerPathList != null) {
            mFingerPathList.clear();
        }
    }

    /**
     * Static accessor used by the undo and redo tasks; it returns null when no listener is
     * registered.
     */
    public static OnRedoStartListener getRedoStartListener(HoverViewFreeCrop hoverView) {
        return hoverView.redoStartListener;
    }

    public static Bitmap getClippedBitmap() {
        return clippedBitmap;
    }

    /**
     * Saves full ARGB copies of clippedBitmap and the overlay, two int arrays per call; for 1000 x
     * 800 that is 800,000 ints, about 3.2 MB, each, which is why callers catch OutOfMemoryError.
     * When currentIndex is 0, every snapshot after the first is dropped, so the new one becomes
     * index 1. The overlay is read with the width and height of clippedBitmap, so both bitmaps
     * must be the same size.
     */
    public void pushHistory(boolean isMirror) {
        if (pixelStack == null || maskStack == null) {
            return;
        }
        // Trims from the end towards index 1, so index 0 always survives.
        if (currentIndex == 0) {
            for (int i = pixelStack.size() - 1; i > 0; i--) {
                pixelStack.remove(i);
                maskStack.remove(i);
            }
        }
        int[] pixels = new int[clippedBitmap.getWidth() * clippedBitmap.getHeight()];
        int[] lastMaskPixels = new int[myBitmap.getWidth() * myBitmap.getHeight()];
        clippedBitmap.getPixels(pixels, 0, clippedBitmap.getWidth(), 0, 0, clippedBitmap.getWidth(), clippedBitmap.getHeight());
        myBitmap.getPixels(lastMaskPixels, 0, clippedBitmap.getWidth(), 0, 0, clippedBitmap.getWidth(), clippedBitmap.getHeight());
        pixelStack.add(pixels);
        maskStack.add(lastMaskPixels);
        currentIndex = pixelStack.size() - 1;
    }

    /**
     * Builds new brush paints at the current brushSize. In erase mode mMyPaint uses CLEAR with a
     * fully transparent colour, so its strokes remove overlay pixels. In other modes it uses SRC
     * in red at alpha 150, which replaces the pixels under it instead of blending, so strokes that
     * overlap stay at the same 150 alpha. mBlackPaint always paints red at full alpha and goes
     * onto the black canvas.
     */
    public final void initBrushPaints() {
        mMyPaint = new Paint();
        mMyPaint.setAntiAlias(true);
        mMyPaint.setDither(true);
        mMyPaint.setStyle(Paint.Style.STROKE);
        mMyPaint.setStrokeJoin(Paint.Join.ROUND);
        mMyPaint.setStrokeCap(Paint.Cap.ROUND);
        mMyPaint.setStrokeWidth(brushSize);
        mBlackPaint = new Paint();
        mBlackPaint.setAntiAlias(true);
        mBlackPaint.setDither(true);
        mBlackPaint.setColor(0xFFFF0000);
        mBlackPaint.setStyle(Paint.Style.STROKE);
        mBlackPaint.setStrokeJoin(Paint.Join.ROUND);
        mBlackPaint.setStrokeCap(Paint.Cap.ROUND);
        mBlackPaint.setStrokeWidth(brushSize);
        // The setXfermode(null) call is followed at once by a CLEAR mode, so the paint ends in
        // CLEAR.
        if (mode == ERASE_MODE) {
            mMyPaint.setXfermode(null);
            mMyPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            mMyPaint.setColor(0x00000000);
        } else {
            mMyPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            mMyPaint.setColor(0xFFFF0000);
            mMyPaint.setAlpha(150);
        }
    }

    /**
     * Scans the recorded strokes and returns true at the first one whose paint colour is not 0;
     * erase paints are set to colour 0, so they do not count. An empty list returns false.
     */
    public boolean canCrop() {
        Log.d(logTag, "canCrop:" + mFingerPathList.size());
        boolean canCrop = false;
        for (int i = 0; i < mFingerPathList.size(); i++) {
            Log.d(logTag, "canCrop: ");
            if (mFingerPathList.get(i).getMPaint().getColor() != 0) {
                canCrop = true;
                return canCrop;
            }

        }
        return canCrop;
    }

    /**
     * True when at least one undone stroke is waiting for redo.
     */
    public boolean checkRedoEnable() {

        Log.e(logTag, "checkRedoEnable: " + mPathRedoList.size());
        boolean enabled = false;
        if (mPathRedoList.size() > 0) {
            enabled = true;
        }
        Log.e(logTag, "checkRedoEnable: sdfsd" + enabled);
        return enabled;
    }

    /**
     * True when at least one finished stroke can be undone.
     */
    public boolean checkUndoEnable() {
        Log.e(logTag, "checkRedoEnable: " + mFingerPathList.size());
        boolean enabled = false;
        if (mFingerPathList.size() > 0) {
            enabled = true;
        }
        Log.e(logTag, "checkRedoEnable: a" + enabled);
        return enabled;
    }

    /**
     * Sets point to the average of the first two pointers, e.g. (100, 200) and (300, 400) give
     * (200, 300); the event must carry at least two pointers.
     */
    public final void setMidPoint(PointF point, MotionEvent event) {
        float x = event.getX(0) + event.getX(1);
        float y = event.getY(0) + event.getY(1);
        Log.d(logTag, "midPoint: " + x + " - " + y);
        point.set(x / 2, y / 2);
    }


    /**
     * Returning true without calling super marks the event as handled, so onTouchEvent never runs
     * while inProgress is false.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (inProgress){
            Log.d(logTag, "dispatchTouchEvent: "+inProgress);
            return super.dispatchTouchEvent(event);}

        Log.d(logTag, "dispatchTouchEvent: "+inProgress);
        return true;
    }

    /**
     * Works only in erase and unerase modes and always returns clippedBitmap; the b argument is
     * replaced before use. It draws the current paths into clipCanvas and the overlay, lets
     * drawMyBitmap draw them again with its own blend modes, then draws the overlay onto itself
     * through drawMatrix using mMyPaint.
     */
    public Bitmap drawBitmap(Bitmap b) {
        if (mode == ERASE_MODE || mode == UNERASE_MODE) {
            if (mode == ERASE_MODE) {
                uneraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
                maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
            } else {
                uneraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            }
            // Stroke width is divided by the zoom when magnified, so the stroke keeps about the
            // brush size on screen: brush 50 at zoom 2 becomes 25 bitmap pixels. Zoom values below
            // 1 are treated as 1.
            float value = zoomScale > 1 ? zoomScale : 1;
            eraser.setStrokeWidth(brushSize / value);
            uneraser.setStrokeWidth(brushSize / value);
            maskPaint.setStrokeWidth(brushSize / value);
            clipCanvas.drawPath(mPath, eraser);
            clipCanvas.drawPath(mPathErase, uneraser);
            myCanvas.drawPath(myPath, maskPaint);
            b = drawMyBitmap(bm);
            myCanvas.drawBitmap(b, drawMatrix, mMyPaint);
        }
        return clippedBitmap;
    }

    /**
     * Same path drawing as drawBitmap, but in erase mode maskPaint uses CLEAR, so myPath cuts
     * pixels out of the overlay. The argument is not read, and myBitmap is returned.
     */
    public Bitmap drawMyBitmap(Bitmap bitmap) {
        if (mode == ERASE_MODE || mode == UNERASE_MODE) {
            if (mode == ERASE_MODE) {
                Log.d(logTag, "drawMyBitmap: ");
                eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
                uneraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
                maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            } else {
                uneraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
                maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            }
            float value = zoomScale > 1 ? zoomScale : 1;
            eraser.setStrokeWidth(brushSize / value);
            uneraser.setStrokeWidth(brushSize / value);
            maskPaint.setStrokeWidth(brushSize / value);
            clipCanvas.drawPath(mPath, eraser);
            clipCanvas.drawPath(mPathErase, uneraser);
            myCanvas.drawPath(myPath, maskPaint);
        }
        return myBitmap;
    }

    /**
     * Sends the media scanner broadcast with the file's Uri so the saved PNG appears to apps that
     * read the media store.
     */
    public final void scanMediaFile(File photo) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(photo);
        mediaScanIntent.setData(contentUri);
        mContext.sendBroadcast(mediaScanIntent);
    }

    /**
     * Straight-line distance between the first two pointers, e.g. (0, 0) and (30, 40) give 50.
     */
    public final float getFingerSpacing(MotionEvent event) {
        float x = event.getX(0) - event.getX(1);
        float y = event.getY(0) - event.getY(1);
        return (float) Math.sqrt(x * x + y * y);
    }

    public int getMode() {
        return mode;
    }

    /**
     * Renders every recorded stroke onto a new transparent bitmap the size of mBlackBitmap, with
     * each stroke's paint briefly set to opaque black and then given back its colour and alpha.
     * Only colour and alpha are changed, so a paint in CLEAR mode still removes black left by
     * earlier strokes.
     */
    public Bitmap getNewBitmap() {

        Bitmap b = Bitmap.createBitmap(mBlackBitmap.getWidth(), mBlackBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas newCanvas = new Canvas(b);
        for (int i = 0; i < mFingerPathList.size(); i++) {
            int colorPaint = mFingerPathList.get(i).getMPaint().getColor();
            int alpha = mFingerPathList.get(i).getMPaint().getAlpha();
            // setColor below sets the alpha again, and the old colour is put back before the old
            // alpha, so the paint ends exactly as it started.
            mFingerPathList.get(i).getMPaint().setAlpha(255);

            mFingerPathList.get(i).getMPaint().setColor(Color.BLACK);
            newCanvas.drawPath(mFingerPathList.get(i).getMPath(), mFingerPathList.get(i).getMPaint());
            mFingerPathList.get(i).getMPaint().setColor(colorPaint);
            mFingerPathList.get(i).getMPaint().setAlpha(alpha);
        }
        return b;
    }


    /**
     * Returns the live history list, so changes made by the caller reach this view.
     */
    public ArrayList<int[]> getStackChange() {
        return pixelStack;
    }

    /**
     * Must run before any drawing or touch handling, because it creates every path, paint, bitmap
     * and canvas that the other methods use.
     */
    public void init(Bitmap b, int w, int h) {
        bitmapPaint = new Paint(Paint.DITHER_FLAG);
        mBlackPath = new Path();
        testPaint = new Paint();
        testPaint.setColor(Color.GREEN);
        this.mPath = new Path();
        this.tempPath = new Path();
        this.mPathErase = new Path();
        this.myPath = new Path();
        mPathList = new ArrayList<Path>();
        eraser = new Paint();
        eraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        eraser.setColor(Color.TRANSPARENT);
        eraser.setAntiAlias(true);
        eraser.setStyle(Paint.Style.STROKE);
        eraser.setStrokeJoin(Paint.Join.ROUND);
        eraser.setStrokeCap(Paint.Cap.ROUND);
        eraser.setStrokeWidth(brushSize);
        uneraser = new Paint();
        uneraser.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        uneraser.setAntiAlias(true);
        uneraser.setStyle(Paint.Style.STROKE);
        uneraser.setStrokeJoin(Paint.Join.ROUND);
        uneraser.setStrokeCap(Paint.Cap.ROUND);
        uneraser.setStrokeWidth(brushSize);
        maskPaint = new Paint();
        maskPaint.setAntiAlias(true);
        maskPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
        maskPaint.setColor(0xFFFF0000);
        maskPaint.setAlpha(150);
        maskPaint.setStyle(Paint.Style.STROKE);
        maskPaint.setStrokeJoin(Paint.Join.ROUND);
        maskPaint.setStrokeCap(Paint.Cap.ROUND);
        maskPaint.setStrokeWidth(brushSize);


        // Centres the bitmap with integer halves, e.g. a 1080 x 1920 view and a 1000 x 800 bitmap
        // give a shift of (40, 560); savedMatrix copies it so zooming starts from the centred
        // position.
        drawMatrix.postTranslate((viewWidth - w) / 2, (viewHeight - h) / 2);
        savedMatrix.set(drawMatrix);
        dstInPaint = new Paint();
        dstInPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        dstInPaint.setAntiAlias(true);
        // initBrushPaints reads brushSize, so it is set before the call.
        brushSize = 40;
        initBrushPaints();
        mBlackBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        mBlackCanvas = new Canvas(mBlackBitmap);
        ringPaint = new Paint();
        ringPaint.setColor(Color.RED);
        bm = b;
        // Works on a mutable ARGB_8888 copy, so the caller's bitmap is never drawn into or
        // mirrored.
        bm = bm.copy(Bitmap.Config.ARGB_8888, true);
        clippedBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        clipCanvas = new Canvas(clippedBitmap);
        clipCanvas.save();
        // An opaque white fill gives every pixel alpha 255, so at first saveDrawnBitmap keeps the
        // whole image.
        clipCanvas.drawARGB(255, 255, 255, 255);
        // onSizeChanged replaces this overlay with one sized bitmapWidth x bitmapHeight once the
        // view is laid out.
        myBitmap = Bitmap.createBitmap(bm.getWidth(), bm.getHeight(), Bitmap.Config.ARGB_8888);
        myCanvas = new Canvas(myBitmap);
        myCanvas.save();
        magicTouchRange = w > h ? h / 2 : w / 2;
        sourcePixels = new int[w * h];
        // Reads with bm's width as the row stride into an array sized w * h, so w and h must match
        // bm's size.
        bm.getPixels(sourcePixels, 0, bm.getWidth(), 0, 0, bm.getWidth(), bm.getHeight());
        lastMaskPixels = new int[w * h];
        ringBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_ring);
        selectRingBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_ring_select);
        touchPoint = new PointF(w / 2, h / 2);
        // getWidth and getHeight are 0 before layout, so this starts at (0, 0) until onSizeChanged
        // or a focus change centres it.
        drawingPoint = new PointF(this.getWidth() / 2, this.getHeight() / 2);
        // Runs before the history lists exist, since it reads only the bitmaps and lastMaskPixels.
        saveLastMaskData();
        pixelStack = new ArrayList<>();
        maskStack = new ArrayList<>();
        isMirror = new ArrayList<>();
        // The name is fixed once per instance, so every later save writes to the same file.
        fileName = "img_" + String.format("%d" + ".png", System.currentTimeMillis());
    }

    public void invalidateView() {
        invalidate();
    }

    /**
     * Scans a square window around touchPoint, not a connected region. A visible pixel whose
     * source colour is within magicThreshold of the seed on all three channels is cleared. A
     * hidden pixel that was visible in lastMaskPixels and differs on any channel gets its source
     * pixel back. With seed (200, 100, 50) and threshold 15, (210, 95, 60) is cleared and (220,
     * 100, 50) is kept. A null or outside seed leaves the bitmap as it is.
     */
    public Bitmap magicEraseBitmap() {
        int w = clippedBitmap.getWidth();
        int h = clippedBitmap.getHeight();
        if (touchPoint != null) {
            int clipPixels[] = new int[clippedBitmap.getWidth() * clippedBitmap.getHeight()];
            clippedBitmap.getPixels(clipPixels, 0, clippedBitmap.getWidth(), 0, 0, clippedBitmap.getWidth(), clippedBitmap.getHeight());
            int screenTouchX = (int) touchPoint.x;
            int screenTouchY = (int) touchPoint.y;
            boolean isInPlatform = screenTouchX < w && screenTouchX >= 0 && screenTouchY < h && screenTouchY >= 0;
            if (isInPlatform) {
                int a = clipPixels[screenTouchY * w + screenTouchX];
                int rOriginal = (sourcePixels[screenTouchY * w + screenTouchX] >> 16) & 0xFF;
                int gOriginal = (sourcePixels[screenTouchY * w + screenTouchX] >> 8) & 0xFF;
                int bOriginal = sourcePixels[screenTouchY * w + screenTouchX] & 0xFF;
                // Window bounds are clamped to the bitmap, with the end exclusive: seed x 100,
                // range 400 and width 1000 give columns 0 to 499.
                int startX = screenTouchX - magicTouchRange < 0 ? 0 : screenTouchX - magicTouchRange;
                int endX = screenTouchX + magicTouchRange > w ? w : screenTouchX + magicTouchRange;
                int startY = screenTouchY - magicTouchRange < 0 ? 0 : screenTouchY - magicTouchRange;
                int endY = screenTouchY + magicTouchRange > h ? h : screenTouchY + magicTouchRange;
                for (int i = startY; i < endY; i++) {
                    for (int j = startX; j < endX; j++) {
                        int alpha = (clipPixels[w * i + j] >> 24) & 0xFF;
                        int alphaSource = (sourcePixels[w * i + j] >> 24) & 0xFF;
                        int red = (sourcePixels[w * i + j] >> 16) & 0xFF;
                        int green = (sourcePixels[w * i + j] >> 8) & 0xFF;
                        int blue = sourcePixels[w * i + j] & 0xFF;
                        int alphaMask = (lastMaskPixels[w * i + j] >> 24) & 0xFF;
                        if (alpha > 0) {
                            if (Math.abs(red - rOriginal) < magicThreshold &&
                                    Math.abs(green - gOriginal) < magicThreshold &&
                                    Math.abs(blue - bOriginal) < magicThreshold) {
                                clipPixels[w * i + j] = 0;
                            }
                        } else if (alphaMask > 0 && alpha == 0) {
                            if (Math.abs(red - rOriginal) >= magicThreshold ||
                                    Math.abs(green - gOriginal) >= magicThreshold ||
                                    Math.abs(blue - bOriginal) >= magicThreshold) {
                                // Rebuilds the pixel from the source channels, with the source
                                // alpha, so it shows again at its original opacity.
                                clipPixels[w * i + j] = alphaSource << 24 | red << 16 | green << 8 | blue;
                            }
                        }
                    }
                }
                clippedBitmap.setPixels(clipPixels, 0, w, 0, 0, w, h);
            } else {
                return clippedBitmap;
            }
        } else {
            return clippedBitmap;
        }
        return clippedBitmap;
    }


    /**
     * Does the opposite of magicEraseBitmap over the same clamped window. A hidden pixel whose
     * source colour is within magicThreshold of the seed on all channels gets its source pixel
     * back. A visible pixel that had alpha 0 in lastMaskPixels and differs from the seed on any
     * channel is cleared. Every path returns the same clippedBitmap instance.
     */
    public Bitmap magicRestoreBitmap() {
        int w = clippedBitmap.getWidth();
        int h = clippedBitmap.getHeight();
        if (touchPoint != null) {
            int clipPixels[] = new int[clippedBitmap.getWidth() * clippedBitmap.getHeight()];
            clippedBitmap.getPixels(clipPixels, 0, clippedBitmap.getWidth(), 0, 0, clippedBitmap.getWidth(), clippedBitmap.getHeight());
            int screenTouchX = (int) touchPoint.x;
            int screenTouchY = (int) touchPoint.y;
            boolean isInPlatform = screenTouchX < w && screenTouchX >= 0 && screenTouchY < h && screenTouchY >= 0;
            if (isInPlatform) {
                int rOriginal = (sourcePixels[screenTouchY * w + screenTouchX] >> 16) & 0xFF;
                int gOriginal = (sourcePixels[screenTouchY * w + screenTouchX] >> 8) & 0xFF;
                int bOriginal = sourcePixels[screenTouchY * w + screenTouchX] & 0xFF;
                int startX = screenTouchX - magicTouchRange < 0 ? 0 : screenTouchX - magicTouchRange;
                int endX = screenTouchX + magicTouchRange > w ? w : screenTouchX + magicTouchRange;
                int startY = screenTouchY - magicTouchRange < 0 ? 0 : screenTouchY - magicTouchRange;
                int endY = screenTouchY + magicTouchRange > h ? h : screenTouchY + magicTouchRange;
                for (int i = startY; i < endY; i++) {
                    for (int j = startX; j < endX; j++) {
                        int alpha = (clipPixels[w * i + j] >> 24) & 0xFF;
                        int alphaMask = (lastMaskPixels[w * i + j] >> 24) & 0xFF;
                        // Only colour distance to the seed decides a restore; lastMaskPixels is
                        // checked only for pixels that are still visible.
                        if (alpha == 0) {
                            int alphaSource = (sourcePixels[w * i + j] >> 24) & 0xFF;
                            int red = (sourcePixels[w * i + j] >> 16) & 0xFF;
                            int green = (sourcePixels[w * i + j] >> 8) & 0xFF;
                            int blue = sourcePixels[w * i + j] & 0xFF;
                            if (Math.abs(red - rOriginal) < magicThreshold &&
                                    Math.abs(green - gOriginal) < magicThreshold &&
                                    Math.abs(blue - bOriginal) < magicThreshold) {
                                clipPixels[w * i + j] = alphaSource << 24 | red << 16 | green << 8 | blue;
                            }
                        } else if (alpha > 0 && alphaMask == 0) {
                            int alphaSource = sourcePixels[w * i + j];
                            int red = (sourcePixels[w * i + j] >> 16) & 0xFF;
                            int green = (sourcePixels[w * i + j] >> 8) & 0xFF;
                            int blue = sourcePixels[w * i + j] & 0xFF;
                            if (Math.abs(red - rOriginal) >= magicThreshold ||
                                    Math.abs(green - gOriginal) >= magicThreshold ||
                                    Math.abs(blue - bOriginal) >= magicThreshold) {
                                clipPixels[w * i + j] = 0;
                            }
                        }
                    }
                }
                clippedBitmap.setPixels(clipPixels, 0, w, 0, 0, w, h);
            } else {
                return clippedBitmap;
            }
        } else {
            return clippedBitmap;
        }
        return clippedBitmap;
    }

    /**
     * Flips bm and clippedBitmap horizontally with a -1 x scale. Each new bitmap is made from the
     * old one before the old one is recycled, so the order of these lines matters. sourcePixels is
     * refilled so the magic tools sample the flipped colours, and clipCanvas is rebuilt because
     * the old one still points at the recycled bitmap.
     */
    public void mirrorImage() {
        Matrix matrix = new Matrix();
        matrix.preScale(-1, 1);
        Bitmap tmpBitmap = bm;
        int x = 0, y = 0;
        bm = Bitmap.createBitmap(bm, x, y, bm.getWidth(), bm.getHeight(), matrix, true);
        tmpBitmap.recycle();

        tmpBitmap = clippedBitmap;
        clippedBitmap = Bitmap.createBitmap(clippedBitmap, x, y, clippedBitmap.getWidth(), clippedBitmap.getHeight(), matrix, true);
        tmpBitmap.recycle();

        bm.getPixels(sourcePixels, 0, bm.getWidth(), 0, 0, bm.getWidth(), bm.getHeight());

        saveLastMaskData();
        clipCanvas = new Canvas(clippedBitmap);
        clipCanvas.save();

        invalidate();
        // A history snapshot that runs out of memory is skipped, and the flip that has already
        // happened stays.
        try {
            pushHistory(false);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

    }

    /**
     * Draws the image and then the overlay through the same matrix so strokes line up with the
     * pixels beneath them. The large ring is centred POINTER_DISTANCE above the raw finger y,
     * where drawing lands, and the small select ring sits on the finger: with the finger at y 900
     * and an offset of 60, the ring is centred at 840.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Log.d(logTag, "onDraw: onDraw");
        canvas.drawBitmap(bm, drawMatrix, ringPaint);
        canvas.drawBitmap(myBitmap, drawMatrix, null);
        Log.d(logTag, " onDraw: bmWidth,height:" + bm.getWidth() + " , " + bm.getHeight() + " myBitmap: " + myBitmap.getWidth() + " , " + myBitmap.getHeight());

        Log.d(logTag, "onDraw: " + mode);
        //draw ring on eraser
        if (mode == MAGIC_MODE
                || mode == ERASE_MODE
                || mode == UNERASE_MODE) {
            Log.d(logTag, "onDraw: hjgbku");
            canvas.drawBitmap(ringBitmap, drawingPoint.x - ringBitmap.getWidth() / 2, pointerY - ringBitmap.getHeight() / 2 - POINTER_DISTANCE, ringPaint);
            Log.d(logTag, "onDraw: "+drawingPoint.x+" + "+drawingPoint.y+"");
            canvas.drawBitmap(selectRingBitmap, drawingPoint.x - selectRingBitmap.getWidth() / 2, pointerY - selectRingBitmap.getHeight() / 2, ringPaint);
        }
    }

    /**
     * Centres the ring and makes a new, empty overlay of the bitmap's size, dropping anything
     * already drawn on it; recorded strokes remain and are painted again on the next stroke, undo
     * or redo.
     */
    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        drawingPoint.x = w /2 ;
        pointerY = drawingPoint.y = h / 2;
        viewRect = new Rect(0, 0, w, h);
        myBitmap = Bitmap.createBitmap(bitmapWidth, bitmapHeight, Bitmap.Config.ARGB_8888);
        myCanvas = new Canvas(myBitmap);
    }

    /**
     * Converts the touch to bitmap space and then handles it by action. Pointer-down and
     * pointer-up switch touchMode between zoom and none. Down, move and up start, extend and
     * finish a stroke in erase and unerase modes. In moving mode, single-finger moves pan
     * drawMatrix and keep it inside the view. In magic restore mode, the touch moves the seed and
     * the restore runs on finger lift. Returning true for every event keeps the move and up events
     * coming.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float touchX = 0, touchY = 0;
        touchX = (event.getX());
        touchY = (event.getY());
        Log.d(logTag, "onTouchEvent1: X:"+touchX+"Y:"+touchY);
        // Keeps the raw finger y for the select ring before the offset is taken off.
        pointerY = event.getY();
        if (mode == UNERASE_MODE
                || mode == ERASE_MODE) {
            touchY -= POINTER_DISTANCE;
        }


        if (mode == MAGIC_MODE_RESTORE
                || mode == UNERASE_MODE
                || mode == ERASE_MODE) {
            drawingPoint.x = touchX;
            drawingPoint.y = touchY;
        }

        // Maps the empty rectangle at the origin, which yields the bitmap's top-left corner in
        // view space. Removing that corner and dividing by the x scale gives bitmap coordinates:
        // with a scale of 2 and a corner at (-460, -240), a touch at (540, 960) maps to (500,
        // 600). Both axes use MSCALE_X, so the scale must be equal on both.
        if (mode != MOVING_MODE) {
            float[] matrixValues = new float[9];
            drawMatrix.getValues(matrixValues);
            float mScalingFactor = matrixValues[Matrix.MSCALE_X];
			Log.d(logTag,"onTouchEvent: mScalingFactor:"+mScalingFactor);
            RectF rectF = new RectF();
            drawMatrix.mapRect(rectF);
            float Dmx = touchX - rectF.left;
            float Dmy = touchY - rectF.top;

                Log.d(logTag,"onTouchEvent1: scaley: "+Dmy+"Rect: "+rectF);
            touchX = Dmx / mScalingFactor;
            touchY = Dmy / mScalingFactor;
            mXList.add(touchX);
            mYList.add(touchY);
            Log.d(logTag,"autoBackgraoundTras: View"+ touchX +" "+ touchY);
        }
        Log.d(logTag, "onTouchEvent12: X:"+touchX+"Y:"+touchY);
        switch (event.getActionMasked()) {
            // A second finger starts a zoom gesture only when the fingers are more than 5 px
            // apart; otherwise touchMode stays as it was.
            case MotionEvent.ACTION_POINTER_DOWN:
                pinchDistance = getFingerSpacing(event);
                if (pinchDistance > 5f) {
                    Log.d(logTag, "scale = dmeo" );
                    pinchStartMatrix.set(drawMatrix);
                    setMidPoint(zoomPivot, event);
                    touchMode = ZOOM;
                }
                break;
            // After a second finger lifts, the remaining finger neither draws nor pans until a new
            // ACTION_DOWN.
            case MotionEvent.ACTION_POINTER_UP:
                touchMode = NONE;
                Log.d(logTag, "mode=NONE");
                break;
            case MotionEvent.ACTION_DOWN:
                pinchStartMatrix.set(drawMatrix);
                // Stroke points use the converted touchX and touchY, while panning uses raw view
                // coordinates, so lastMovePoint stays in view space.
                downPoint.set(event.getX(), event.getY());
                touchMode = DRAG;
                if (drawClickListener != null)
                    drawClickListener.onDrawClick();

                if (mode == ERASE_MODE
                        || mode == UNERASE_MODE) {
                    touch_start(touchX, touchY);
                } else if (mode == MOVING_MODE) {
                    lastMovePoint.x = event.getX();
                    lastMovePoint.y = event.getY();
                }
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                Log.d(logTag, "touchMode: "+touchMode);
                if (touchMode == DRAG) {
                    if (mode == ERASE_MODE
                            || mode == UNERASE_MODE) {
                        touch_move(touchX, touchY);
                    } else if (mode == MOVING_MODE) {
                        float distanceX = event.getX() - lastMovePoint.x;
                        float distanceY = event.getY() - lastMovePoint.y;
                        PointF distanceXY = new PointF(distanceX, distanceY);
                        // Both matrices get the same shift, so a later setZoom, which starts from
                        // savedMatrix, keeps the pan.
                        drawMatrix.postTranslate(distanceXY.x, distanceXY.y);
                        savedMatrix.postTranslate(distanceXY.x, distanceXY.y);
                        //Kiem tra xem bitmap co keo ra ngoai man hinh ko
                        float[] matrixValues = new float[9];
                        drawMatrix.getValues(matrixValues);
                        Log.d(logTag, "onTouchEvent11: matrix:"+(matrixValues[Matrix.MSCALE_Y] * bitmapHeight-viewHeight)+" + "+( matrixValues[Matrix.MSCALE_X] * bitmapWidth-viewWidth)+" "+(bitmapHeight)+" _ "+(  matrixValues[Matrix.MSCALE_Y] * bitmapWidth)+" " +
                                ""+matrixValues[Matrix.MTRANS_X]+" "+matrixValues[Matrix.MTRANS_Y]);
                        // Both edges have moved past the top-left. remainHeight and remainWidth
                        // are how far the scaled image can move before its far edge enters the
                        // view. Only one axis is corrected per event, height first: with a scale
                        // of 2, a height of 800 and a view height of 1000, remainHeight is 600, so
                        // a y shift of -650 is moved down by 52 to -598.
                        if (matrixValues[Matrix.MTRANS_X] < 0 && matrixValues[Matrix.MTRANS_Y] < 0) {

                            float remainHeight = matrixValues[Matrix.MSCALE_Y] * bitmapHeight - viewHeight;
                            float remainWidth = matrixValues[Matrix.MSCALE_X] * bitmapWidth - viewWidth;
                            if (remainHeight > Math.abs(matrixValues[Matrix.MTRANS_Y]) && remainWidth > Math.abs(matrixValues[Matrix.MTRANS_X])) {
                                drawMatrix.postTranslate(0, 0);
                                savedMatrix.postTranslate(0, 0);
                            } else {
                                if (remainHeight <= Math.abs(matrixValues[Matrix.MTRANS_Y])) {
                                    drawMatrix.postTranslate(0, Math.abs(matrixValues[Matrix.MTRANS_Y]) - remainHeight +2);
                                    savedMatrix.postTranslate(0, Math.abs(matrixValues[Matrix.MTRANS_Y]) - remainHeight +2);
                                } else if (remainWidth <= Math.abs(matrixValues[Matrix.MTRANS_X])) {
                                    drawMatrix.postTranslate(Math.abs(matrixValues[Matrix.MTRANS_X]) - remainWidth, 0);
                                    savedMatrix.postTranslate(Math.abs(matrixValues[Matrix.MTRANS_X]) - remainWidth, 0);
                                }
                            }
                        } else if (matrixValues[Matrix.MTRANS_X] > 0 && matrixValues[Matrix.MTRANS_Y] > 0) {
                            drawMatrix.postTranslate(- matrixValues[Matrix.MTRANS_X], -matrixValues[Matrix.MTRANS_Y]);
                            savedMatrix.postTranslate(- matrixValues[Matrix.MTRANS_X], -matrixValues[Matrix.MTRANS_Y]);
                        } else if (matrixValues[Matrix.MTRANS_X] < 0 || matrixValues[Matrix.MTRANS_Y] < 0) {
                            if (matrixValues[Matrix.MTRANS_X] < 0) {
                                float remainWidth = matrixValues[Matrix.MSCALE_X] * bitmapWidth - viewWidth;
                                if (remainWidth >= Math.abs(matrixValues[Matrix.MTRANS_X])) {
                                    drawMatrix.postTranslate(0, - matrixValues[Matrix.MTRANS_Y]);
                                    savedMatrix.postTranslate(0, - matrixValues[Matrix.MTRANS_Y]);
                                } else {
                                    drawMatrix.postTranslate(Math.abs(matrixValues[Matrix.MTRANS_X]) - remainWidth, - matrixValues[Matrix.MTRANS_Y]);
                                    savedMatrix.postTranslate(Math.abs(matrixValues[Matrix.MTRANS_X]) - remainWidth, - matrixValues[Matrix.MTRANS_Y]);
                                }
                            } else {
                                float remainHeight = matrixValues[Matrix.MSCALE_Y] * bitmapHeight - viewHeight;
                                if (remainHeight >= Math.abs(matrixValues[Matrix.MTRANS_Y])) {
                                    drawMatrix.postTranslate(- matrixValues[Matrix.MTRANS_X], 0);
                                    savedMatrix.postTranslate(- matrixValues[Matrix.MTRANS_X], 0);
                                } else {
                                    drawMatrix.postTranslate(- matrixValues[Matrix.MTRANS_X], Math.abs(matrixValues[Matrix.MTRANS_Y]) - remainHeight );
                                    savedMatrix.postTranslate(- matrixValues[Matrix.MTRANS_X], Math.abs(matrixValues[Matrix.MTRANS_Y]) - remainHeight );
                                }
                            }

                        } else {
                            Log.d(logTag, "onTouchEvent: ELSE ELSE");
                        }

                        lastMovePoint.x = event.getX();
                        lastMovePoint.y = event.getY();
                        // The next setZoom call then takes this pan point as its pivot.
                        zoomStarted = false;

                        Log.d(logTag, "onTouchEvent11: height:"+viewHeight+" "+viewHeight);
                        Log.e("qwerty", "X== " + event.getX() + "_" + lastMovePoint.x + " == " + event.getY() + "_" + lastMovePoint.y);

                    } else if (mode == MAGIC_MODE_RESTORE) {
                        touchPoint.x = touchX;
                        touchPoint.y = touchY;
                    }
                    invalidate();
                } else if (touchMode == ZOOM && mode == MOVING_MODE) {
                    scaleDistance = getFingerSpacing(event);
                    if (scaleDistance > 5f) {
                        drawMatrix.set(pinchStartMatrix);
                        Log.d(logTag, "scale =" + zoomScale);
                    }
                    float[] matrixValues = new float[9];
                    drawMatrix.getValues(matrixValues);
                    float scalex = matrixValues[Matrix.MSCALE_X];
                    float scaley = matrixValues[Matrix.MSCALE_Y];
                    if (getHeight() > (getHeight() * scaley) || getWidth() > (getWidth() * scalex)) {
                        resetZoom();
                        Log.d(logTag, "onTouchEvent: " + zoomScale + "    " + (getHeight() * scaley) + "    " + (getWidth() * scalex));
                    }
                    invalidate();
                }

                break;
            case MotionEvent.ACTION_UP:
                // The stroke is stored before drawStartListener fires, so the listener can read
                // the updated undo and redo state.
                if (mode == ERASE_MODE
                        || mode == UNERASE_MODE) {
                    touch_up();
                    Log.d(logTag, "add to stack");
                    if (drawStartListener != null) {
                        drawStartListener.onDrawStart();
                    }
                } else if (mode == MAGIC_MODE_RESTORE) {
                    touchPoint.x = touchX;
                    touchPoint.y = touchY;
                    magicRestoreBitmap();
                    try {
                        pushHistory(false);
                    } catch (OutOfMemoryError e) {
                        e.printStackTrace();
                    }
                    saveLastMaskData();
                }
                invalidate();
                // touch_up has already swapped in fresh Path objects, so this reset clears the
                // new, empty paths and any partial path from the other modes.
                resetPath();
                break;
        }
        return true;
    }

    /**
     * Centres the ring when focus changes, because the sizes from layout are known by then.
     */
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        drawingPoint.x = getWidth() / 2;
        pointerY = drawingPoint.y = getHeight() / 2;
        invalidate();
    }

    /**
     * Work runs in onPreExecute and onPostExecute on the thread that called redo, which must be
     * the UI thread because the lists and canvases are changed there; doInBackground does nothing.
     * A redo start listener must be registered first, because onRedoStop is called without a null
     * check.
     */
    public void redo() {
        Log.d(logTag, "Redo");
        class RedoTask extends AsyncTask<String, String, String> {

            @Override
            public String doInBackground(String... strings) {
                return "Executed";
            }

            /**
             * Moves the last undone stroke back to the end of both stroke lists as the same
             * FingerPath object, clears the overlay, and replays every stroke. Only myCanvas is
             * cleared; mBlackCanvas keeps its earlier content and receives the strokes again.
             */
            private String redoStrokes() {
                if (mPathRedoList.size() > 0) {
                    mFingerPathList.add(mPathRedoList.get(mPathRedoList.size() - 1));
                    mBlackPathList.add(mPathRedoList.get(mPathRedoList.size() - 1));
                    mPathRedoList.remove(mPathRedoList.get(mPathRedoList.size() - 1));
                }
                Log.e("qwerty12", "Redo= " + mPathRedoList.size() + " , BlackList=" + mBlackPathList.size());
                myCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                if (mode == UNERASE_MODE) {
                    myCanvas.drawPath(mPathErase, mMyPaint);
                    mBlackCanvas.drawPath(mPathErase, mBlackPaint);
                    Log.d(logTag, "onDraw: mPathLis" + mFingerPathList.size());
                    for (int i = 0; i < mFingerPathList.size(); i++) {
                        myCanvas.drawPath(mFingerPathList.get(i).getMPath(), mFingerPathList.get(i).getMPaint());
                        mBlackCanvas.drawPath(mBlackPathList.get(i).getMPath(), mBlackPathList.get(i).getMPaint());
                    }
                } else {
                    myCanvas.drawPath(mPath, mMyPaint);
                    mBlackCanvas.drawPath(mPath, mMyPaint);
                    Log.d(logTag, "onDraw: mPathLis" + mFingerPathList.size());
                    for (int i = 0; i < mFingerPathList.size(); i++) {
                        myCanvas.drawPath(mFingerPathList.get(i).getMPath(), mFingerPathList.get(i).getMPaint());
                        mBlackCanvas.drawPath(mBlackPathList.get(i).getMPath(), mBlackPathList.get(i).getMPaint());
                    }
                }


                return "Executed";
            }

            @Override
            public void onPostExecute(String result) {
                redoStrokes();

                getRedoStartListener(HoverViewFreeCrop.this).onRedoStop();

                invalidate();
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();

                // onRedoStart fires only when there is both something to redo and at least one
                // stroke already recorded.
                if (mPathRedoList.size() > 0) {

                    if (mFingerPathList.size() > 0) {
                        if (mFingerPathList.size() > 0)
                            getRedoStartListener(HoverViewFreeCrop.this).onRedoStart();
                    }

                }
            }
        }
        RedoTask redoTask = new RedoTask();
        redoTask.execute("");
    }

    public void refreshHoverDotView() {
        invalidate();
    }

    public void resetPath() {
        mPath.reset();
        mPathErase.reset();
        myPath.reset();
        mBlackPath.reset();
    }

    public void resetZoom() {
        Log.d(logTag, "resetZoom: ");
        drawMatrix.set(savedMatrix);
        zoomScale = 1;
        drawMatrix.postScale(1, 1, zoomPivot.x, zoomPivot.y);

        invalidate();
    }

    @SuppressLint("WrongThread")
    public String save() {
        Bitmap bmpToSave = saveDrawnBitmap();
        Constants.INSTANCE.setBitmap(bmpToSave);
        File file = Environment.getExternalStorageDirectory();
        File dir = new File(file.getAbsolutePath() + "/Demo Crop");
        dir.mkdirs();

        File file1 = new File(dir, fileName);

        try {
            FileOutputStream f = new FileOutputStream(file1);
            bmpToSave.compress(Bitmap.CompressFormat.PNG, 100, f);
            f.flush();
            f.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        scanMediaFile(file1);

        return file+"/Demo Crop/"+fileName;
    }

    public Bitmap saveDrawnBitmap() {
        float w = (float) bm.getWidth();
        float h = (float) bm.getHeight();
        Bitmap selectedOutputBitmap = Bitmap.createBitmap((int) w, (int) h, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        Canvas canvas = new Canvas(selectedOutputBitmap);
        canvas.save();
        canvas.drawBitmap(bm, 0.0F, 0.0F, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        canvas.drawBitmap(clippedBitmap, 0.0F, 0.0F, paint);
        return selectedOutputBitmap;
    }

    public void saveLastMaskData() {
        clippedBitmap.getPixels(lastMaskPixels, 0, clippedBitmap.getWidth(), 0, 0, clippedBitmap.getWidth(), clippedBitmap.getHeight());
        myBitmap.getPixels(lastMaskPixels, 0, clippedBitmap.getWidth(), 0, 0, clippedBitmap.getWidth(), clippedBitmap.getHeight());
    }



    /**
     * initBrushPaints first rebuilds mMyPaint and mBlackPaint at the old size, and then every
     * brush paint gets the new width, so strokes started after this use new Paint objects. The
     * ring is rebuilt as a square 5 px larger than the brush, e.g. 35 x 35 for size 30. A size of
     * -5 or less makes createScaledBitmap throw, which is caught and printed.
     */
    public void setBrushSize(int size) {
        try {
            System.gc();
            initBrushPaints();
            brushSize = size;
            mMyPaint.setStrokeWidth(size);
            mBlackPaint.setStrokeWidth(brushSize);
            eraser.setStrokeWidth(size);
            uneraser.setStrokeWidth(size);
            maskPaint.setStrokeWidth(size);
            Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.ic_ring);
            ringBitmap = Bitmap.createScaledBitmap(bm, size + 5, size + 5, false);
            Log.d(logTag,"switchMode: stroke Width1:"+brushSize);
            invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Turns a slider value into the pointer gap, 3 px per step away from 50: 70 gives 60 px above
     * the finger and 30 gives -60 px, which is below it. It also sets the eraser and uneraser
     * widths to the raw value and drops any stroke in progress.
     */
    public void setEraseOffset(int offset) {
        eraser.setStrokeWidth(offset);
        uneraser.setStrokeWidth(offset);
        Log.d(logTag, "setEraseOffset: " + offset);
        if (offset == 50) {
            POINTER_DISTANCE = 0;
        } else if (offset > 50) {
            POINTER_DISTANCE = (offset - 50) * 3;
        } else {
            POINTER_DISTANCE = -(50 - offset) * 3;
        }
        Log.d(logTag, "setEraseOffset: Value:" + zoomPivot.x + "," + zoomPivot.y);
        mPath.reset();
        resetPath();
        invalidate();
    }

    /**
     * Differences are compared with a strict less-than, so a value of 0 makes no pixel match the
     * seed.
     */
    public void setMagicThreshold(int magicThreshold) {
        this.magicThreshold = magicThreshold;
    }

    public void setOnDrawClickListener(OnDrawClickListener listener) {
        this.drawClickListener = listener;
    }

    public void setOnDrawStartListener(OnDrawStartListener listener) {
        this.drawStartListener = listener;
    }

    /**
     * Must be set before undo or redo runs, since both tasks call this listener without checking
     * for null.
     */
    public void setOnRedoStartListener(OnRedoStartListener listener) {
        redoStartListener = listener;
    }

    /**
     * Applies s as an absolute scale on top of savedMatrix, so calls do not add up; 0 is replaced
     * by 0.1. The first call after a pan fixes the pivot at the last pan point, or at the view
     * centre when either coordinate is 0. The checks after scaling read values taken before any
     * correction, so both edge fixes on an axis can apply: at s = 1 with a shift of 40 and a 1000
     * px bitmap in a 1080 px view, +40 and -40 cancel out and the centring stays.
     */
    public void setZoom(float s) {
        s = s == 0 ? 0.1f : s;
        Log.d(logTag, "setZoom: " + zoomStarted);
        if (!zoomStarted) {

            zoomStarted = true;
            pinchStartMatrix.set(drawMatrix);

            if (lastMovePoint.x != 0 && lastMovePoint.y != 0) {
                zoomPivot.set(lastMovePoint.x, lastMovePoint.y);
            } else {
                zoomPivot.set(viewWidth / 2, viewHeight / 2);
            }
        }
        boolean isZoomIn = false;
        Log.d(logTag, "scale:" + zoomScale + "s:" + s);
        drawMatrix.set(savedMatrix);


        if (s > zoomScale) {
            isZoomIn = true;
        } else if (s == zoomScale) {

        } else isZoomIn = false;
        zoomScale = s;
        Log.d(logTag, "scalevalue: " + zoomScale);
        drawMatrix.postScale(zoomScale, zoomScale, zoomPivot.x, zoomPivot.y);
        float[] matrixValues = new float[9];
        drawMatrix.getValues(matrixValues);
        float we = (matrixValues[Matrix.MSCALE_X] * bitmapWidth);
        float he = (matrixValues[Matrix.MSCALE_Y] * bitmapHeight);
        Log.d(logTag, "setZoom: we:" + (matrixValues[Matrix.MTRANS_X] + we) + "bmWidth:" + viewWidth);
        // Moves the image right when its right edge would sit inside the view.
        if ((matrixValues[Matrix.MTRANS_X] + we) < viewWidth) {
            Log.d(logTag, "setZoom: 123");
            drawMatrix.postTranslate(viewWidth - we - matrixValues[Matrix.MTRANS_X], 0);
        }
        // Moves the image left when its left edge would sit inside the view.
        if (matrixValues[Matrix.MTRANS_X] > 0) {
            drawMatrix.postTranslate(-matrixValues[Matrix.MTRANS_X], 0);
        }
        if ((matrixValues[Matrix.MTRANS_Y] + he) < viewHeight) {
            Log.d(logTag, "setZoom: 123");
            drawMatrix.postTranslate(0, viewHeight - he - matrixValues[Matrix.MTRANS_Y]);
        }
        if (matrixValues[Matrix.MTRANS_Y] > 0) {
            drawMatrix.postTranslate(0, -matrixValues[Matrix.MTRANS_Y]);
        }
        invalidate();
    }

    /**
     * Sets the shared mode, drops any stroke in progress, and rebuilds the paints so mMyPaint
     * matches the new mode. In erase and unerase modes the ring is resized to the brush plus 5 px
     * and the select ring to 20 x 20, and a brush of 1 px or less is first raised by 2.
     */
    public void switchMode(int modegroup) {
        try{
        mode = modegroup;
        resetPath();
        if (mode == ERASE_MODE
                || mode == UNERASE_MODE) {
            Log.d(logTag, "switchMode: " + brushSize / 2);
            if (brushSize <= 1) {
                brushSize += 2;
            }
            Bitmap bm = BitmapFactory.decodeResource(getResources(), R.drawable.ic_ring);
            ringBitmap = Bitmap.createScaledBitmap(bm, brushSize + 5, brushSize + 5, false);
            Bitmap bms = BitmapFactory.decodeResource(getResources(), R.drawable.ic_ring_select);
            selectRingBitmap = Bitmap.createScaledBitmap(bms, 20, 20, false);
            Log.d(logTag,"switchMode: stroke Width:"+brushSize);
        }

        Log.d(logTag, "switchMode: Unerase:" + (mode == UNERASE_MODE) + "Erase:" + (mode == ERASE_MODE));
        initBrushPaints();
        invalidate();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Moves under 4 px on both axes are skipped, which keeps each curve segment short. Each
     * accepted point ends a quadratic segment at the midpoint, with the previous point as control:
     * from (100, 100) to (110, 104) the control is (100, 100) and the end is (105, 102). The whole
     * path in progress is drawn again on every move, and in erase mode the CLEAR paint also wipes
     * it from the black canvas.
     */
    public void touch_move(float x, float y) {
        float dx = Math.abs(x - mX);
        float dy = Math.abs(y - mY);
        if (dx >= 4 || dy >= 4) {
            if (mode == ERASE_MODE) {
                mPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
                myPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
                mBlackPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
            } else {
                mPathErase.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
                myPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
                mBlackPath.quadTo(mX, mY, (x + mX) / 2, (y + mY) / 2);
            }

            mX = x;
            mY = y;
        }
        if (mode == UNERASE_MODE) {
            myCanvas.drawPath(mPathErase, mMyPaint);
            mBlackCanvas.drawPath(mPathErase, mBlackPaint);
            Log.d(logTag, "onDraw: mPathLis" + mFingerPathList.size());
        } else {
            myCanvas.drawPath(mPath, mMyPaint);
            mBlackCanvas.drawPath(mPath, mMyPaint);
            Log.d(logTag, "onDraw: mPathLis" + mFingerPathList.size());
        }
    }

    /**
     * Sets the paint for the current mode again, because the shared static mode may have changed,
     * and then starts the mode's path and the two shadow paths at the first point.
     */
    public void touch_start(float x, float y) {
        Log.d(logTag, "touch_start: " + mPathList.size() + " " + mFingerPathList.size() + " " + mBlackPathList.size());
        if (mode == ERASE_MODE) {
            mMyPaint.setXfermode(null);
            mMyPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            mMyPaint.setColor(0x00000000);
        } else {
            mMyPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC));
            mMyPaint.setColor(0xFFFF0000);
            mMyPaint.setAlpha(150);
        }
        if (mode == ERASE_MODE) {
            mPath.moveTo(x, y);
            myPath.moveTo(x, y);
            mBlackPath.moveTo(x, y);
        } else {
            mPathErase.moveTo(x, y);
            myPath.moveTo(x, y);
            mBlackPath.moveTo(x, y);
        }
        mX = x;
        mY = y;
    }

    /**
     * Ends the stroke at its last point and records it in both lists; an erase stroke uses
     * mMyPaint in both, while an unerase stroke uses mBlackPaint for the black list. A new stroke
     * empties the redo list. The overlay is then cleared and every stroke replayed, so the overlay
     * always shows the full list.
     */
    public void touch_up() {
        if (mode == ERASE_MODE) {

            mPath.lineTo(mX, mY);
            myPath.lineTo(mX, mY);
            mFingerPathList.add(new FingerPath(mPath, mMyPaint));
            mBlackPathList.add(new FingerPath(mPath, mMyPaint));
        } else {
            mPathErase.lineTo(mX, mY);
            myPath.lineTo(mX, mY);
            mPathList.add(mPathErase);
            mFingerPathList.add(new FingerPath(mPathErase, mMyPaint));
            mBlackPathList.add(new FingerPath(mPathErase, mBlackPaint));
        }
        mPathRedoList.clear();
        // kill this so we don't double draw
        mPath = new Path();
        mPathErase = new Path();
        myPath = new Path();
        mBlackPath = new Path();

        // The fresh paths drawn just after this are empty, so only the replay loop puts pixels on
        // the overlay.
        myCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        if (mode == UNERASE_MODE) {
            myCanvas.drawPath(mPathErase, mMyPaint);
            mBlackCanvas.drawPath(mPathErase, mBlackPaint);
            Log.d(logTag, "onDraw: mPathLis" + mFingerPathList.size());

            try {
                for (int i = 0; i < mFingerPathList.size(); i++) {
                    myCanvas.drawPath(mFingerPathList.get(i).getMPath(), mFingerPathList.get(i).getMPaint());
                    mBlackCanvas.drawPath(mBlackPathList.get(i).getMPath(), mBlackPathList.get(i).getMPaint());

                }
            } catch (Exception e) {
                e.getStackTrace();
            }
        } else {
            myCanvas.drawPath(mPath, mMyPaint);
            mBlackCanvas.drawPath(mPath, mMyPaint);
            Log.d(logTag, "onDraw: mPathLis" + mFingerPathList.size());
            try {
                for (int i = 0; i < mFingerPathList.size(); i++) {

                    myCanvas.drawPath(mFingerPathList.get(i).getMPath(), mFingerPathList.get(i).getMPaint());
                    mBlackCanvas.drawPath(mBlackPathList.get(i).getMPath(), mBlackPathList.get(i).getMPaint());

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Built like redo: nothing runs in the background, and the work is done in onPostExecute on
     * the calling thread. With no strokes recorded, the list is left as it is and the existing
     * strokes are still replayed.
     */
    public void undo() {
        class UndoTask extends AsyncTask<String, String, String> {

            @Override
            public String doInBackground(String... strings) {
                return "Executed";
            }

            private String undoStrokes() {
                if (mFingerPathList.size() > 0) {
                    try {
                        // Undo moves the last stroke to the redo list and drops the matching
                        // black-list entry, keeping mFingerPathList and mBlackPathList index-aligned
                        // for the replay loops.
                        mPathRedoList.add(mFingerPathList.get(mFingerPathList.size() - 1));
                        mFingerPathList.remove(mFingerPathList.get(mFingerPathList.size() - 1));

                        mBlackPathList.remove(mBlackPathList.get(mBlackPathList.size() - 1));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }


                }
                Log.e("qwerty12", "Redo= " + mPathRedoList.size() + " , BlackList=" + mBlackPathList.size());
                myCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
                if (mode == UNERASE_MODE) {
                    myCanvas.drawPath(mPathErase, mMyPaint);
                    mBlackCanvas.drawPath(mPathErase, mBlackPaint);
                    Log.d(logTag, "onDraw: mPathLis" + mFingerPathList.size());

                    try {
                        for (int i = 0; i < mFingerPathList.size(); i++) {
                            myCanvas.drawPath(mFingerPathList.get(i).getMPath(), mFingerPathList.get(i).getMPaint());
                            mBlackCanvas.drawPath(mBlackPathList.get(i).getMPath(), mBlackPathList.get(i).getMPaint());

                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    myCanvas.drawPath(mPath, mMyPaint);
                    mBlackCanvas.drawPath(mPath, mMyPaint);
                    Log.d(logTag, "onDraw: mPathLis" + mFingerPathList.size());
                    try {
                        for (int i = 0; i < mFingerPathList.size(); i++) {

                            myCanvas.drawPath(mFingerPathList.get(i).getMPath(), mFingerPathList.get(i).getMPaint());
                            mBlackCanvas.drawPath(mBlackPathList.get(i).getMPath(), mBlackPathList.get(i).getMPaint());
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }


                return "Executed";
            }

            @Override
            public void onPostExecute(String result) {
                // The results of checkRedoEnable and checkUndoEnable are only logged; callers need
                // to call them again to update their buttons.
                undoStrokes();
                getRedoStartListener(HoverViewFreeCrop.this).onRedoStop();
                checkRedoEnable();
                checkUndoEnable();
                invalidate();
            }

            @Override
            public void onPreExecute() {
                super.onPreExecute();

                if (mPathRedoList.size() > 0) {

                    if (mFingerPathList.size() > 0)
                        if (mFingerPathList.size() > 0)
                            getRedoStartListener(HoverViewFreeCrop.this).onRedoStart();
                }
            }
        }
        UndoTask undoTask = new UndoTask();
        undoTask.execute("");
    }

    /**
     * Called on every ACTION_DOWN before any stroke or pan begins.
     */
    public interface OnDrawClickListener {
        void onDrawClick();
    }

    /**
     * Called after a stroke is finished and stored, in erase and unerase modes only.
     */
    public interface OnDrawStartListener {
        void onDrawStart();
    }

    /**
     * onRedoStart fires before an undo or redo changes the lists, and onRedoStop after they have
     * been replayed.
     */
    public interface OnRedoStartListener {
        void onRedoStart();

        void onRedoStop();
    }
}
