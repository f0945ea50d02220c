/*
 * Serializable text sticker settings with a default font asset path and black as the default
 * colour.
 */
package com.hw.photomovie.model.sticker

import android.graphics.Color
import androidx.annotation.ColorInt
import java.io.Serializable

data class TextStickerModel(
     var text: String,
     var size: Float,
     val font: String = "font/1.ttf",
     @ColorInt
     var color: Int = Color.BLACK
) : Serializable {
    /**
     * Declared in the body, so it is excluded from equals and copy.
     */
    var textSizeInPx: Float=0f
}
