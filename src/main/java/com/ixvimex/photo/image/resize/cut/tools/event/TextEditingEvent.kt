package com.ixvimex.photo.image.resize.cut.tools.event

import android.app.Activity
import android.view.MotionEvent
import androidx.fragment.app.FragmentManager
import com.background.eraser.remover.photo.layers.stickerview.StickerIconEvent
import com.background.eraser.remover.photo.layers.stickerview.StickerView

/** The edit icon of a text sticker: lifting the finger on it asks the screen to edit the text. */
class TextEditingEvent(
    val activity: Activity,
    val fragmentManager: FragmentManager,
    private val onActionUp: OnActionUp
) : StickerIconEvent {

    interface OnActionUp {
        fun onActionUp()
    }

    override fun onActionUp(stickerView: StickerView?, event: MotionEvent?) {
        onActionUp.onActionUp()
    }
}
