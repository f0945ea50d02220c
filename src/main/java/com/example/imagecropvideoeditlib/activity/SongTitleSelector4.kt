/*
 * Returns a song's title, which may be null, for use as a comparable key.
 */
package com.example.imagecropvideoeditlib.activity

import com.valrerex.videomaker.photo.music.video.editor.music.model.MusicPass

object SongTitleSelector4 : (MusicPass) -> Comparable<*>? {
    override fun invoke(audioItem: MusicPass): String? {
        return audioItem.title
    }
}
