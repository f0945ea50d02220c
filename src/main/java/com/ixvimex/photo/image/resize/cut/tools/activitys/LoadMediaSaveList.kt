/*
 * Builds one Media_compress entry in the shared save list for each item in mlist_Media, in the
 * same order. Each entry copies the item's height, width, uri and size text, along with an
 * algorithmItems label chosen from the item's MIME type.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import com.ixvimex.photo.image.resize.cut.tools.gallery.model.Media_compress

import com.ixvimex.photo.image.resize.cut.tools.`object`.algorithmItems
import com.ixvimex.photo.image.resize.cut.tools.`object`.mList_Save
import com.ixvimex.photo.image.resize.cut.tools.`object`.mlist_Media

class LoadMediaSaveList : Runnable {
    override fun run() {

        var mimageType: String
        // When mlist_Media is empty, jMax is -1 and nothing is added.
        val jMax = mlist_Media.size - 1
        if (jMax >= 0) {
            var j = 0
            while (true) {
                // "image/jpg" maps to index 0, "image/png" to 1, "image/jpeg" to 2 and
                // "image/webp" to 3; any other type also falls back to index 0.
                mimageType = if (mlist_Media[j].mmMIME_TYPE == "image/jpg") {
                    algorithmItems[0]
                } else if (mlist_Media[j].mmMIME_TYPE == "image/png") {
                    algorithmItems[1]

                } else if (mlist_Media[j].mmMIME_TYPE == "image/jpeg") {
                    algorithmItems[2]
                } else if (mlist_Media[j].mmMIME_TYPE == "image/webp") {
                    algorithmItems[3]
                } else {
                    algorithmItems[0]
                }
                // This appends without clearing, so a second run doubles the list, and the size
                // check in ApplyMimeTypeToAll then fails.
                mList_Save.add(

                    Media_compress(
                        mimageType,
                        mlist_Media[j].height,
                        mlist_Media[j].width,
                        uri = mlist_Media[j].uri,
                        sizewithextenc = mlist_Media[j].sizewithextenc
                    )
                )

                // The loop stops after index jMax, so every index from 0 to jMax is visited
                // exactly once.
                if (j == jMax) {
                    break
                } else {
                    j++
                }
            }
        }
    }
}
