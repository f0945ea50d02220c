/*
 * Shows a row of color swatches, marks the chosen color with a check image, and reports taps
 * through OnColorSelected. The selection is kept as a color value in mColorSelected and as a row
 * index in lastSelectedPosition. removeSelection hides the check until the next tap sets a
 * selection again.
 */
package com.example.imagecropvideoeditlib.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.example.imagecropvideoeditlib.R
import com.example.imagecropvideoeditlib.constants.Constants

class ColorTreeAdapter(
    private var mColorList: ArrayList<Int>,
    var mColorSelected: Int,
    var mContext: Context,
    private var onColorSelected: OnColorSelected,
    private var lastSelectedPosition: Int
) :
    RecyclerView.Adapter<ColorTreeAdapter.MyViewHolder>() {

    /**
     * While this is true, no row shows the check, and a tap on the current color is still
     * reported.
     */
    private var mSelectionRemoved = false

    override fun getItemCount() = mColorList.size
    /**
     * Also resets the shared Constants.mSelectedColorPosition to -1, then rebinds every row so
     * every check becomes invisible.
     */
    fun removeSelection() {
        Constants.mSelectedColorPosition = -1
        mSelectionRemoved = true
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        holder.cstColor.setBackgroundColor(mColorList[position])
        // Rows are matched by color value, so if a color appears twice in the list, both copies
        // show the check.
        if (!mSelectionRemoved && mColorSelected == mColorList[position]) {
            holder.selectColor.visibility = View.VISIBLE
        } else {
            holder.selectColor.visibility = View.INVISIBLE

        }
        // Example: color at row 2 is selected and row 5 is tapped. The callback gets row 5's color
        // and 5, rows 5 and 2 are rebound, and lastSelectedPosition becomes 5. The rebinds run on
        // a later layout pass, so they see the fields updated below.
        holder.cstColor.setOnClickListener {
            // Only react when a different color than the current one is tapped, or nothing is selected
            if (mSelectionRemoved || mColorSelected != mColorList[position]) {
                onColorSelected.onColorSelected(
                    mColorList[position],
                    position
                )
                notifyItemChanged(position)
                notifyItemChanged(lastSelectedPosition)
                lastSelectedPosition = position
                mColorSelected = mColorList[position]
                mSelectionRemoved = false
            }
        }

    }

    interface OnColorSelected {
        fun onColorSelected(color: Int, position: Int)
    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var cstColor: ImageView = view.findViewById(R.id.cstColor)
        var selectColor: ImageView = view.findViewById(R.id.ivSelected)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(mContext).inflate(
            R.layout.rv_color_item, parent,
            false
        )
        return MyViewHolder(view)
    }

}
