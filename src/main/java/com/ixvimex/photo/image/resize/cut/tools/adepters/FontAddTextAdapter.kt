/*
 * Shows a list of fonts loaded from app assets, each drawn as the word "Hello", with one entry
 * highlighted. The highlight comes either from a tapped position or from a typeface path passed in
 * from outside. Each way of changing it clears the other and then redraws every row. A tap goes to
 * the listener first, and only then does the adapter move its own highlight.
 */
package com.ixvimex.photo.image.resize.cut.tools.adepters

import android.content.Context
import android.graphics.Typeface
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvimex.photo.image.resize.cut.tools.R
import java.util.ArrayList

class FontAddTextAdapter(
    private val fontNames: ArrayList<String>,
    private val context: Context,
    private val listener: setOnItemClickListener,
    private var selectedPosition: Int
) : RecyclerView.Adapter<FontAddTextAdapter.MyViewHolder>() {
    /**
     * Asset path of a typeface set from outside, compared directly with fontNames entries; empty
     * means the highlight is chosen by position instead.
     */
    private var lastTypeface: String = ""

    interface setOnItemClickListener {
        fun OnItemClicked(position: Int)
    }

    /**
     * Reports the tap, then moves the highlight to the tapped row; clearing lastTypeface stops the
     * earlier typeface match from also highlighting a second row.
     */
    private fun handleItemClick(position: Int, view: View) {
        listener.OnItemClicked(position);
        selectedPosition = position
        lastTypeface = ""
        notifyDataSetChanged()
    }

    /**
     * Highlights by font file name instead of position: "a.ttf" becomes "fonts/a.ttf" and matches
     * only a fontNames entry holding that exact path, while selectedPosition -1 matches no row.
     */
    fun setLastTypeFace(mLastTypeFace: String) {
        Log.d("TAG", "setLastTypeFace: +$mLastTypeFace")
        lastTypeface = "fonts/$mLastTypeFace"
        selectedPosition = -1
        notifyDataSetChanged()
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtFont: TextView = itemView.findViewById(R.id.txtFont)
        var parentLayout: LinearLayout = itemView.findViewById(R.id.parentLayout)

    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {
        // A new Typeface is created from assets on every bind, so fontNames entries must be
        // asset-relative paths.
        val typeface = Typeface.createFromAsset(context.assets, fontNames[position])
        myViewHolder.txtFont.typeface = typeface
        myViewHolder.txtFont.setPadding(0, 0, 0, 0)
        myViewHolder.txtFont.text = "Hello"

        Log.d("TAGS", "onBindViewHolder: ${fontNames[position]}")
        // Both branches set a background because a recycled row would otherwise keep its previous
        // one.
        if (selectedPosition == position || fontNames[position] == lastTypeface) {
            myViewHolder.parentLayout.setBackgroundResource(R.drawable.rectangle_selected)
        } else {
            myViewHolder.parentLayout.setBackgroundResource(R.drawable.rectangle_unselected)
        }
        // The listener captures the position at bind time; the full-list refresh after every
        // change rebinds it.
        myViewHolder.txtFont.setOnClickListener {
            handleItemClick(
                position,
                it
            )
        }

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.font_item_text, viewGroup, false)
        return MyViewHolder(view)
    }


    override fun getItemCount(): Int {
        return fontNames.size
    }
}
