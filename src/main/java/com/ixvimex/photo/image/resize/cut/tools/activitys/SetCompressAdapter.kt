/*
 * Creates a fresh CompressAdapter over the shared save list, stores it on the activity and
 * attaches it to the recycler_ view, replacing any earlier adapter.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.`object`.mList_Save

class SetCompressAdapter (private val activity: CompressMultiImagesActivity) : Runnable {
    override fun run() {
        activity.compressAdapter = CompressMultiImagesActivity.CompressAdapter(mList_Save)
        (activity.findViewById<View>(R.id.recycler_) as RecyclerView).adapter = activity.compressAdapter
    }
}
