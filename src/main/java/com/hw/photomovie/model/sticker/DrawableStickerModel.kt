/*
 * Serializable name and path of a drawable sticker. rootPath holds the URI prefix for files in the
 * app's assets.
 */
package com.hw.photomovie.model.sticker

import java.io.Serializable

data class DrawableStickerModel(val name: String, val path: String) :
    Serializable {
    companion object {
         const val rootPath = "file:///android_asset/"
    }
}
