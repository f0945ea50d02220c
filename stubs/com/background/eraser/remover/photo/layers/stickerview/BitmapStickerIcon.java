// Replacement for the StickerView library's BitmapStickerIcon: a round handle drawn at one corner of the
// selected sticker (gravity 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right) that runs its event.
package com.background.eraser.remover.photo.layers.stickerview;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;

public class BitmapStickerIcon {
    private final Drawable drawable;
    private final int gravity;
    private float iconRadius = 30f;
    private StickerIconEvent iconEvent;
    float x, y;

    public BitmapStickerIcon(Drawable drawable, int gravity) {
        this.drawable = drawable;
        this.gravity = gravity;
    }

    public StickerIconEvent getIconEvent() { return iconEvent; }

    public void setIconEvent(StickerIconEvent iconEvent) { this.iconEvent = iconEvent; }

    public float getIconRadius() { return iconRadius; }

    public void setIconRadius(float iconRadius) { this.iconRadius = iconRadius; }

    int getGravity() { return gravity; }

    void draw(Canvas canvas, Paint background) {
        canvas.drawCircle(x, y, iconRadius, background);
        if (drawable != null) {
            int r = Math.round(iconRadius * 0.7f);
            drawable.setBounds(Math.round(x) - r, Math.round(y) - r, Math.round(x) + r, Math.round(y) + r);
            drawable.draw(canvas);
        }
    }

    boolean hit(float px, float py) {
        float dx = px - x, dy = py - y;
        // Hits within √1.5 ≈ 1.22 radii, about 37 px at the default 30; the library accepts
        // touches within twice the radius.
        return dx * dx + dy * dy <= iconRadius * iconRadius * 1.5f;
    }
}
