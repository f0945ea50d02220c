/*
 * Immutable record of one audio track that SongManager builds from a MediaStore row.
 */
package com.ixvimex.photo.image.resize.cut.tools.mp3cut

data class SongDetailsModel(
    val mCoverimagePath : String?,
    val songName: String,
    val songDuration: String,
    val songId : String,
    val songPath : String,
    val songSize : Double
)
