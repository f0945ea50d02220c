// Replacement for the StickerView library's StickerIconEvent: what a BitmapStickerIcon does when it is touched.
package com.background.eraser.remover.photo.layers.stickerview;

import android.view.MotionEvent;

public interface StickerIconEvent {
    default void onActionDown(StickerView stickerView, MotionEvent event) {
    }

    default void onActionMove(StickerView stickerView, MotionEvent event) {
    }

    default void onActionUp(StickerView stickerView, MotionEvent event) {
    }
}
