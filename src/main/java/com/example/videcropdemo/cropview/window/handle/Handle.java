package com.example.videcropdemo.cropview.window.handle;

import android.graphics.Rect;

import com.example.videcropdemo.cropview.window.edge.Edge;

/**
 * The parts of the crop window a touch can drag: the corners, the sides and the middle (which
 * moves the whole window). updateCropWindow moves the Edges so the dragged part follows the touch,
 * inside the bounds and, with a fixed ratio, keeping width / height at that ratio.
 */
public enum Handle {
    TOP_LEFT(true, false, true, false),
    TOP_RIGHT(false, true, true, false),
    BOTTOM_LEFT(true, false, false, true),
    BOTTOM_RIGHT(false, true, false, true),
    LEFT(true, false, false, false),
    TOP(false, false, true, false),
    RIGHT(false, true, false, false),
    BOTTOM(false, false, false, true),
    CENTER(false, false, false, false);

    private final boolean movesLeft;
    private final boolean movesRight;
    private final boolean movesTop;
    private final boolean movesBottom;

    Handle(boolean movesLeft, boolean movesRight, boolean movesTop, boolean movesBottom) {
        this.movesLeft = movesLeft;
        this.movesRight = movesRight;
        this.movesTop = movesTop;
        this.movesBottom = movesBottom;
    }

    /**
     * @param x           where the dragged part should go (the touch plus the offset taken when
     *                    it was grabbed; for CENTER the window's new middle)
     * @param bounds      the area the window must stay in
     * @param aspectRatio width / height to keep, or 0 or less for a free window
     */
    public void updateCropWindow(float x, float y, Rect bounds, float aspectRatio) {
        float min = Edge.MIN_CROP_LENGTH_PX;
        if (this == CENTER) {
            float width = Edge.getWidth();
            float height = Edge.getHeight();
            float left = clamp(x - width / 2, bounds.left, bounds.right - width);
            float top = clamp(y - height / 2, bounds.top, bounds.bottom - height);
            Edge.LEFT.setCoordinate(left);
            Edge.RIGHT.setCoordinate(left + width);
            Edge.TOP.setCoordinate(top);
            Edge.BOTTOM.setCoordinate(top + height);
        } else if (aspectRatio <= 0) {
            if (movesLeft) {
                Edge.LEFT.setCoordinate(clamp(x, bounds.left, Edge.RIGHT.getCoordinate() - min));
            }
            if (movesRight) {
                Edge.RIGHT.setCoordinate(clamp(x, Edge.LEFT.getCoordinate() + min, bounds.right));
            }
            if (movesTop) {
                Edge.TOP.setCoordinate(clamp(y, bounds.top, Edge.BOTTOM.getCoordinate() - min));
            }
            if (movesBottom) {
                Edge.BOTTOM.setCoordinate(clamp(y, Edge.TOP.getCoordinate() + min, bounds.bottom));
            }
        } else if ((movesLeft || movesRight) && (movesTop || movesBottom)) {
            updateCorner(x, bounds, aspectRatio, min);
        } else if (movesLeft || movesRight) {
            float width = movesLeft
                    ? Edge.RIGHT.getCoordinate() - clamp(x, bounds.left, Edge.RIGHT.getCoordinate() - min)
                    : clamp(x, Edge.LEFT.getCoordinate() + min, bounds.right) - Edge.LEFT.getCoordinate();
            float height = Math.min(width / aspectRatio, bounds.height());
            width = height * aspectRatio;
            float middle = (Edge.TOP.getCoordinate() + Edge.BOTTOM.getCoordinate()) / 2;
            float top = clamp(middle - height / 2, bounds.top, bounds.bottom - height);
            if (movesLeft) {
                Edge.LEFT.setCoordinate(Edge.RIGHT.getCoordinate() - width);
            } else {
                Edge.RIGHT.setCoordinate(Edge.LEFT.getCoordinate() + width);
            }
            Edge.TOP.setCoordinate(top);
            Edge.BOTTOM.setCoordinate(top + height);
        } else {
            float height = movesTop
                    ? Edge.BOTTOM.getCoordinate() - clamp(y, bounds.top, Edge.BOTTOM.getCoordinate() - min)
                    : clamp(y, Edge.TOP.getCoordinate() + min, bounds.bottom) - Edge.TOP.getCoordinate();
            float width = Math.min(height * aspectRatio, bounds.width());
            height = width / aspectRatio;
            float middle = (Edge.LEFT.getCoordinate() + Edge.RIGHT.getCoordinate()) / 2;
            float left = clamp(middle - width / 2, bounds.left, bounds.right - width);
            if (movesTop) {
                Edge.TOP.setCoordinate(Edge.BOTTOM.getCoordinate() - height);
            } else {
                Edge.BOTTOM.setCoordinate(Edge.TOP.getCoordinate() + height);
            }
            Edge.LEFT.setCoordinate(left);
            Edge.RIGHT.setCoordinate(left + width);
        }
    }

    /** The opposite corner stays put; the width follows x and the height follows the width. */
    private void updateCorner(float x, Rect bounds, float aspectRatio, float min) {
        float anchorX = movesLeft ? Edge.RIGHT.getCoordinate() : Edge.LEFT.getCoordinate();
        float anchorY = movesTop ? Edge.BOTTOM.getCoordinate() : Edge.TOP.getCoordinate();
        float width = movesLeft
                ? anchorX - clamp(x, bounds.left, anchorX - min)
                : clamp(x, anchorX + min, bounds.right) - anchorX;
        float room = movesTop ? anchorY - bounds.top : bounds.bottom - anchorY;
        float height = width / aspectRatio;
        if (height > room) {
            height = room;
            width = height * aspectRatio;
        }
        if (movesLeft) {
            Edge.LEFT.setCoordinate(anchorX - width);
        } else {
            Edge.RIGHT.setCoordinate(anchorX + width);
        }
        if (movesTop) {
            Edge.TOP.setCoordinate(anchorY - height);
        } else {
            Edge.BOTTOM.setCoordinate(anchorY + height);
        }
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }
}
