/*
 * Watches a row's height field and, only while edtHeightisTrue is false, derives a width that
 * keeps the ratio of largeImageWidth to largeImageHeight. A valid result goes into the row's width
 * field and into the save-list entry at the bound position, and that entry is flagged for saving.
 * A zero width or a height above largeImageHeight clears the width field, unflags the entry and
 * shows a toast. Only afterTextChanged does any work.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast

import com.ixvimex.photo.image.resize.cut.tools.`object`.edtHeightisTrue
import com.ixvimex.photo.image.resize.cut.tools.`object`.largeImageHeight
import com.ixvimex.photo.image.resize.cut.tools.`object`.largeImageWidth
import com.ixvimex.photo.image.resize.cut.tools.`object`.mList_Save

class EditHeightWatcher(

    private val holder: CompressMultiImagesActivity.CompressAdapter.MyClass,
    private val position: Int
) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        var enteredHeight = 0.0f
        var derivedWidth: Int
        try {
            // If the text is blank or not a number, enteredHeight stays 0, so derivedWidth is 0
            // and the else branch runs.
            enteredHeight = holder.binding.editHeight.text.toString().toFloat()
        } catch (ignored: NumberFormatException) {
        }

        if (!edtHeightisTrue!!) {
            // keep the aspect ratio: derive the width from the entered height
            derivedWidth = ((largeImageWidth!!.toFloat() * (enteredHeight / largeImageHeight!! * 100.0f)) / 100.0f)
                .toInt()
            // Example: with a 4000x3000 image, entering 1500 gives 1500/3000*100 = 50, then
            // 4000*50/100 = 2000, so this branch runs; entering 3500 exceeds 3000 and falls to the
            // else branch.
            if (derivedWidth != 0 && enteredHeight <= largeImageHeight!!) {

                // An Int's string is never empty, so this always sets the flag to true here.
                mList_Save[position].mIsSaveImage = !derivedWidth.toString().equals("")

                holder.binding.editWidth.setText(derivedWidth.toString() + "")

                mList_Save[position].width = derivedWidth.toString() + ""
                // The height is stored as a Float string such as "1500.0", while the width is
                // stored as an Int string such as "2000".
                mList_Save[position].height = enteredHeight.toString() + ""

            } else {
                mList_Save[position].mIsSaveImage = false
                holder.binding.editWidth.setText("")
                Toast.makeText(holder.itemView.context, "Please Enter Valid Width or Height", Toast.LENGTH_SHORT).show()

            }
        }
    }

}
