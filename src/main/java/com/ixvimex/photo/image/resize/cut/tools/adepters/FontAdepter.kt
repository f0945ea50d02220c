/*
 * Lists fonts, each previewing the current text in its typeface from FontProvider, and outlines
 * the chosen one. The choice is tracked either by position or by typeface name; setLastPosition,
 * setSelectedTypeface and a tap each set one, clear the other and refresh the whole list. A tap
 * hands the adapter itself to the listener, so the caller can call these setters back. Taps are
 * refused with a toast until some selection exists.
 */
package com.ixvimex.photo.image.resize.cut.tools.adepters

import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.ixvimex.photo.image.resize.cut.tools.R
import com.ixvimex.photo.image.resize.cut.tools.Utils.FontProvider

class FontAdepter(
    private val fonts: List<String>,
    private val context: Context,
    private val listener: setOnItemClickListener,
    private var text: String,
    private var selectedTypeface: String?
) : RecyclerView.Adapter<FontAdepter.MyViewHolder>() {
    /**
     * -1 means no row is chosen by position.
     */
    private var selectedPosition = -1

    companion object

    interface setOnItemClickListener {
        fun OnItemClicked(position: Int, fontAdepter: FontAdepter?)
    }

    private fun handleItemClick(position: Int, view: View) {
        // Refuses the tap while neither kind of selection exists: for example, right after
        // construction with a null typeface, a tap only shows the toast and changes nothing.
        if (selectedPosition == -1 && (selectedTypeface == null || selectedTypeface == "")) {
            Toast.makeText(context, "Please select text/add text.", Toast.LENGTH_SHORT).show()
            return
        }
        // Once a tap passes, selectedPosition is no longer -1, so later taps are accepted until
        // setSelectedTypeface is called with an empty or null name.
        listener.OnItemClicked(position, this)
        selectedPosition = position
        selectedTypeface = ""
        notifyDataSetChanged()
    }

    /**
     * Selects by position; emptying selectedTypeface keeps a name match from outlining a second
     * row.
     */
    fun setLastPosition(mLastPosition: Int) {
        selectedPosition = mLastPosition;
        selectedTypeface = ""
        notifyDataSetChanged()
    }

    /**
     * Selects by name; a null or empty name leaves no row outlined and makes taps show the toast
     * again.
     */
    fun setSelectedTypeface(mSelectedTypeface: String?) {
        selectedTypeface = mSelectedTypeface
        selectedPosition = -1
        notifyDataSetChanged()
    }

    /**
     * Every row shows this same text, so the whole list is rebound.
     */
    fun setText(text: String) {
        this.text = text
        notifyDataSetChanged()
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var imgColor: ImageView? = null
        val txtFont: TextView = itemView.findViewById(R.id.txtFont)

    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {
        // A new FontProvider is built from the app resources for every bound row.
        val fontProvider = FontProvider(context.resources)

        myViewHolder.txtFont.typeface = fontProvider.getTypeface(fonts[position])
        myViewHolder.txtFont.text = text
        // Clears any border left on a recycled row, since the selection check below only ever adds
        // one.
        myViewHolder.txtFont.background = null
        Log.d("FontAdepter", "onBindViewHolder: " + selectedTypeface + " = " + fonts[position])

        if (selectedPosition == position || (selectedTypeface != null && selectedTypeface == fonts[position])) {
            myViewHolder.txtFont.setBackgroundResource(R.drawable.bg_select_border)
        }
        myViewHolder.txtFont.setOnClickListener {
            handleItemClick(
                position,
                it
            )
        }

    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.layout_font, viewGroup, false)
        return MyViewHolder(view)
    }

    override fun getItemCount(): Int {
        return fonts.size
    }
}
