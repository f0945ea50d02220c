/*
 * Applies a font picked in the font tree by storing its asset path on the activity and setting it
 * on the text field; `activity` must be assigned before the first callback.
 */
package com.example.imagecropvideoeditlib.activity

import android.graphics.Typeface

import com.example.imagecropvideoeditlib.adapter.FontTreeAdapter_new

import kotlinx.android.synthetic.main.fragment_text_sticker.*

class FontSelectListener : FontTreeAdapter_new.OnFontSelect {
    lateinit var activity: TextStickerFragment_new_activity
    override fun onFontSelect(path: String) {
        activity.mTypeface = path
        activity.edtStickerText?.typeface = Typeface.createFromAsset(
            activity.mContext!!.assets, path
        )
    }
}
