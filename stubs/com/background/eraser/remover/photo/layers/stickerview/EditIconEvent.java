// Replacement for this app's StickerView EditIconEvent: the icon reports an edit request for the current sticker.
package com.background.eraser.remover.photo.layers.stickerview;

import android.view.MotionEvent;

public class EditIconEvent implements StickerIconEvent {
    @Override
    public void onActionUp(StickerView stickerView, MotionEvent event) {
        if (stickerView.getCurrentSticker() != null) {
            stickerView.getOnStickerOperationListener().onStickerEditClicked(stickerView.getCurrentSticker());
        }
    }
}
