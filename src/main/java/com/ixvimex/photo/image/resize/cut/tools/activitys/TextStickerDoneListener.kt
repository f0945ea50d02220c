/*
 * Receives finished text from the text sticker editor. For new text only, it builds a centred
 * TextSticker on a transparent background drawable and adds it to the activity's sticker view.
 * When isEdit is true, nothing is done here.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.text.Layout
import androidx.core.content.ContextCompat
import com.background.eraser.remover.photo.layers.stickerview.TextSticker
import com.ixvimex.photo.image.resize.cut.tools.fragments.TextStickerFragment_new
import com.example.imagecropvideoeditlib.constants.Constants

class TextStickerDoneListener : TextStickerFragment_new.OnDoneEdit {
    /**
     * Must be assigned before onDoneEdit is called, or the call throws.
     */
    lateinit var activity: EditVideoActivity1
    override fun onDoneEdit(mText: String, typeface: String, color: Int, isEdit: Boolean) {
        if (!isEdit) {
            val sticker = TextSticker(activity)
            val selected = ContextCompat.getDrawable(activity.applicationContext,
                com.ixvimex.photo.image.resize.cut.tools.R.drawable.sticker_transparent_background)
            sticker.setDrawable(selected!!)
            sticker.setTypefaceString(typeface)
            sticker.setText(mText)
            // The rendered Typeface comes from Constants.typeface, while the typeface parameter is
            // only stored as a string.
            sticker.setTypeface(Constants.typeface)
            sticker.setTextColor(color)
            sticker.setTextAlign(Layout.Alignment.ALIGN_CENTER)
            sticker.resizeText()
            activity.stickerView!!.addSticker(sticker)
        }
    }
}
