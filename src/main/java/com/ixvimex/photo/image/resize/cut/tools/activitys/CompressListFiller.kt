/*
 * Turns each source Media in mlist_Media into a Media_compress appended to mList_Save, carrying
 * over height, width, uri and sizewithextenc and picking an algorithmItems entry by MIME type.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import com.ixvimex.photo.image.resize.cut.tools.gallery.model.Media
import com.ixvimex.photo.image.resize.cut.tools.gallery.model.Media_compress
import com.ixvimex.photo.image.resize.cut.tools.`object`.algorithmItems
import com.ixvimex.photo.image.resize.cut.tools.`object`.mList_Save
import com.ixvimex.photo.image.resize.cut.tools.`object`.mlist_Media

class CompressListFiller {
    fun run() {
        val mlistMedia: List<Media> = mlist_Media
        // An empty source gives last = -1, so the loop is skipped and mList_Save is left
        // unchanged.
        val last = mlistMedia.size - 1
        if (last >= 0) {
            for (j in 0..last) {
                val media_main = mlistMedia[j]
                // Unlisted MIME types fall back to index 0, the same entry as image/jpg.
                val compress: String =
                    when (media_main.mmMIME_TYPE) {
                        "image/jpg" -> algorithmItems[0]
                        "image/png" -> algorithmItems[1]
                        "image/jpeg" -> algorithmItems[2]
                        "image/webp" -> algorithmItems[3]
                        else -> algorithmItems[0]
                    }
                // Entries are appended without clearing the list, so a second run duplicates every
                // item.
                mList_Save.add(
                    Media_compress(
                        compress,
                        media_main.height,
                        media_main.width,
                        uri = media_main.uri,
                        sizewithextenc = media_main.sizewithextenc,
                    ),
                )
            }
        }
    }
}
