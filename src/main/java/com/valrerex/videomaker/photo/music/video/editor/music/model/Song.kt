/*
 * Serializable record of an audio track's metadata and content Uri, with a mutable selection flag.
 */
package com.valrerex.videomaker.photo.music.video.editor.music.model

import android.net.Uri
import java.io.Serializable

data class Song(
    var id: Long,
    var title: String,
    var artist: String,
    var size: Int,
    var duration: Int,
    var imagePath: Uri?,
    var path: Uri
) :
    Serializable {

    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore this flag.
     */
    var isSelected = false

}
