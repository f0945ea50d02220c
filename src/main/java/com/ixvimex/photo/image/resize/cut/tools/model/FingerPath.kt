/*
 * Pairs a drawn Path with the Paint it is drawn with.
 */
package com.ixvimex.photo.image.resize.cut.tools.model

import android.graphics.Paint
import android.graphics.Path

data class FingerPath(var mPath: Path , var mPaint: Paint) {
    override fun toString(): String {
        return "FingerPath(mPath=$mPath, mPaint=$mPaint)"
    }
}
