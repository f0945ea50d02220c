/*
 * Recomputes an item's width from a typed height, keeping the largeImageWidth to largeImageHeight
 * ratio, and writes both into that position of mList_Save. Text that cannot be parsed counts as
 * height 0. When edtHeightisTrue is true, the edit is ignored. A width of 0 or a height above
 * largeImageHeight marks the item as not to be saved, clears the width field and shows a toast.
 */
package com.ixvimex.photo.image.resize.cut.tools.activitys

import android.text.Editable
import android.text.TextWatcher
import android.widget.Toast
import com.ixvimex.photo.image.resize.cut.tools.`object`.edtHeightisTrue
import com.ixvimex.photo.image.resize.cut.tools.`object`.largeImageHeight
import com.ixvimex.photo.image.resize.cut.tools.`object`.largeImageWidth
import com.ixvimex.photo.image.resize.cut.tools.`object`.mList_Save

class HeightTextWatcher(
    private val holder: CompressMultiImagesActivity.CompressAdapter.MyClass,
    private val position: Int,
) : TextWatcher {
    override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

    override fun afterTextChanged(p0: Editable?) {
        var height = 0f
        try {
            height = holder.binding.editHeight.getText().toString().toFloat()
        } catch (ex: NumberFormatException) {
        }
        if (!edtHeightisTrue!!) {
            val w = largeImageWidth!!
            val h = largeImageHeight!!
            // Example: a 4000 by 3000 image with height 1500 gives percentage 50 and width 2000.
            val percentage = height / h.toFloat() * 100.0f
            val width = (w.toFloat() * percentage / 100.0f).toInt()
            if ((width == 0) or (height > largeImageHeight!!.toFloat())) {
                mList_Save.get(position).mIsSaveImage = false
                holder.binding.editWidth.setText("")
                Toast.makeText(
                    holder.itemView.context,
                    "Please Enter Valid Width or Height",
                    Toast.LENGTH_SHORT,
                ).show()
            } else {
                // An Int's string is never empty, so this always sets true; height is stored in
                // float form, such as "1500.0".
                mList_Save.get(position).mIsSaveImage = width.toString() != ""
                holder.binding.editWidth.setText("" + width)
                mList_Save[position].width = width.toString()
                mList_Save[position].height = height.toString()
            }
        }
    }
}
