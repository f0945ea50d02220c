/*
 * Holds a music path with start and end times defaulting to zero.
 */
package com.example.imagecropvideoeditlib.model

data class MusicModel(
    var path: String,
    var startTime: Long = 0L,
    var endTime: Long = 0L
) {
    /**
     * Declared in the body, so equals, hashCode and copy ignore it.
     */
    var isSelect: Boolean = false
}
