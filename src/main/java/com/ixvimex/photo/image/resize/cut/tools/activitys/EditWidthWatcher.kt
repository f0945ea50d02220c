/*
 * Watches a row's width field and, only while edtWidthIsTrue is false, derives a height that keeps
 * the ratio of largeImageHeight to largeImageWidth. A valid result goes into the row's height
 * field and into the save-list entry at the bound position, and that entry is flagged for saving.
 * A zero height or a width above largeImageWidth clears the height field, unflags the entry and
 * shows a toast.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast

import com.ixvimex.photo.image.resize.cut.tools.`object`.edtWidthIsTrue
import com.ixvimex.photo.image.resize.cut.tools.`object`.largeImageHeight
import com.ixvimex.photo.image.resize.cut.tools.`object`.largeImageWidth
import com.ixvimex.photo.image.resize.cut.tools.`object`.mList_Save

class EditWidthWatcher( private val holder: CompressMultiImagesActivity.CompressAdapter.MyClass, private val position: Int) : TextWatcher {
    override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
    }

    override fun onTextChanged(charSequence: CharSequence?, i: Int, i2: Int, i3: Int) {
    }

    override fun afterTextChanged(editable: Editable?) {
        var derivedHeight: Int
        var enteredWidth = 0.0f
        try {
            // If the text is blank or not a number, enteredWidth stays 0, so derivedHeight is 0
            // and the else branch runs.
            enteredWidth = holder.binding.editWidth.text.toString().toFloat()
        } catch (ignored: NumberFormatException) {}
        if (!edtWidthIsTrue!!) {
            // keep the aspect ratio: derive the height from the entered width
            derivedHeight = ((largeImageHeight!!.toFloat() * (enteredWidth / largeImageWidth!! * 100.0f)) / 100.0f)
                    .toInt()

            // Example: with a 4000x3000 image, entering 2000 gives 2000/4000*100 = 50, then
            // 3000*50/100 = 1500; entering 5000 exceeds 4000 and is rejected.
            if (derivedHeight != 0 && enteredWidth <= largeImageWidth!!) {
                // An Int's string is never empty, so this always sets the flag to true here.
                mList_Save[position].mIsSaveImage = !derivedHeight.toString().equals("")

                holder.binding.editHeight.setText(derivedHeight.toString() + "")
                mList_Save[position].height = derivedHeight.toString()
                // The width is stored as a Float string such as "2000.0", while the height is
                // stored as an Int string.
                mList_Save[position].width = enteredWidth.toString()
            } else {
                mList_Save[position].mIsSaveImage = false
                holder.binding.editHeight.setText("")
                Toast.makeText(holder.itemView.context, "Please Enter Valid Width or Height", Toast.LENGTH_SHORT).show()
            }
        }
    }

}
