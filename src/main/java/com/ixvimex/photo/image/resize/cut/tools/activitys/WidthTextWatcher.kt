/*
 * Recomputes an item's height from a typed width, keeping the largeImageWidth to largeImageHeight
 * ratio, and writes both into that position of mList_Save. Text that cannot be parsed counts as
 * width 0. When edtWidthIsTrue is true, the edit is ignored. A height of 0 or a width above
 * largeImageWidth marks the item as not to be saved, clears the height field and shows a toast.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import com.ixvimex.photo.image.resize.cut.tools.`object`.edtWidthIsTrue
import com.ixvimex.photo.image.resize.cut.tools.`object`.largeImageHeight
import com.ixvimex.photo.image.resize.cut.tools.`object`.largeImageWidth
import com.ixvimex.photo.image.resize.cut.tools.`object`.mList_Save

class WidthTextWatcher(
    private val holder: CompressMultiImagesActivity.CompressAdapter.MyClass,
    private val position: Int,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable?) {
        var width = 0f
        try {
            width = holder.binding.editWidth.getText().toString().toFloat()
        } catch (ex: NumberFormatException) {
        }
        if (!edtWidthIsTrue!!) {
            val h = largeImageHeight!!
            val w = largeImageWidth!!
            // Example: a 4000 by 3000 image with width 1000 gives percentage 25 and height 750.
            val percentage = width / w.toFloat() * 100.0f
            val height = (h.toFloat() * percentage / 100.0f).toInt()
            if ((height == 0) or (width > largeImageWidth!!.toFloat())) {
                mList_Save.get(position).mIsSaveImage = false
                holder.binding.editHeight.setText("")
                Toast.makeText(
                    holder.itemView.context,
                    "Please Enter Valid Width or Height",
                    Toast.LENGTH_SHORT,
                ).show()
            } else {
                // An Int's string is never empty, so this always sets true; width is stored in
                // float form, such as "1000.0".
                mList_Save.get(position).mIsSaveImage = height.toString() != ""
                holder.binding.editHeight.setText("" + height)
                mList_Save[position].height = height.toString()
                mList_Save[position].width = width.toString()
            }
        }
    }
}
