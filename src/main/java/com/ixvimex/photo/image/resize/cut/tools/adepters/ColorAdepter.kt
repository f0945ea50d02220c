/*
 * Lists color swatches as rounded rectangles and draws a tick image on the active one. The tick
 * depends on two pieces of state: lastSelectedItem, a row index, and selectedColor, a color value;
 * -1 in either means unset. setColor and setLastSelectedItem each set one value, clear the other
 * and rebind all rows. A tap is refused with a toast while both are -1. Otherwise the listener
 * gets the color and this adapter, and the tapped index becomes the selection.
 */
package com.ixvimex.photo.image.resize.cut.tools.adepters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.ixvimex.photo.image.resize.cut.tools.R

@SuppressLint("NotifyDataSetChanged")
class ColorAdepter (
    private val mColors: ArrayList<Int>,
    private val mContext: Context,
    private val mListener: setOnItemClickListener,
    private var selectedColor: Int
    ) :
    RecyclerView.Adapter<ColorAdepter.MyViewHolder>() {
    interface setOnItemClickListener{
        fun OnItemClicked(color: Int, colorAdepter: ColorAdepter?)
    }
    /**
     * -1 means no row is picked by index.
     */
    private var lastSelectedItem = -1
     /**
      * Selects by value. Every row whose color equals color gets the tick, so repeated colors in
      * the list are all ticked.
      */
     fun setColor(color: Int) {
        selectedColor = color
        lastSelectedItem = -1
        notifyDataSetChanged()
    }

    /**
     * Selects by index and drops the value match, so only that row is ticked.
     */
    fun setLastSelectedItem(lastSelectedItem: Int) {
        this.lastSelectedItem = lastSelectedItem
        selectedColor = -1
        notifyDataSetChanged()
    }


    inner class MyViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var imgColor: ImageButton = itemView.findViewById(R.id.imgColor)

    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // Each bind builds its own drawable, so rows never share one color fill.
        val drawable = GradientDrawable()
        drawable.shape = GradientDrawable.RECTANGLE
        drawable.cornerRadius = mContext.resources.getDimension(R.dimen._5sdp)
        // The tick is the button's image, so it is cleared first. Otherwise a recycled row would
        // keep an old tick.
        holder.imgColor.setImageBitmap(null)
        drawable.setColor(mColors[position]);
        holder.imgColor.background = drawable

            // For example, with selectedColor set to red and lastSelectedItem at -1, every red row
            // is ticked. After a tap on row 2, only row 2 is ticked.
            if (lastSelectedItem == position || (selectedColor != -1 && selectedColor == mColors[position]) ) {
                holder.imgColor.setImageResource(R.drawable.ic_selection_tick)
        }

        // Click event of Item View
        holder.imgColor.setOnClickListener {
            Log.d("ColorAdepter", "onClick: "+ lastSelectedItem + " = "+ selectedColor)
            if (lastSelectedItem == -1 && selectedColor ==-1) {
                Toast.makeText(mContext, "Please select text/add text.", Toast.LENGTH_SHORT).show()
            }else{

            // The listener runs before the state changes. Any setColor or setLastSelectedItem call
            // it makes on the passed adapter is then overwritten by the two assignments below.
            mListener.OnItemClicked(mColors[position], this)
        lastSelectedItem = position
                selectedColor = -1
        notifyDataSetChanged()
        }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        // Inflate the layout file
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.layout_row_color, parent, false)
        return MyViewHolder(itemView)

    }



    override fun getItemCount(): Int {
        return mColors.size// Return the Size of Data List
    }

    companion object
}
