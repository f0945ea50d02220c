/*
 * Lists font names as preview rows, each drawing the shared sample text in its own font, and
 * highlights the row whose name equals mFontName. Callers change the sample text with setText and
 * the highlighted name with setTypeface. A tap reports the row index to the listener and moves the
 * highlight itself. Each change rebinds every row, not just the two that changed.
 */
package com.example.imagecropvideoeditlib.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.example.imagecropvideoeditlib.R
import com.example.imagecropvideoeditlib.utils.FontProvider

class FontAdepter(
    private val mFontNames: ArrayList<String>,
    private val mContext: Context,
    private val mListener: setOnItemClickListener,
    mText: String?
) :
    RecyclerView.Adapter<FontAdepter.MyViewHolder>() {
    /**
     * The sample text drawn in every row starts as "Aa" and changes only through setText.
     */
    var mText = "Aa"
    val fontProvider: FontProvider? = null
    /**
     * The first name starts out highlighted, so the list must hold at least one entry or
     * construction throws.
     */
    var mFontName: String? = mFontNames[0]

    override fun getItemCount(): Int {
        return mFontNames.size
    }

    interface setOnItemClickListener {
        fun OnItemClicked(position: Int)
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val txtFont: TextView = itemView.findViewById(R.id.txtFont)
    }

    fun setText(text: String) {
        this.mText = text
        notifyDataSetChanged()
    }

    fun setTypeface(name: String) {
        this.mFontName = name
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): MyViewHolder {
        val inflate = LayoutInflater.from(mContext).inflate(
            R.layout.layout_font_item_text,
            null
        )
        return MyViewHolder(inflate)
    }

    override fun onBindViewHolder(myViewHolder: MyViewHolder, position: Int) {
        // A new FontProvider is built on each bind and turns the row's font name into the typeface
        // shown below.
        val provider = FontProvider(mContext.resources)
        // The selected row gets both a visible check image and the selection background; every
        // other row has the check hidden and the unselected background.
        if (mFontName == mFontNames[position]) {
            myViewHolder.itemView.findViewById<ImageView>(R.id.viewSelectFont)
                .setVisibility(View.VISIBLE)
            myViewHolder.itemView.findViewById<RelativeLayout>(R.id.parentLayout)
                .setBackgroundResource(R.drawable.ic_new_selection)
        } else {
            myViewHolder.itemView.findViewById<ImageView>(R.id.viewSelectFont)
                .setVisibility(View.INVISIBLE)
            myViewHolder.itemView.findViewById<RelativeLayout>(R.id.parentLayout)
                .setBackgroundResource(R.drawable.rectangle_unselected)
        }
        myViewHolder.txtFont.typeface = provider.getTypeface(mFontNames[position])
        myViewHolder.txtFont.text = mText
        // The listener runs before mFontName is updated. Unlike the guarded lists, tapping the row
        // that is already highlighted still calls it.
        myViewHolder.txtFont.setOnClickListener {
            mListener.OnItemClicked(position)
            mFontName = mFontNames[position]
            notifyDataSetChanged()
        }
    }
}
