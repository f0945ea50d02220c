/*
 * Points the activity's compressAdapter at the shared mList_Save and redraws all rows;
 * compressAdapter must already be assigned, as CompressAdapterSetup does.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import com.ixvimex.photo.image.resize.cut.tools.`object`.mList_Save

class CompressAdapterRefresher(private val activity: CompressMultiImagesActivity) {
    fun run() {
        activity.compressAdapter.mlist_Media = mList_Save
        activity.compressAdapter.notifyDataSetChanged()
    }
}
