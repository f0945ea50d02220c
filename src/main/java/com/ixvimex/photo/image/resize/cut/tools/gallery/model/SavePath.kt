package com.ixvimex.photo.image.resize.cut.tools.gallery.model

/** Folder for pictures taken from the gallery; DEFAULT is the "Camera" folder. */
class SavePath(val path: String) {
    companion object {
        @JvmField
        val DEFAULT = SavePath("Camera")
    }
}
