/*
 * Hit-testing helpers for a rectangular crop window. Given a touch point and the window's four
 * edges, they decide which corner, which edge or the interior was pressed, and how far the touch
 * lies from that handle's anchor. getPressedHandle picks the handle in a fixed priority order.
 * getOffset turns that handle into the distance to keep while dragging. getTargetRadius supplies
 * the touch tolerance in pixels. Guideline visibility comes from CropView's static state.
 */
package com.example.videcropdemo.cropview.util;

import android.content.Context;
import android.util.Pair;
import android.util.TypedValue;

import com.example.videcropdemo.cropview.window.CropView;
import com.example.videcropdemo.cropview.window.handle.Handle;

public final class HandleUtil {
    public static boolean areGuidelinesHidden() {
        return !CropView.showGuidelines();
    }

    /**
     * The test is a square, not a circle. With radius 24, a touch at (10, 10) counts as near a
     * corner at (30, 30), because each axis differs by only 20.
     */
    public static boolean isNearPoint(float x, float y, float cx, float cy, float targetRadius) {
        return Math.abs(x - cx) <= targetRadius && Math.abs(y - cy) <= targetRadius;
    }

    /**
     * The horizontal span is strict and has no tolerance, so a touch just outside left or right
     * fails here. Those spots are reachable only through the corner tests.
     */
    public static boolean isOnHorizontalEdge(float x, float y, float left, float right, float cy, float targetRadius) {
        return x > left && x < right && Math.abs(y - cy) <= targetRadius;
    }

    public static boolean isOnVerticalEdge(float x, float y, float cx, float top, float bottom, float targetRadius) {
        return Math.abs(x - cx) <= targetRadius && y > top && y < bottom;
    }

    /**
     * Returns the anchor minus the touch point. Adding it to later touch positions keeps the
     * anchor at the same distance from the finger. For TOP_LEFT at (100, 50) pressed at (110, 58),
     * the result is (-10, -8).
     */
    public static Pair<Float, Float> getOffset(Handle handle, float x, float y, float left, float top, float right, float bottom) {
        float cx;
        float cy;
        float touchOffsetX;
        float touchOffsetY;

        // When no handle was pressed the result is null rather than a zero offset, so callers must
        // check for it.
        if (handle == null) {
            return null;
        }

        switch (handle) {
            case TOP_LEFT: {
                cx = left;
                cy = top;
                touchOffsetX = cx - x;
                touchOffsetY = cy - y;
                break;
            }

            case TOP_RIGHT: {
                cx = right;
                cy = top;
                touchOffsetX = cx - x;
                touchOffsetY = cy - y;
                break;
            }

            case BOTTOM_LEFT: {
                cx = left;
                cy = bottom;
                touchOffsetX = cx - x;
                touchOffsetY = cy - y;
                break;
            }

            case BOTTOM_RIGHT: {
                cx = right;
                cy = bottom;
                touchOffsetX = cx - x;
                touchOffsetY = cy - y;
                break;
            }

            // A single edge is offset only along its own axis, and the other component stays 0.
            case LEFT: {
                cx = left;
                touchOffsetX = cx - x;
                touchOffsetY = 0;
                break;
            }

            case TOP: {
                cy = top;
                touchOffsetX = 0;
                touchOffsetY = cy - y;
                break;
            }

            case RIGHT: {
                cx = right;
                touchOffsetX = cx - x;
                touchOffsetY = 0;
                break;
            }

            case BOTTOM: {
                cy = bottom;
                touchOffsetX = 0;
                touchOffsetY = cy - y;
                break;
            }

            // For CENTER the anchor is the window's midpoint, so the whole window follows the
            // finger.
            case CENTER: {
                cx = (right + left) / 2;
                cy = (top + bottom) / 2;
                touchOffsetX = cx - x;
                touchOffsetY = cy - y;
                break;
            }

            default: {
                touchOffsetX = 0;
                touchOffsetY = 0;
                break;
            }

        }

        return new Pair<>(touchOffsetX, touchOffsetY);

    }

    /**
     * The tests run in a fixed order and the first match wins, so a corner beats an edge where
     * their zones overlap.
     */
    public static Handle getPressedHandle(float x, float y, float left, float top, float right, float bottom, float targetRadius) {
        Handle pressedHandle = null;

        // Find the closest handle to the touch position.
        if (HandleUtil.isNearPoint(x, y, left, top, targetRadius)) {
            pressedHandle = Handle.TOP_LEFT;
        } else if (HandleUtil.isNearPoint(x, y, right, top, targetRadius)) {
            pressedHandle = Handle.TOP_RIGHT;
        } else if (HandleUtil.isNearPoint(x, y, left, bottom, targetRadius)) {
            pressedHandle = Handle.BOTTOM_LEFT;
        } else if (HandleUtil.isNearPoint(x, y, right, bottom, targetRadius)) {
            pressedHandle = Handle.BOTTOM_RIGHT;
        } else if (HandleUtil.isInsideRect(x, y, left, top, right, bottom) && HandleUtil.areGuidelinesHidden()) {
            // With guidelines hidden, any strictly inside point selects CENTER before the edges
            // are tested. A touch inside the window but within the edge band then moves the window
            // instead of resizing it.
            pressedHandle = Handle.CENTER;
        } else if (HandleUtil.isOnHorizontalEdge(x, y, left, right, top, targetRadius)) {
            pressedHandle = Handle.TOP;
        } else if (HandleUtil.isOnHorizontalEdge(x, y, left, right, bottom, targetRadius)) {
            pressedHandle = Handle.BOTTOM;
        } else if (HandleUtil.isOnVerticalEdge(x, y, left, top, bottom, targetRadius)) {
            pressedHandle = Handle.LEFT;
        } else if (HandleUtil.isOnVerticalEdge(x, y, right, top, bottom, targetRadius)) {
            pressedHandle = Handle.RIGHT;
        } else if (HandleUtil.isInsideRect(x, y, left, top, right, bottom) && !HandleUtil.areGuidelinesHidden()) {
            // With guidelines shown, an interior point reaches CENTER only after all four edge
            // bands have missed.
            pressedHandle = Handle.CENTER;
        }

        return pressedHandle;
    }

    public static boolean isInsideRect(float x, float y, float left, float top, float right, float bottom) {
        return x > left && x < right && y > top && y < bottom;
    }

    /**
     * Converts 24 dp to pixels for the current display, for example 72 px at density 3.
     */
    public static float getTargetRadius(Context context) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, context.getResources().getDisplayMetrics());
    }


}
