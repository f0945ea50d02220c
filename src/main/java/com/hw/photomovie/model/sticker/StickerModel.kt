/*
 * Serializable sticker entry with optional text and drawable content and a start and end time.
 * Mutable layout state is kept outside the constructor.
 */
package com.hw.photomovie.model.sticker

import android.graphics.Matrix
import java.io.Serializable

data class StickerModel(
    val id: Int,
    val textModel: TextStickerModel?,
    val stickerModel: DrawableStickerModel?,
    var startTime: Long,
    var endTime: Long
) : Serializable {
    /**
     * Properties declared in the body are excluded from equals, hashCode, toString and copy.
     */
    var matrix: Matrix? = null
     var height: Int=0
     var width: Int=0
     var newMatrix: Matrix? = null
     var tempX: Float = 0f
     var oldMatrix: Matrix? = null
     var isChangeRatio: Boolean=false
}
