/*
 * Applies a chosen font: stores its asset path as the fragment's mTypeface and, while the fragment
 * has a view, sets that typeface on the sticker text field.
 */
package com.ixvimex.photo.image.resize.cut.tools.fragments

import android.graphics.Typeface
import android.widget.EditText

import com.ixvimex.photo.image.resize.cut.tools.R
import com.example.imagecropvideoeditlib.adapter.FontTreeAdapter_new

class FontSelectListener(val fragment: TextStickerFragment_new) : FontTreeAdapter_new.OnFontSelect {

    override fun onFontSelect(path: String) {
        fragment.mTypeface = path
        fragment.view?.findViewById<EditText>(R.id.edtStickerText)?.typeface = Typeface.createFromAsset(fragment.mContext!!.assets, path)
    }
}
