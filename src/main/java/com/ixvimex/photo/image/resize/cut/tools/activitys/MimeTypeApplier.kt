/*
 * Overwrites mmMIME_TYPE on every entry of mList_Save with name, but only when the list is
 * non-empty and the same length as mlist_Media.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import com.ixvimex.photo.image.resize.cut.tools.`object`.mList_Save
import com.ixvimex.photo.image.resize.cut.tools.`object`.mlist_Media

class MimeTypeApplier(private val name: String) {
    fun run() {
        val mlist_compress_save = mList_Save
        if (mlist_compress_save != null && mlist_compress_save.size != 0) {
            // After CompressListFiller runs twice, the sizes differ and nothing changes.
            if (mlist_Media.size == mlist_compress_save.size) {
                val iterator = mlist_compress_save.iterator()
                while (iterator.hasNext()) {
                    iterator.next().mmMIME_TYPE = name
                }
            }
        }
    }
}
