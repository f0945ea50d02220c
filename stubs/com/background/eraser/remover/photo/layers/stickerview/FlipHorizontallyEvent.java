// Replacement for the StickerView library's FlipHorizontallyEvent: the icon mirrors the current sticker.
package com.background.eraser.remover.photo.layers.stickerview;

import android.view.MotionEvent;

public class FlipHorizontallyEvent implements StickerIconEvent {
    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.flipCurrentSticker();
    }
}
