/*
 * Sets the given MIME type string on every entry of the shared save list, and only when that list
 * is non-empty.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import com.ixvimex.photo.image.resize.cut.tools.`object`.mList_Save
import com.ixvimex.photo.image.resize.cut.tools.`object`.mlist_Media

class ApplyMimeTypeToAll (private val name: String) : Runnable {
    override fun run() {
        // This skips the whole update whenever the save list and mlist_Media differ in size.
        if (mList_Save==null || mList_Save.size == 0 || mlist_Media.size != mList_Save.size) {
            return
        }
        for (mediaCompress in mList_Save) {
            mediaCompress.mmMIME_TYPE = name
        }
    }
}
