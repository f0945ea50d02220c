package com.ixvimex.photo.image.resize.cut.tools.activitys

import com.ixvimex.photo.image.resize.cut.tools.`object`.mList_Save
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun CompressMultiImagesActivity.onItemSelectedSave(name: String) {
    // Update the media list on the IO dispatcher
    withContext(Dispatchers.IO) {
        updateMediaList(name)
    }

    // The adapter is touched only on the main thread, after the IO update has finished, so it
    // never reads a half-built list.
    withContext(Dispatchers.Main) {
        compressAdapter.setMlist_Media(mList_Save)
        compressAdapter.notifyDataSetChanged()
    }
}
