/*
 * Keeps the crop window rectangle and its minimum and maximum size limits, and sorts a touch point
 * into the part of the window it grabs so a CropWindowMoveHandler can be built for the drag. Each
 * size limit is the stricter of a window limit and a result limit divided by the current scale.
 * Both setOptions and setMaxSizeAndScale should run before the min and max getters are read.
 * getMoveHandler uses getOvalMoveType for the oval shape and getRectMoveType otherwise, and both
 * read the cropWindowRect that setCropWindowRect fills.
 */
package com.brilaria.cropper;

import android.graphics.RectF;

public final class CropWindowHelper {
  public float maxCropResultHeight;
  public float maxCropResultWidth;
  public float maxCropWindowHeight;
  public float maxCropWindowWidth;
  public float minCropResultHeight;
  public float minCropResultWidth;
  public float minCropWindowHeight;
  public float minCropWindowWidth;
  /**
   * cropWindowRect is the live window that setCropWindowRect copies into; tempCropRect is a
   * scratch rectangle handed out by getCropRectCopy.
   */
  public final RectF cropWindowRect = new RectF();
  public final RectF tempCropRect = new RectF();
  public float scaleX = 1.0f;
  public float scaleY = 1.0f;

  /**
   * The comparisons are strict, so a point lying exactly on a side is not inside.
   */
  public static boolean isInside(float x, float y, float left, float top, float right, float bottom) {
    return x > left && x < right && y > top && y < bottom;
  }

  /**
   * The zone is a square of half-size radius around (cornerX, cornerY), not a circle.
   */
  public static boolean isNearCorner(float x, float y, float cornerX, float cornerY, float radius) {
    return Math.abs(x - cornerX) <= radius && Math.abs(y - cornerY) <= radius;
  }

  /**
   * Only counts x strictly between left and right, so the corner checks must run first to catch touches
   * at the ends of the edge.
   */
  public static boolean isNearHorizontalEdge(float x, float y, float left, float right, float edgeY, float radius) {
    return x > left && x < right && Math.abs(y - edgeY) <= radius;
  }

  public static boolean isNearVerticalEdge(float x, float y, float edgeX, float top, float bottom, float radius) {
    return Math.abs(x - edgeX) <= radius && y > top && y < bottom;
  }

  /**
   * Returns the same tempCropRect object on every call, so a later call overwrites what an earlier
   * caller received; copy it if it must be kept.
   */
  public RectF getCropRectCopy() {
    this.tempCropRect.set(this.cropWindowRect);
    return this.tempCropRect;
  }

  public float getScaleX() {
    return this.scaleX;
  }

  public float getScaleY() {
    return this.scaleY;
  }

  /**
   * Example: minCropWindowWidth 50, minCropResultWidth 200 and scaleX 2 give max(50, 100) = 100. A
   * scaleX of zero makes the division infinite.
   */
  public float getMinCropWidth() {
    return Math.max(this.minCropWindowWidth, this.minCropResultWidth / this.scaleX);
  }

  /**
   * Example: maxCropWindowWidth 800, maxCropResultWidth 1000 and scaleX 2 give min(800, 500) =
   * 500.
   */
  public float getMaxCropWidth() {
    return Math.min(this.maxCropWindowWidth, this.maxCropResultWidth / this.scaleX);
  }

  public float getMinCropHeight() {
    return Math.max(this.minCropWindowHeight, this.minCropResultHeight / this.scaleY);
  }

  public float getMaxCropHeight() {
    return Math.min(this.maxCropWindowHeight, this.maxCropResultHeight / this.scaleY);
  }

  public void setCropWindowRect(RectF rectF) {
    this.cropWindowRect.set(rectF);
  }

  /**
   * The scale factors start at 1, so until this runs the result limits are used undivided by the
   * getters.
   */
  public void setMaxSizeAndScale(float maxWidth, float maxHeight, float scaleX, float scaleY) {
    this.maxCropWindowWidth = maxWidth;
    this.maxCropWindowHeight = maxHeight;
    this.scaleX = scaleX;
    this.scaleY = scaleY;
  }

  public void setMaxResultSize(int maxWidth, int maxHeight) {
    this.maxCropResultWidth = maxWidth;
    this.maxCropResultHeight = maxHeight;
  }

  public void setMinResultSize(int minWidth, int minHeight) {
    this.minCropResultWidth = minWidth;
    this.minCropResultHeight = minHeight;
  }

  public void setOptions(YCropImageOptions yCropImageOptions) {
    this.minCropWindowWidth = yCropImageOptions.minCropWindowWidth;
    this.minCropWindowHeight = yCropImageOptions.minCropWindowHeight;
    this.minCropResultWidth = yCropImageOptions.minCropResultWidth;
    this.minCropResultHeight = yCropImageOptions.minCropResultHeight;
    this.maxCropResultWidth = yCropImageOptions.maxCropResultWidth;
    this.maxCropResultHeight = yCropImageOptions.maxCropResultHeight;
  }

  /**
   * A side of exactly 100 still counts as large enough. The threshold is fixed and does not use
   * the min size getters.
   */
  public boolean isLargeEnough() {
    return !(this.cropWindowRect.width() < 100.0f) && !(this.cropWindowRect.height() < 100.0f);
  }

  public final boolean isTooSmall() {
    return !isLargeEnough();
  }

  /**
   * Returns null when the touch grabs nothing. The touch radius is ignored for the oval shape.
   */
  public CropWindowMoveHandler getMoveHandler(float x, float y, float touchRadius, YCropImageView.CropShape cropShape) {
    CropWindowMoveHandler.Type moveType = cropShape == YCropImageView.CropShape.OVAL ? getOvalMoveType(x, y) : getRectMoveType(x, y, touchRadius);
    if (moveType != null) {
      // The handler receives this helper and the touch point where the drag started.
      return new CropWindowMoveHandler(moveType, this, x, y);
    }
    return null;
  }

  // Splits the bounds into outer bands of one sixth on each side and a center region.
  public final CropWindowMoveHandler.Type getOvalMoveType(float x, float y) {
    // Example: a window at left 0 with width 600 gives bands of 100, so x below 100 is the left
    // column, x below 500 the middle, and anything else the right. Points outside the window still
    // fall into an outer band, so this never returns null.
    float width = this.cropWindowRect.width() / 6.0f;
    float left = this.cropWindowRect.left;
    float height = this.cropWindowRect.height() / 6.0f;
    float top = this.cropWindowRect.top;
    float topBandEnd = top + height;
    float bottomBandStart = top + (height * 5.0f);
    return x < left + width ? y < topBandEnd ? CropWindowMoveHandler.Type.TOP_LEFT : y < bottomBandStart ? CropWindowMoveHandler.Type.LEFT : CropWindowMoveHandler.Type.BOTTOM_LEFT : x < left + (width * 5.0f) ? y < topBandEnd ? CropWindowMoveHandler.Type.TOP : y < bottomBandStart ? CropWindowMoveHandler.Type.CENTER : CropWindowMoveHandler.Type.BOTTOM : y < topBandEnd ? CropWindowMoveHandler.Type.TOP_RIGHT : y < bottomBandStart ? CropWindowMoveHandler.Type.RIGHT : CropWindowMoveHandler.Type.BOTTOM_RIGHT;
  }

  // Corners first; a small window prefers the center over its edges, a large one the edges over the center.
  public final CropWindowMoveHandler.Type getRectMoveType(float x, float y, float touchRadius) {
    RectF rect = this.cropWindowRect;
    // Example: with window (0, 0, 300, 300) and radius 24, a touch at (10, 5) is within 24 of the
    // top-left corner on both axes and returns TOP_LEFT before any edge test runs.
    if (isNearCorner(x, y, rect.left, rect.top, touchRadius)) {
      return CropWindowMoveHandler.Type.TOP_LEFT;
    }
    if (isNearCorner(x, y, rect.right, rect.top, touchRadius)) {
      return CropWindowMoveHandler.Type.TOP_RIGHT;
    }
    if (isNearCorner(x, y, rect.left, rect.bottom, touchRadius)) {
      return CropWindowMoveHandler.Type.BOTTOM_LEFT;
    }
    if (isNearCorner(x, y, rect.right, rect.bottom, touchRadius)) {
      return CropWindowMoveHandler.Type.BOTTOM_RIGHT;
    }
    // When either side is under 100, any strictly interior touch moves the whole window, even one
    // within the touch radius of an edge.
    if (isInside(x, y, rect.left, rect.top, rect.right, rect.bottom) && isTooSmall()) {
      return CropWindowMoveHandler.Type.CENTER;
    }
    if (isNearHorizontalEdge(x, y, rect.left, rect.right, rect.top, touchRadius)) {
      return CropWindowMoveHandler.Type.TOP;
    }
    if (isNearHorizontalEdge(x, y, rect.left, rect.right, rect.bottom, touchRadius)) {
      return CropWindowMoveHandler.Type.BOTTOM;
    }
    if (isNearVerticalEdge(x, y, rect.left, rect.top, rect.bottom, touchRadius)) {
      return CropWindowMoveHandler.Type.LEFT;
    }
    if (isNearVerticalEdge(x, y, rect.right, rect.top, rect.bottom, touchRadius)) {
      return CropWindowMoveHandler.Type.RIGHT;
    }
    // Reached only for large windows and for touches away from corners and edges. A touch outside
    // every zone returns null.
    if (isInside(x, y, rect.left, rect.top, rect.right, rect.bottom) && !isTooSmall()) {
      return CropWindowMoveHandler.Type.CENTER;
    }
    return null;
  }
}
