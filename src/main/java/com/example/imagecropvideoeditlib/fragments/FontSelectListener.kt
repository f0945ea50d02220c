/*
 * Lets a font picker set the text sticker fragment's mTypeface and apply that font from the app
 * assets to its text field. The fragment field must be assigned before any callback arrives.
 */
package com.example.imagecropvideoeditlib.fragments

import android.graphics.Typeface
import android.widget.EditText

import com.example.imagecropvideoeditlib.R
import com.example.imagecropvideoeditlib.adapter.FontTreeAdapter_new

class FontSelectListener : FontTreeAdapter_new.OnFontSelect {

    lateinit var fragment: TextStickerFragment_new

    override fun onFontSelect(path: String) {
        fragment.mTypeface = path
        val edtStickerText = fragment.view?.findViewById<EditText>(R.id.edtStickerText)
        if (edtStickerText != null) {
            edtStickerText.typeface = Typeface.createFromAsset(fragment.mContext!!.assets, path)
        }
    }
}
