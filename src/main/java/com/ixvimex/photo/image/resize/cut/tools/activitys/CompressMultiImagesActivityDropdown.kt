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
        compressAdapter.mlist_Media = mList_Save
        compressAdapter.notifyDataSetChanged()
    }
}

// The steps onCreate and onItemSelectedSave run: fill mList_Save from the picked media, show it,
// and give every row the common type.
fun CompressMultiImagesActivity.loadOnCreateImages() = CompressListFiller().run()

fun updateOnCreateViews(activity: CompressMultiImagesActivity) = SetCompressAdapter(activity).run()

fun updateMediaList(name: String) = MimeTypeApplier(name).run()
