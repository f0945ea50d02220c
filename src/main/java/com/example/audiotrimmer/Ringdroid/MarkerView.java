/*
 * Makes an image view that the editor's markers can be dragged with by touch or stepped with by
 * d-pad, and hands every input to one MarkerListener that does all the positioning. Touch events
 * go straight through. Key presses carry a step size taken from a counter that onKeyDown raises
 * and onKeyUp resets. Drawing and focus changes also notify the listener, so it can redraw or
 * scroll when needed.
 */
package com.example.audiotrimmer.Ringdroid;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A draggable marker image (start, end or seek marker of the editor). Touches report raw screen x
 * to the listener; the d-pad moves it with a step that grows while the key is held.
 */
public class MarkerView extends AppCompatImageView {

    /**
     * The marker calls these methods; it never moves itself, so any change of position must come
     * from the implementor.
     */
    public interface MarkerListener {
        void markerTouchStart(MarkerView marker, float pos);

        void markerTouchMove(MarkerView marker, float pos);

        void markerTouchEnd(MarkerView marker);

        void markerFocus(MarkerView marker);

        void markerLeft(MarkerView marker, int velocity);

        void markerRight(MarkerView marker, int velocity);

        void markerEnter(MarkerView marker);

        void markerKeyUp();

        void markerDraw();
    }

    private MarkerListener listener;
    /**
     * Counts key-down events, auto-repeats included, since the last key up, capped at 50.
     */
    private int velocity;

    public MarkerView(Context context) {
        this(context, null);
    }

    public MarkerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The view must be focusable so it can hold d-pad focus and receive key events at all.
        setFocusable(true);
    }

    public void setListener(MarkerListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Without a listener, touches fall back to the default image view handling.
        if (listener == null) {
            return super.onTouchEvent(event);
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Taking focus on touch makes the touched marker the key target and fires
                // markerFocus through onFocusChanged.
                requestFocus();
                listener.markerTouchStart(this, event.getRawX());
                break;
            case MotionEvent.ACTION_MOVE:
                listener.markerTouchMove(this, event.getRawX());
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                listener.markerTouchEnd(this);
                break;
        }
        // Once a listener is set, every event is consumed, so the later move and up events of the
        // gesture keep arriving here.
        return true;
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        if (gainFocus && listener != null) {
            listener.markerFocus(this);
        }
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (listener != null) {
            listener.markerDraw();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        velocity = Math.min(velocity + 1, 50);
        // The halving is integer division, so velocity 1 gives step 1, velocity 6 gives sqrt(4) =
        // 2, and the cap of 50 gives sqrt(26), cut to 5.
        int step = (int) Math.sqrt(1 + velocity / 2);
        if (listener != null) {
            if (keyCode == KeyEvent.KEYCODE_DPAD_LEFT) {
                listener.markerLeft(this, step);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_RIGHT) {
                listener.markerRight(this, step);
                return true;
            } else if (keyCode == KeyEvent.KEYCODE_DPAD_CENTER) {
                listener.markerEnter(this);
                return true;
            }
        }
        // Other keys, or any key with no listener set, get default handling, but they still raise
        // the velocity.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Any key release restarts acceleration at step 1.
        velocity = 0;
        if (listener != null) {
            listener.markerKeyUp();
        }
        return super.onKeyUp(keyCode, event);
    }
}
