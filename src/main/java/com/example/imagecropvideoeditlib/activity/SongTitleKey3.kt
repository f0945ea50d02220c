/*
 * Returns each song's title as a comparison key for sorting, and null titles pass through.
 */
package com.example.imagecropvideoeditlib.activity

import com.valrerex.videomaker.photo.music.video.editor.music.model.MusicPass

object SongTitleKey3 : Function1<MusicPass, Comparable<*>?> {
    override fun invoke(it: MusicPass): Comparable<*>? {
        return it.title
    }
}
