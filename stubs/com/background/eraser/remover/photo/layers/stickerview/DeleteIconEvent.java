// Replacement for the StickerView library's DeleteIconEvent: the icon removes the current sticker.
package com.background.eraser.remover.photo.layers.stickerview;

import android.view.MotionEvent;

public class DeleteIconEvent implements StickerIconEvent {
    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        stickerView.removeCurrentSticker();
    }
}
