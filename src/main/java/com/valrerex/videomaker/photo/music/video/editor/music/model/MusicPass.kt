/*
 * Serializable holder for a music track's title, path and artist, with edit and original paths
 * assigned after construction.
 */
package com.valrerex.videomaker.photo.music.video.editor.music.model

import java.io.Serializable

data class MusicPass(
    var title: String,
    var path: String,
    var artist: String = ""
) :
    Serializable {

    var editPath = ""
    var originalPath = ""

}
