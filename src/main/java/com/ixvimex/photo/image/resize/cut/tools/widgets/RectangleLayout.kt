/*
 * A ConstraintLayout whose height is measured from the width it is offered rather than from its
 * own height spec.
 */
package com.ixvimex.photo.image.resize.cut.tools.widgets

import android.content.Context
import android.util.AttributeSet

import androidx.constraintlayout.widget.ConstraintLayout

class RectangleLayout : ConstraintLayout {
    constructor(context: Context?) : super(context!!)
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    )

    // Measures with the width spec for both dimensions, keeping the layout square
    public override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // For example, an exact width of 300px is also passed as the height spec, so the children
        // are laid out in a 300×300 box.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
    }
}
