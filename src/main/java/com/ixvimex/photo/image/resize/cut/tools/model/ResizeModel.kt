/*
 * Holds a target width and height as strings, compared by value.
 */
package com.ixvimex.photo.image.resize.cut.tools.model

data class ResizeModel(var mwidth: String, var mheight: String) {
    override fun toString(): String {
        return "ResizeModel(mwidth=$mwidth, mheight=$mheight)"
    }
}
