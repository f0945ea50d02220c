/*
 * A shared singleton callback that takes an Int and ignores it.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

internal object ActionCallback : (Int) -> Unit {
    // Intentionally does nothing
    override fun invoke(p1: Int) {
    }

}
