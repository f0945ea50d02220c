package com.brilaria.cropper;

import android.graphics.RectF;

/**
 * Holds the crop window rectangle and its size limits, and maps a touch point to the part of the
 * window it grabs.
 */
public final class CropWindowHelper {
  public float maxCropResultHeight;
  public float maxCropResultWidth;
  public float maxCropWindowHeight;
  public float maxCropWindowWidth;
  public float minCropResultHeight;
  public float minCropResultWidth;
  public float minCropWindowHeight;
  public float minCropWindowWidth;
  public final RectF cropWindowRect = new RectF();
  public final RectF tempCropRect = new RectF();
  public float scaleX = 1.0f;
  public float scaleY = 1.0f;

  /**
   * Argument order is (x, y, left, top, right, bottom). The bounds are strict, so a point exactly
   * on an edge is not inside.
   */
  public static boolean isInside(float f, float f2, float f3, float f4, float f5, float f6) {
    return f > f3 && f < f5 && f2 > f4 && f2 < f6;
  }

  /**
   * The zone is a square of half-size f5 around (f3, f4), not a circle.
   */
  public static boolean isNearCorner(float f, float f2, float f3, float f4, float f5) {
    return Math.abs(f - f3) <= f5 && Math.abs(f2 - f4) <= f5;
  }

  /**
   * Only counts x strictly between f3 and f4, so the corner checks must run first to catch touches
   * at the ends of the edge.
   */
  public static boolean isNearHorizontalEdge(float f, float f2, float f3, float f4, float f5, float f6) {
    return f > f3 && f < f4 && Math.abs(f2 - f5) <= f6;
  }

  public static boolean isNearVerticalEdge(float f, float f2, float f3, float f4, float f5, float f6) {
    return Math.abs(f - f3) <= f6 && f2 > f4 && f2 < f5;
  }

  /**
   * Returns the shared temp rect and not a new one. Each call overwrites it, so a caller that
   * keeps it sees the next call's values.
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
   * Result limits are in image pixels; dividing by the scale turns them into view units before the
   * comparison. For example, minCropResultWidth 200 with scaleX 2 gives 100, so with
   * minCropWindowWidth 50 the minimum is 100.
   */
  public float getMinCropWidth() {
    return Math.max(this.minCropWindowWidth, this.minCropResultWidth / this.scaleX);
  }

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

  public void setMaxSizeAndScale(float f, float f2, float f3, float f4) {
    this.maxCropWindowWidth = f;
    this.maxCropWindowHeight = f2;
    this.scaleX = f3;
    this.scaleY = f4;
  }

  public void setMaxResultSize(int i, int i2) {
    this.maxCropResultWidth = i;
    this.maxCropResultHeight = i2;
  }

  public void setMinResultSize(int i, int i2) {
    this.minCropResultWidth = i;
    this.minCropResultHeight = i2;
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
   * Both sides must be at least 100 view units. A 100 x 99 window already counts as too small.
   */
  public boolean isLargeEnough() {
    return !(this.cropWindowRect.width() < 100.0f) && !(this.cropWindowRect.height() < 100.0f);
  }

  public final boolean isTooSmall() {
    return !isLargeEnough();
  }

  /**
   * Returns null when the touch grabs nothing. The touch radius f3 is ignored for the oval shape.
   */
  public CropWindowMoveHandler getMoveHandler(float f, float f2, float f3, YCropImageView.CropShape cropShape) {
    CropWindowMoveHandler.Type rectMoveType = cropShape == YCropImageView.CropShape.OVAL ? getOvalMoveType(f, f2) : getRectMoveType(f, f2, f3);
    if (rectMoveType != null) {
      return new CropWindowMoveHandler(rectMoveType, this, f, f2);
    }
    return null;
  }

  // Splits the bounds into outer bands of one sixth on each side and a center region.
  public final CropWindowMoveHandler.Type getOvalMoveType(float f, float f2) {
    float width = this.cropWindowRect.width() / 6.0f;
    float f3 = this.cropWindowRect.left;
    float height = this.cropWindowRect.height() / 6.0f;
    float f4 = this.cropWindowRect.top;
    float f5 = f4 + height;
    float f6 = f4 + (height * 5.0f);
    // Any point maps to a region, even one far outside the window, so the oval path never returns
    // null. For example, with width 60 the band is 10: x below left+10 is the left column, below
    // left+50 the middle, and anything else the right.
    return f < f3 + width ? f2 < f5 ? CropWindowMoveHandler.Type.TOP_LEFT : f2 < f6 ? CropWindowMoveHandler.Type.LEFT : CropWindowMoveHandler.Type.BOTTOM_LEFT : f < f3 + (width * 5.0f) ? f2 < f5 ? CropWindowMoveHandler.Type.TOP : f2 < f6 ? CropWindowMoveHandler.Type.CENTER : CropWindowMoveHandler.Type.BOTTOM : f2 < f5 ? CropWindowMoveHandler.Type.TOP_RIGHT : f2 < f6 ? CropWindowMoveHandler.Type.RIGHT : CropWindowMoveHandler.Type.BOTTOM_RIGHT;
  }

  // Corners first; a small window prefers the center over its edges, a large one the edges over the center.
  public final CropWindowMoveHandler.Type getRectMoveType(float f, float f2, float f3) {
    RectF rectF = this.cropWindowRect;
    if (isNearCorner(f, f2, rectF.left, rectF.top, f3)) {
      return CropWindowMoveHandler.Type.TOP_LEFT;
    }
    RectF rectF2 = this.cropWindowRect;
    if (isNearCorner(f, f2, rectF2.right, rectF2.top, f3)) {
      return CropWindowMoveHandler.Type.TOP_RIGHT;
    }
    RectF rectF3 = this.cropWindowRect;
    if (isNearCorner(f, f2, rectF3.left, rectF3.bottom, f3)) {
      return CropWindowMoveHandler.Type.BOTTOM_LEFT;
    }
    RectF rectF4 = this.cropWindowRect;
    if (isNearCorner(f, f2, rectF4.right, rectF4.bottom, f3)) {
      return CropWindowMoveHandler.Type.BOTTOM_RIGHT;
    }
    RectF rectF5 = this.cropWindowRect;
    // For a small window, center is tested before the edges; otherwise the edge zones would cover
    // most of the interior and it could not be dragged.
    if (isInside(f, f2, rectF5.left, rectF5.top, rectF5.right, rectF5.bottom) && isTooSmall()) {
      return CropWindowMoveHandler.Type.CENTER;
    }
    RectF rectF6 = this.cropWindowRect;
    if (isNearHorizontalEdge(f, f2, rectF6.left, rectF6.right, rectF6.top, f3)) {
      return CropWindowMoveHandler.Type.TOP;
    }
    RectF rectF7 = this.cropWindowRect;
    if (isNearHorizontalEdge(f, f2, rectF7.left, rectF7.right, rectF7.bottom, f3)) {
      return CropWindowMoveHandler.Type.BOTTOM;
    }
    RectF rectF8 = this.cropWindowRect;
    if (isNearVerticalEdge(f, f2, rectF8.left, rectF8.top, rectF8.bottom, f3)) {
      return CropWindowMoveHandler.Type.LEFT;
    }
    RectF rectF9 = this.cropWindowRect;
    if (isNearVerticalEdge(f, f2, rectF9.right, rectF9.top, rectF9.bottom, f3)) {
      return CropWindowMoveHandler.Type.RIGHT;
    }
    RectF rectF10 = this.cropWindowRect;
    // This is the last check, and null means the touch is on nothing.
    if (isInside(f, f2, rectF10.left, rectF10.top, rectF10.right, rectF10.bottom) && !isTooSmall()) {
      return CropWindowMoveHandler.Type.CENTER;
    }
    return null;
  }
}
