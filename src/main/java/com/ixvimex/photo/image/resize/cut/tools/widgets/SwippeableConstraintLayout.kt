/*
 * A ConstraintLayout that passes its own touch events to a GestureDetector supplied from outside.
 * setGestureDetector must be called before the first touch reaches this layout.
 */
package com.ixvimex.photo.image.resize.cut.tools.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent

import androidx.constraintlayout.widget.ConstraintLayout

class SwippeableConstraintLayout : ConstraintLayout {
    @JvmField
    var gestureDetector: GestureDetector? = null

    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    )

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // The detector's result decides whether this layout keeps receiving the rest of the
        // gesture after the down event.
        return gestureDetector!!.onTouchEvent(event)
    }

    fun setGestureDetector(gestureDetector: GestureDetector?) {
        this.gestureDetector = gestureDetector
    }
}
