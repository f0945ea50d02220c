package com.ixvimex.photo.image.resize.cut.tools.interfaces

/** Told the soft keyboard's height in pixels (0 when closed) and the screen orientation. */
interface KeyboardHeightObserver {
    fun onKeyboardHeightChanged(height: Int, orientation: Int)
}
