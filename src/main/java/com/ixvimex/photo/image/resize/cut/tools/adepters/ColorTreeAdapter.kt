/*
 * Shows color cells, puts a check mark on the cell whose color equals mColorSelected, and reports
 * taps through OnColorSelected. Selection is matched by color value when drawing.
 * lastSelectedPosition is kept only to rebind the previously marked row. removeSelection also
 * clears the shared Constants.mSelectedColorPosition and hides every mark until the next tap.
 */
package com.ixvimex.photo.image.resize.cut.tools.adepters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.comman.Constants

class ColorTreeAdapter(
    private var mColorList: ArrayList<Int>,
    var mColorSelected: Int,
    var mContext: Context,
    private var onColorSelected: OnColorSelected,
    private var lastSelectedPosition: Int
) : RecyclerView.Adapter<ColorTreeAdapter.MyViewHolder>() {

    /**
     * While true, no row shows the mark and every row accepts a tap, including the one holding the
     * current color.
     */
    private var mSelectionRemoved = false

    /**
     * This resets the shared Constants position and rebinds with no row ticked, until a color is
     * tapped.
     */
    fun removeSelection() {

        Constants.mSelectedColorPosition = -1
        mSelectionRemoved = true
        notifyDataSetChanged()
    }

    interface OnColorSelected {

        fun onColorSelected(color: Int, position: Int)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var cstColor: ImageView = view.findViewById(R.id.cstColor)
        var selectColor: ImageView = view.findViewById(R.id.ivSelected)
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.cstColor.setBackgroundColor(mColorList[position])
        // Matching is by value, so if mColorList repeats a color, every copy is marked.
        if (mSelectionRemoved || mColorSelected != mColorList[position]) {
            holder.selectColor.visibility = View.INVISIBLE
        } else {
            holder.selectColor.visibility = View.VISIBLE
        }

        holder.cstColor.setOnClickListener {
            // A click on the already-selected color does nothing, unless the selection was removed.
            // Rebinding happens after this handler returns, so both the old and the new row see the
            // updated mColorSelected.
            if (mSelectionRemoved || mColorSelected != mColorList[position]) {
                // The callback runs before mColorSelected and lastSelectedPosition change, so
                // during the call they still hold the previous selection.
                onColorSelected.onColorSelected(mColorList[position], position)
                notifyItemChanged(position)
                // Only the two affected rows are redrawn. If they are the same index, that row is
                // notified twice.
                notifyItemChanged(lastSelectedPosition)
                // The constructor value is the row treated as "old" on the first tap. The old mark
                // clears only if this value is the index of the starting mColorSelected.
                lastSelectedPosition = position
                mColorSelected = mColorList[position]
                mSelectionRemoved = false
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val itemView: View =
            LayoutInflater.from(mContext).inflate(R.layout.rv_color_item,
                parent, false)
        return MyViewHolder(itemView)
    }

    override fun getItemCount(): Int {
        return mColorList.size
    }
}
