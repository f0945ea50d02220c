/*
 * Applies a font picked in the font list to the sticker text editor. It stores the asset path on
 * the activity and, when the text field exists, loads that path from assets as the field's
 * typeface.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.graphics.Typeface
import android.view.View
import android.widget.EditText
import com.ixvimex.photo.image.resize.cut.tools.R
import com.example.imagecropvideoeditlib.adapter.FontTreeAdapter_new

class FontSelectListener : FontTreeAdapter_new.OnFontSelect {

    lateinit var activity: TextStickerFragment_new_activity
    override fun onFontSelect(path: String) {
        activity.mTypeface = path
        if (activity.findViewById<View>(R.id.edtStickerText) != null) {
            activity.findViewById<EditText>(R.id.edtStickerText)
                    .typeface = Typeface.createFromAsset(activity.mContext!!.assets, path )
        }
    }
}
