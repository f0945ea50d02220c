/*
 * Lists asset fonts as samples and highlights the row whose asset path equals selectedTypeface. A
 * tap on a different font sends its path to the callback, then rebinds only the new row and the
 * previously selected row rather than the whole list. lastSelected must hold the row of the
 * initial selectedTypeface, or the old highlight is not cleared on the first tap.
 */
package com.ixvimex.photo.image.resize.cut.tools.adepters

import android.content.Context
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixvimex.photo.image.resize.cut.tools.R
import java.util.ArrayList

class FontTreeAdapter(
    private var context: Context,
    private var selectedTypeface: String,
    private var fontList: ArrayList<String>,
    private var onFontSelect: OnFontSelect,
    private var lastSelected: Int
) :
    RecyclerView.Adapter<FontTreeAdapter.MyViewHolder>() {
    interface OnFontSelect {
        fun onFontSelect(path: String);
    }

    /**
     * Tapping the already selected font does nothing. For example, with row 2 selected, tapping
     * row 5 reports fontList[5], schedules rows 5 and 2 to rebind, and updates both fields; the
     * rebinds run on a later layout pass, so they see row 5 as selected and row 2 as not.
     */
    private fun handleItemClick(position: Int, view: View) {
        if (selectedTypeface != fontList[position]) {
            onFontSelect.onFontSelect(fontList[position])
            notifyItemChanged(position);
            notifyItemChanged(lastSelected)
            lastSelected = position
            selectedTypeface = fontList[position]

        }

    }

    class MyViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val mTextView: TextView = itemView.findViewById(R.id.txtFont)
        var parentLayout: LinearLayout = itemView.findViewById(R.id.parentLayout)

    }

    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {

        // Selection is by path rather than position, so duplicate paths in fontList would
        // highlight together.
        if (selectedTypeface == fontList[position]) {
            holder.parentLayout.setBackgroundResource(R.drawable.rectangle_selected)
        } else {
            holder.parentLayout.setBackgroundResource(R.drawable.rectangle_unselected)
        }
        // The Typeface is created anew from assets on every bind.
        holder.mTextView.typeface = Typeface.createFromAsset(context.assets, fontList[position]);
        holder.mTextView.setOnClickListener {
            handleItemClick(position, it)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        return MyViewHolder(
            LayoutInflater.from(context).inflate(R.layout.font_item_text, parent, false)
        )
    }

    override fun getItemCount(): Int {
        return fontList.size
    }
}
