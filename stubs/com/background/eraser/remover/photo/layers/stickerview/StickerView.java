// Replacement for the StickerView library's StickerView (this app's variant): a FrameLayout that holds and
// draws stickers over its children; one finger drags the touched sticker, two fingers scale and rotate it,
// corner icons delete, zoom/rotate, flip or edit it. view.draw(canvas) renders the composed picture
// (callers clear the selection first so the frame and icons are left out).
package com.background.eraser.remover.photo.layers.stickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class StickerView extends FrameLayout {

    /** Sticker callbacks; all empty so a listener overrides only the ones it needs. */
    public interface OnStickerOperationListener {
        /**
         * Each callback is an empty default here; the library's interface declares its callbacks
         * abstract, so a listener there must implement every one.
         */
        default void onStickerAdded(Sticker sticker) {}
        default void onStickerClicked(Sticker sticker) {}
        default void onStickerDeleted(Sticker sticker) {}
        default void onStickerDragFinished(Sticker sticker) {}
        default void onStickerTouchedDown(Sticker sticker) {}
        default void onStickerZoomFinished(Sticker sticker) {}
        default void onStickerFlipped(Sticker sticker) {}
        default void onStickerDoubleTapped(Sticker sticker) {}
        default void onStickerEditClicked(Sticker sticker) {}
        default void onStickerColorClicked(Sticker sticker) {}
        default void onStickerSelected(Sticker sticker) {}
        default void onStickerMoved(Sticker sticker) {}
        default void onStickerDeselected() {}
        default void onStickerViewTouch() {}
    }

    private static final int NONE = 0, DRAG = 1, ZOOM_WITH_TWO_FINGER = 2, ICON = 3;
    /**
     * Longer than the library's default double-tap window (its minimum click delay), which is 200
     * ms.
     */
    private static final long DOUBLE_TAP_MS = 300;

    private final List<Sticker> stickers = new ArrayList<>();
    private final List<BitmapStickerIcon> icons = new ArrayList<>();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint iconPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix downMatrix = new Matrix();
    private final int touchSlop;
    private Sticker handlingSticker;
    private BitmapStickerIcon currentIcon;
    private OnStickerOperationListener listener = new OnStickerOperationListener() {};
    private boolean locked, constrained, moved;
    private int mode = NONE;
    private float downX, downY, oldDistance, oldRotation, midX, midY;
    private long lastClickTime;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        float density = context.getResources().getDisplayMetrics().density;
        borderPaint.setColor(0xFFFFFFFF);
        borderPaint.setStrokeWidth(2 * density);
        borderPaint.setShadowLayer(2 * density, 0, 0, 0x80000000);
        iconPaint.setColor(0x99000000);
        setWillNotDraw(false);
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        // A null listener is swapped for a no-op one, so callers never get null back; the library
        // stores null as given and checks it before each callback.
        this.listener = listener != null ? listener : new OnStickerOperationListener() {};
    }

    public OnStickerOperationListener getOnStickerOperationListener() {
        return listener;
    }

    public List<Sticker> getStickers() {
        return Collections.unmodifiableList(stickers);
    }

    public Sticker getCurrentSticker() {
        return handlingSticker;
    }

    public void setIcons(List<BitmapStickerIcon> icons) {
        this.icons.clear();
        this.icons.addAll(icons);
        invalidate();
    }

    public boolean isLocked() {
        return locked;
    }

    /** A locked view ignores touches and draws no selection frame. */
    public void setLocked(boolean locked) {
        this.locked = locked;
        invalidate();
    }

    /** When constrained, a dragged sticker's centre stays inside the view. */
    public void setConstrained(boolean constrained) {
        this.constrained = constrained;
    }

    /** Clears the selection (no frame or icons are drawn). */
    public void setHandleStickerNull() {
        handlingSticker = null;
        invalidate();
    }

    /** Adds the sticker centred and scaled to half the view, selects it and reports it. */
    public void addSticker(Sticker sticker) {
        stickers.add(sticker);
        handlingSticker = sticker;
        if (getWidth() > 0 && getHeight() > 0) {
            place(sticker);
        } else {
            post(() -> { place(sticker); invalidate(); });
        }
        listener.onStickerAdded(sticker);
        invalidate();
    }

    private void place(Sticker sticker) {
        float scale = Math.min(getWidth(), getHeight()) / 2f / Math.max(sticker.getWidth(), sticker.getHeight());
        sticker.matrix.reset();
        sticker.matrix.postTranslate((getWidth() - sticker.getWidth()) / 2f, (getHeight() - sticker.getHeight()) / 2f);
        sticker.matrix.postScale(scale, scale, getWidth() / 2f, getHeight() / 2f);
    }

    /** Puts the sticker in place of the selected one, keeping its position, scale, rotation and flip. */
    public boolean replace(Sticker sticker) {
        if (handlingSticker == null || sticker == null) return false;
        int index = stickers.indexOf(handlingSticker);
        if (sticker != handlingSticker) {
            sticker.matrix.set(handlingSticker.matrix);
            sticker.flippedHorizontally = handlingSticker.flippedHorizontally;
            stickers.set(index, sticker);
            handlingSticker = sticker;
        }
        invalidate();
        return true;
    }

    /** Moves every sticker by (dx, dy) pixels, e.g. to keep text above the keyboard. */
    public void moveStickers(int dx, int dy) {
        for (Sticker s : stickers) s.matrix.postTranslate(dx, dy);
        invalidate();
    }

    public void moveUp(int dx, int dy) {
        moveStickers(dx, dy);
    }

    /**
     * The library's removeCurrentSticker is public and returns whether a sticker was removed; here
     * it is package-private and returns nothing.
     */
    void removeCurrentSticker() {
        Sticker removed = handlingSticker;
        if (removed == null) return;
        stickers.remove(removed);
        handlingSticker = null;
        listener.onStickerDeleted(removed);
        invalidate();
    }

    void flipCurrentSticker() {
        if (handlingSticker == null) return;
        handlingSticker.flippedHorizontally = !handlingSticker.flippedHorizontally;
        listener.onStickerFlipped(handlingSticker);
        invalidate();
    }

    /** One-finger zoom: scales and rotates about the sticker's centre as the finger moves away from it. */
    void zoomAndRotateCurrentSticker(MotionEvent event) {
        if (handlingSticker == null) return;
        float[] c = handlingSticker.getMappedCenter();
        float distance = distance(c[0], c[1], event.getX(), event.getY());
        float rotation = rotation(c[0], c[1], event.getX(), event.getY());
        handlingSticker.matrix.set(downMatrix);
        if (oldDistance > 0) {
            handlingSticker.matrix.postScale(distance / oldDistance, distance / oldDistance, c[0], c[1]);
        }
        handlingSticker.matrix.postRotate(rotation - oldRotation, c[0], c[1]);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        for (Sticker s : stickers) s.draw(canvas);
        if (handlingSticker == null || locked || !stickers.contains(handlingSticker)) return;
        float[] p = handlingSticker.getMappedCorners();
        canvas.drawLine(p[0], p[1], p[2], p[3], borderPaint);
        canvas.drawLine(p[0], p[1], p[4], p[5], borderPaint);
        canvas.drawLine(p[2], p[3], p[6], p[7], borderPaint);
        canvas.drawLine(p[4], p[5], p[6], p[7], borderPaint);
        for (BitmapStickerIcon icon : icons) {
            int g = icon.getGravity();
            if (g < 0 || g > 3) continue;
            icon.x = p[2 * g];
            icon.y = p[2 * g + 1];
            icon.draw(canvas, iconPaint);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) listener.onStickerViewTouch();
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!locked && ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            return findIcon(ev.getX(), ev.getY()) != null || findSticker(ev.getX(), ev.getY()) != null;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (locked) return super.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return onTouchDown(event);
            case MotionEvent.ACTION_POINTER_DOWN:
                // Two-finger zoom starts wherever the second finger lands; the library also
                // requires the second finger to be inside the selected sticker and not on an icon.
                if (handlingSticker != null && event.getPointerCount() >= 2) {
                    mode = ZOOM_WITH_TWO_FINGER;
                    oldDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    oldRotation = rotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
                    midX = (event.getX(0) + event.getX(1)) / 2f;
                    midY = (event.getY(0) + event.getY(1)) / 2f;
                    downMatrix.set(handlingSticker.matrix);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                onTouchMove(event);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                if (mode == ZOOM_WITH_TWO_FINGER && handlingSticker != null) {
                    listener.onStickerZoomFinished(handlingSticker);
                }
                mode = NONE;
                break;
            case MotionEvent.ACTION_UP:
                onTouchUp(event);
                break;
            case MotionEvent.ACTION_CANCEL:
                mode = NONE;
                break;
        }
        return true;
    }

    private boolean onTouchDown(MotionEvent event) {
        downX = event.getX();
        downY = event.getY();
        moved = false;
        currentIcon = findIcon(downX, downY);
        if (currentIcon != null) {
            mode = ICON;
            float[] c = handlingSticker.getMappedCenter();
            oldDistance = distance(c[0], c[1], downX, downY);
            oldRotation = rotation(c[0], c[1], downX, downY);
            downMatrix.set(handlingSticker.matrix);
            if (currentIcon.getIconEvent() != null) currentIcon.getIconEvent().onActionDown(this, event);
            return true;
        }
        Sticker touched = findSticker(downX, downY);
        Sticker previous = handlingSticker;
        handlingSticker = touched;
        invalidate();
        if (touched == null) {
            mode = NONE;
            if (previous != null) listener.onStickerDeselected();
            return false;
        }
        mode = DRAG;
        // Unlike the library, which reorders only when its bringToFrontCurrentSticker option is on
        // (off by default), every touch-down here raises the touched sticker.
        downMatrix.set(touched.matrix);
        // the touched sticker comes to the front
        stickers.remove(touched);
        stickers.add(touched);
        listener.onStickerTouchedDown(touched);
        if (touched != previous) listener.onStickerSelected(touched);
        return true;
    }

    private void onTouchMove(MotionEvent event) {
        if (handlingSticker == null) return;
        if (mode == DRAG) {
            float dx = event.getX() - downX, dy = event.getY() - downY;
            // Until the finger passes touch slop on either axis the sticker does not move; the
            // library moves it from the first move event and uses the slop only on release.
            if (!moved && Math.abs(dx) < touchSlop && Math.abs(dy) < touchSlop) return;
            moved = true;
            handlingSticker.matrix.set(downMatrix);
            handlingSticker.matrix.postTranslate(dx, dy);
            if (constrained) constrain(handlingSticker);
            listener.onStickerMoved(handlingSticker);
        } else if (mode == ZOOM_WITH_TWO_FINGER && event.getPointerCount() >= 2) {
            float scale = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) / oldDistance;
            float angle = rotation(event.getX(0), event.getY(0), event.getX(1), event.getY(1)) - oldRotation;
            handlingSticker.matrix.set(downMatrix);
            handlingSticker.matrix.postScale(scale, scale, midX, midY);
            handlingSticker.matrix.postRotate(angle, midX, midY);
        } else if (mode == ICON && currentIcon != null && currentIcon.getIconEvent() != null) {
            currentIcon.getIconEvent().onActionMove(this, event);
        }
        invalidate();
    }

    private void onTouchUp(MotionEvent event) {
        if (mode == ICON && currentIcon != null && currentIcon.getIconEvent() != null) {
            currentIcon.getIconEvent().onActionUp(this, event);
        } else if (mode == DRAG && handlingSticker != null) {
            // Click or drag depends on whether the slop was ever passed; the library instead
            // checks where the finger lifts, so a sticker dragged out and back counts as clicked
            // there but dragged here.
            if (moved) {
                listener.onStickerDragFinished(handlingSticker);
            } else {
                listener.onStickerClicked(handlingSticker);
                long now = event.getEventTime();
                if (now - lastClickTime < DOUBLE_TAP_MS) listener.onStickerDoubleTapped(handlingSticker);
                lastClickTime = now;
            }
        }
        mode = NONE;
        currentIcon = null;
        invalidate();
    }

    private void constrain(Sticker sticker) {
        float[] c = sticker.getMappedCenter();
        float dx = 0, dy = 0;
        if (c[0] < 0) dx = -c[0];
        if (c[0] > getWidth()) dx = getWidth() - c[0];
        if (c[1] < 0) dy = -c[1];
        if (c[1] > getHeight()) dy = getHeight() - c[1];
        sticker.matrix.postTranslate(dx, dy);
    }

    private BitmapStickerIcon findIcon(float x, float y) {
        if (handlingSticker == null || !stickers.contains(handlingSticker)) return null;
        for (BitmapStickerIcon icon : icons) {
            if (icon.hit(x, y)) return icon;
        }
        return null;
    }

    private Sticker findSticker(float x, float y) {
        for (int i = stickers.size() - 1; i >= 0; i--) {
            if (stickers.get(i).contains(x, y)) return stickers.get(i);
        }
        return null;
    }

    private static float distance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    private static float rotation(float x1, float y1, float x2, float y2) {
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }
}
