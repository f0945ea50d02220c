// Replacement for FancyCoverFlow (renamed package com.dalong.francyconverflow, not served): a Gallery whose items
// away from the centre are faded, desaturated, scaled down and rotated, in proportion to their distance.
package com.dalong.francyconverflow;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

@SuppressWarnings("deprecation")
public class FancyCoverFlow extends Gallery {

    /** Action distance that makes the full effect apply at half the view's width from its centre. */
    public static final int ACTION_DISTANCE_AUTO = Integer.MAX_VALUE;

    private final Camera camera = new Camera();
    private final Paint saturationPaint = new Paint();
    private final ColorMatrix colorMatrix = new ColorMatrix();
    private float unselectedAlpha = 1f, unselectedSaturation = 1f, unselectedScale = 1f, scaleDownGravity = 0.5f;
    private int maxRotation, actionDistance = ACTION_DISTANCE_AUTO;

    public FancyCoverFlow(Context context) {
        this(context, null);
    }

    public FancyCoverFlow(Context context, AttributeSet attrs) {
        // XML attributes are ignored here; the library's constructor reads its unselected alpha,
        // saturation, scale, maximum rotation and scale-down gravity attributes from attrs.
        super(context, attrs);
        setStaticTransformationsEnabled(true);
    }

    @Override
    public void setUnselectedAlpha(float unselectedAlpha) {
        this.unselectedAlpha = unselectedAlpha;
    }

    public void setUnselectedSaturation(float unselectedSaturation) {
        this.unselectedSaturation = unselectedSaturation;
    }

    public void setUnselectedScale(float unselectedScale) {
        this.unselectedScale = unselectedScale;
    }

    public void setMaxRotation(int maxRotation) {
        this.maxRotation = maxRotation;
    }

    /** Where items shrink towards: 0 top, 0.5 centre, 1 bottom. */
    public void setScaleDownGravity(float scaleDownGravity) {
        this.scaleDownGravity = scaleDownGravity;
    }

    public void setActionDistance(int actionDistance) {
        this.actionDistance = actionDistance;
    }

    /** 0 for the centred item, rising to 1 (signed by side) at the action distance. */
    private float effect(View child) {
        float distance = actionDistance == ACTION_DISTANCE_AUTO ? getWidth() / 2f : actionDistance;
        if (distance <= 0) return 0;
        float offset = (child.getLeft() + child.getWidth() / 2f) - getWidth() / 2f;
        return Math.max(-1f, Math.min(1f, offset / distance));
    }

    @Override
    protected boolean getChildStaticTransformation(View child, Transformation t) {
        float effect = effect(child), amount = Math.abs(effect);
        t.clear();
        t.setTransformationType(Transformation.TYPE_BOTH);
        t.setAlpha(1f - (1f - unselectedAlpha) * amount);
        Matrix m = t.getMatrix();
        float cx = child.getWidth() / 2f, cy = child.getHeight() * scaleDownGravity;
        if (maxRotation != 0) {
            camera.save();
            camera.rotateY(-maxRotation * effect);
            camera.getMatrix(m);
            camera.restore();
            m.preTranslate(-cx, -child.getHeight() / 2f);
            m.postTranslate(cx, child.getHeight() / 2f);
        }
        float scale = 1f - (1f - unselectedScale) * amount;
        m.postScale(scale, scale, cx, cy);
        return true;
    }

    @Override
    protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
        float amount = Math.abs(effect(child));
        if (unselectedSaturation >= 1f || amount == 0) return super.drawChild(canvas, child, drawingTime);
        colorMatrix.setSaturation(1f - (1f - unselectedSaturation) * amount);
        saturationPaint.setColorFilter(new ColorMatrixColorFilter(colorMatrix));
        // Desaturates any child through a filtered layer; the library instead casts each child to
        // its FancyCoverFlowItemWrapper and sets saturation there, so it needs wrapped items.
        int save = canvas.saveLayer(child.getLeft(), child.getTop(), child.getRight(), child.getBottom(), saturationPaint);
        boolean result = super.drawChild(canvas, child, drawingTime);
        canvas.restoreToCount(save);
        return result;
    }

    public static class LayoutParams extends Gallery.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
