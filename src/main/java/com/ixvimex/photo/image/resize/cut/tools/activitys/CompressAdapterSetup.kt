/*
 * Builds a CompressAdapter over the shared mList_Save, stores it on the activity, and attaches it
 * to the recycler_ list.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.`object`.mList_Save

class CompressAdapterSetup(private val activity: CompressMultiImagesActivity) {
    fun run() {
        activity.compressAdapter = CompressMultiImagesActivity.CompressAdapter(mList_Save)
        (activity.findViewById<View>(R.id.recycler_) as RecyclerView).setAdapter(activity.compressAdapter)
    }
}
