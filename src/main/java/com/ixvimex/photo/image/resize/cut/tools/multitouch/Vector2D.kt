package com.ixvimex.photo.image.resize.cut.tools.multitouch

import android.graphics.PointF
import kotlin.math.atan2

/**
 * A span between two fingers; getAngle gives the turn from one span to the other in degrees.
 */
class Vector2D : PointF() {

    companion object {
        @JvmStatic
        fun getAngle(vector1: Vector2D, vector2: Vector2D): Float {
            val from = atan2(vector1.y.toDouble(), vector1.x.toDouble())
            val to = atan2(vector2.y.toDouble(), vector2.x.toDouble())
            return Math.toDegrees(to - from).toFloat()
        }
    }
}
